/*
 * Binds the smallest layout here: a LinearLayout root with one date text view. The constructor
 * maps two slots, keeps slot 1 as tvDate, moves the root's tag from the layout name to this
 * binding and requests a rebind. A one-argument bind passes the default component on to the
 * tag-checking form. A lock-guarded flag word ties invalidateAll, hasPendingBindings and
 * executeBindings together.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class Date4ViewHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The single entry puts tvDate in slot 1; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDate, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvDate;

    public Date4ViewHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: root and tvDate. Adding an id to the table also requires raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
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

    public static Date4ViewHolderBinding bind(View view) {
        // Forwards with DataBindingUtil's default component so the tag is still checked.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Date4ViewHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's name, including an untagged one, throws.
        if (!"layout/vh_date4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Date4ViewHolderBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Resets flags to 0 under the lock; afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
