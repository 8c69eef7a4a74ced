/*
 * Binds the fragment_calendar layout, a ScrollView root holding one MaterialCalendarView, and
 * exposes the calendar as a final field. invalidateAll() at the end of construction sets the dirty
 * flag to 0x1 and requests a rebind. executeBindings() clears the flag, after which
 * hasPendingBindings() returns false until the next invalidateAll().
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class FragmentCalendarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * calendarView is the only mapped id, at slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.calendarView, 1);
    }

    // views
    public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;
    private final android.widget.ScrollView mboundView0;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCalendarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root at slot 0 and the calendar at slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast fails with a ClassCastException if the layout puts another view type at id
        // calendarView.
        this.calendarView = (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[1];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    public static FragmentCalendarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the fragment_calendar root marker; a null tag also throws.
        if (!"layout/fragment_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalendarBinding(bindingComponent, view);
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
