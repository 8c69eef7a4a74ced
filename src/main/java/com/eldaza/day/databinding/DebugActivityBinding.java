/*
 * Binds the debug screen layout: the constructor maps the root LinearLayout, app bar, toolbar, a
 * button and a message TextView into final fields, then calls invalidateAll. The binding declares
 * no variables, so a pass consists only of reading and clearing the dirty flag under the object
 * lock.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class DebugActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final AppBarLayout appBarLayout;
    public final Button btnWX;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvMsg;
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnWX, 3);
        sViewsWithIds.put(R.id.tvMsg, 4);
    }
    public DebugActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, appbar 1, toolbar 2, btnWX 3, tvMsg 4; each cast must use the index
        // given in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appBarLayout = ((AppBarLayout) bindings[1]);
        this.btnWX = ((Button) bindings[3]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.toolbar = ((Toolbar) bindings[2]);
        this.tvMsg = ((TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }
    public static DebugActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than "layout/activity_debug_0", a null tag included, ends in a
        // RuntimeException that quotes the tag found.
        if (!"layout/activity_debug_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebugActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true from the constructor's invalidateAll until the first executeBindings, and
        // again after any later invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag rather than OR-ing it in; with no variables in this layout a
                // single nonzero value is enough to mark a pending pass.
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
