/*
 * Holds the two password inputs, two buttons, the toolbar and the app bar of the
 * activity_update_pw layout as final fields, each taken by slot from the array that mapBindings
 * returns. Construction ends with invalidateAll(), so a fresh binding reports a pending rebind
 * until executeBindings() runs and clears the flag under the instance lock.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class ActivityUpdatePwBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 5 is id btn, read into the field button, and slot 6 is btnForget; changing a slot here
     * needs the same change in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.etPasswordOld, 3);
        sViewsWithIds.put(R.id.etPasswordNew, 4);
        sViewsWithIds.put(R.id.btn, 5);
        sViewsWithIds.put(R.id.btnForget, 6);
    }

    // views
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.Button button;
    public final android.widget.Button btnForget;
    /**
     * Declared as the app's own EmailAutoCompleteEditText class; the cast below fails if the
     * layout puts a different type at id etPasswordNew.
     */
    public final com.eldaza.day.view.EmailAutoCompleteEditText etPasswordNew;
    public final com.eldaza.day.view.EmailAutoCompleteEditText etPasswordOld;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUpdatePwBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 covers slots 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.button = (android.widget.Button) bindings[5];
        this.btnForget = (android.widget.Button) bindings[6];
        this.etPasswordNew = (com.eldaza.day.view.EmailAutoCompleteEditText) bindings[4];
        this.etPasswordOld = (com.eldaza.day.view.EmailAutoCompleteEditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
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

    public static ActivityUpdatePwBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals() is called on the literal, so a null tag does not raise a NullPointerException
        // here; it falls through to the RuntimeException.
        if (!"layout/activity_update_pw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdatePwBinding(bindingComponent, view);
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
