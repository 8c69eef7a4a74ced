/*
 * Gives typed, final references to the buttons, toolbar, app bar and calendar of the activity_test
 * layout, looked up by id once in the constructor through the sViewsWithIds slot table. A single
 * dirty flag, guarded by the instance lock, links invalidateAll(), hasPendingBindings() and
 * executeBindings(): the first sets it and asks for a rebind, the second reports it, and the third
 * clears it. bind() is the checked entry point and refuses any view whose tag is not this layout's
 * root marker.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class ActivityTestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 14 each hold one view id; changing a number here means changing the matching
     * bindings[] index in the constructor, or a field would get the wrong view or throw a
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnLogin, 3);
        sViewsWithIds.put(R.id.btnGetUser, 4);
        sViewsWithIds.put(R.id.btnAdd, 5);
        sViewsWithIds.put(R.id.btnSync, 6);
        sViewsWithIds.put(R.id.btnUser, 7);
        sViewsWithIds.put(R.id.btnPay, 8);
        sViewsWithIds.put(R.id.btnQuery, 9);
        sViewsWithIds.put(R.id.start, 10);
        sViewsWithIds.put(R.id.stop, 11);
        sViewsWithIds.put(R.id.put, 12);
        sViewsWithIds.put(R.id.query, 13);
        sViewsWithIds.put(R.id.calendarView, 14);
    }

    // views
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.Button btnAdd;
    public final android.widget.Button btnGetUser;
    public final android.widget.Button btnLogin;
    public final android.widget.Button btnPay;
    public final android.widget.Button btnQuery;
    public final android.widget.Button btnSync;
    public final android.widget.Button btnUser;
    public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.Button put;
    public final android.widget.Button query;
    public final android.widget.Button start;
    public final android.widget.Button stop;
    public final android.support.v7.widget.Toolbar toolbar;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 15 is one more than the highest slot, 14, so calendarView fits; each cast below
        // relies on its slot holding the view type that the field declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.btnAdd = (android.widget.Button) bindings[5];
        this.btnGetUser = (android.widget.Button) bindings[4];
        this.btnLogin = (android.widget.Button) bindings[3];
        this.btnPay = (android.widget.Button) bindings[8];
        this.btnQuery = (android.widget.Button) bindings[9];
        this.btnSync = (android.widget.Button) bindings[6];
        this.btnUser = (android.widget.Button) bindings[7];
        this.calendarView = (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.put = (android.widget.Button) bindings[12];
        this.query = (android.widget.Button) bindings[13];
        this.start = (android.widget.Button) bindings[10];
        this.stop = (android.widget.Button) bindings[11];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        // Runs after every field is assigned. It leaves the flags at 0x1, so hasPendingBindings()
        // returns true until executeBindings() clears them.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1 instead of adding a bit, then calls requestRebind() after the
     * lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ActivityTestBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails equals() here, so a view with no tag throws a RuntimeException
        // whose message reads null.
        if (!"layout/activity_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
