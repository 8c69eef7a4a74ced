/*
 * Binds the export screen layout, resolving the root LinearLayout, app bar, toolbar, a message
 * TextView, a loading TextView and a WebView into final fields in the constructor. No variables
 * are bound, so the only state that changes afterward is the dirty flag. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class ExportActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final AppBarLayout appBarLayout;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvLoading;
    public final TextView tvMsg;
    public final WebView webView;
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.tvLoading, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    public ExportActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: root 0, appbar 1, toolbar 2, tvMsg 3, tvLoading 4, webView 5; tvLoading is
        // assigned before tvMsg below but takes the higher index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBarLayout = ((AppBarLayout) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.toolbar = ((Toolbar) bindings[2]);
        this.tvLoading = ((TextView) bindings[4]);
        this.tvMsg = ((TextView) bindings[3]);
        this.webView = ((WebView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }
    public static ExportActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag value, or a null tag, makes bind throw instead of building a binding over
        // the wrong view tree.
        if (!"layout/activity_export_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExportActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // Takes and zeroes the flag in one locked step, so after this pass hasPendingBindings
        // returns false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever value the flag held with 1 before asking the base class for a
                // rebind.
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
