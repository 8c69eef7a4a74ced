/*
 * Binds the gallery screen: a FrameLayout root with an EmptyRecyclerView and an empty-state view.
 * The constructor fills three slots, casts them, replaces the root's layout tag with this binding
 * and requests a rebind. bind first insists on this layout's tag. One flag word under the instance
 * lock is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class GalleryFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * recyclerView takes slot 1 and tv_empty slot 2; the root stays at 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    public final com.eldaza.day.view.EmptyRecyclerView recyclerView;
    private final android.widget.FrameLayout rootLayout;
    /**
     * Cast from slot 2 to ImageView, so the view with id tv_empty in this layout must be an
     * ImageView or subclass despite the field's name.
     */
    public final android.widget.ImageView tvEmpty;

    public GalleryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root and two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the layout-name tag so setRootTag can attach this binding.
        this.rootLayout.setTag(null);
        this.recyclerView = (com.eldaza.day.view.EmptyRecyclerView) bindings[1];
        this.tvEmpty = (android.widget.ImageView) bindings[2];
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

    public static GalleryFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tag mismatch or a missing tag throws RuntimeException rather than building a binding.
        if (!"layout/fragment_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; hasPendingBindings is false until the next
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
