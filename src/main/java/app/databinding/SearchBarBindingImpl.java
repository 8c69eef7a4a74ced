/*
 * Finds an app bar, a toolbar and a search view under a LinearLayout root and passes them to the
 * parent binding. One dirty-flag field tracks a pending rebind. invalidateAll sets it during
 * construction and requests a rebind, and executeBindings clears it, since nothing is bound from
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.material.appbar.AppBarLayout;

public class SearchBarBindingImpl extends SearchToolbarBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // searchView takes slot 3 but is the parent's second parameter, between appbar (slot 1)
        // and toolbar (slot 2).
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.searchView, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast is to the framework android.widget.SearchView, so the view with this id must be
        // that class. A view of another class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (SearchView) bindings[3]
            , (Toolbar) bindings[2]
            );
        // views
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only clears the flags; no view is updated.
                this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
