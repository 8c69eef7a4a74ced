/*
 * Gives typed access to a tag row: name and count TextViews, a lock ImageView and a more
 * ImageButton under a LinearLayout root. The constructor maps five slots, binds itself to the root
 * and marks itself dirty to schedule the first pass. bind(View) reaches the tag-checked bind with
 * the default component. With no variables, executeBindings only clears the flags and leaves the
 * views to the caller.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class TagItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton ibMore;
    public final ImageView ivLock;
    public final TextView tvCount;
    public final TextView tvName;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TagItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 without an id entry, then tvName, tvCount, ivLock and ibMore
        // at 1 to 4 through sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ibMore = (ImageButton) bindings[4];
        this.ivLock = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root, the one view not found by id, has its tag reset.
        this.mboundView0.setTag((Object) null);
        this.tvCount = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        this.setRootTag(root);
        this.markDirty();
    }

    public static TagItemBinding bind(View view, DataBindingComponent component) {
        // A null or foreign tag throws, with the tag in the message, so a row inflated from
        // another layout cannot be bound here.
        if (!"layout/vh_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new TagItemBinding(component, view);
        }
    }

    public static TagItemBinding bind(View view) {
        // Uses the component registered with DataBindingUtil for callers that have none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is all the pass does; no view reads them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // 1 is the only bit this class sets; any nonzero value keeps hasPendingBindings true
            // until the pass runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(R.id.ivLock, 3);
        sViewsWithIds.put(R.id.ibMore, 4);
    }
}
