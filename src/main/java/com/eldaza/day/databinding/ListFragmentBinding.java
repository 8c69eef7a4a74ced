/*
 * Binds the main list screen: a LinearLayout root with a container, a PullToRefreshView around an
 * EmptyRecyclerView, a RecyclerFastScroller, an empty-state image, a login text, a
 * FloatingActionButton and a notice text. The constructor reads nine slots from the mapped tree,
 * casts each into its field, replaces the root's layout tag with this binding and marks it dirty.
 * bind checks that the view carries this layout's tag before constructing. Pending work is a
 * single flag word: invalidateAll writes it, hasPendingBindings tests it and executeBindings
 * clears it, each inside the instance lock.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class ListFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids take slots 1 to 8 in table order: container 1, pull_to_refresh 2, recyclerView 3,
     * fastscroll 4, tv_empty 5, tv_login 6, fab 7, tvNotice 8. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.fastscroll, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.fab, 7);
        sViewsWithIds.put(R.id.tvNotice, 8);
    }
    /**
     * Nonzero from creation; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout container;
    public final android.support.design.widget.FloatingActionButton fab;
    public final com.pluscubed.recyclerfastscroll.RecyclerFastScroller fastscroll;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Filled from slot 2, the id pull_to_refresh, so the field name and id differ only in form.
     */
    public final com.yalantis.taurus.PullToRefreshView pullToRefresh;
    public final com.eldaza.day.view.EmptyRecyclerView recyclerView;
    /**
     * Cast from slot 5 to ImageView, so the tv_empty view in this layout must be an ImageView or
     * subclass.
     */
    public final android.widget.ImageView tvEmpty;
    public final android.widget.TextView tvLogin;
    public final android.widget.TextView tvNotice;

    public ListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: root plus eight ids. For example, fab comes from slot 7, and a smaller count
        // would leave it without a place in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[7];
        this.fastscroll = (com.pluscubed.recyclerfastscroll.RecyclerFastScroller) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout-name tag; setRootTag below attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.pullToRefresh = (com.yalantis.taurus.PullToRefreshView) bindings[2];
        this.recyclerView = (com.eldaza.day.view.EmptyRecyclerView) bindings[3];
        this.tvEmpty = (android.widget.ImageView) bindings[5];
        this.tvLogin = (android.widget.TextView) bindings[6];
        this.tvNotice = (android.widget.TextView) bindings[8];
        // Runs after all nine fields are set, so the binding found on the root is complete.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock and requestRebind() is called outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is null or names another layout, throwing before the casts.
        if (!"layout/fragment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock; afterwards hasPendingBindings returns false,
        // and no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
