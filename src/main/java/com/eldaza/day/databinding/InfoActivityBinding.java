/*
 * Wraps the info screen's layout, a LinearLayout root holding an app bar, a toolbar and a WebView,
 * and exposes those views as public fields. There are no variables, so the single dirty bit only
 * records that a rebind is pending, and executeBindings just clears it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class InfoActivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.webView maps to slot 3, which the constructor casts to WebView; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    // views
    public final android.support.design.widget.AppBarLayout appbar;
    private final android.widget.LinearLayout root;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.webkit.WebView webView;
    // dirty flags
    private long dirtyFlags = -1L;

    public InfoActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.webView = (android.webkit.WebView) bindings[3];
        // Here root is the constructor parameter, the view checked in bind, and setRootTag records
        // this binding on it.
        setRootTag(root);
        invalidateAll();
    }

    public static InfoActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, or is null, causes a throw before any cast happens.
        if (!"layout/activity_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfoActivityBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the bit is the whole effect here; afterwards hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
