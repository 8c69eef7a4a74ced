/*
 * Binds one gallery grid cell: a square image, its date, a sync label and a check image over a
 * FrameLayout root. bind() checks the root's tag, and the constructor maps the id'd views into an
 * array of five slots and assigns them. invalidateAll then flags a rebind, which executeBindings
 * clears.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class GalleryItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivImage, 1);
        viewsWithIds.put(R.id.tvDate, 2);
        viewsWithIds.put(R.id.tvSync, 3);
        // R.id.cb maps to slot 4 and is cast to an ImageView held as ivCheck, not a CheckBox.
        // ivImage in slot 1 is the custom SquareImageView.
        viewsWithIds.put(R.id.cb, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivCheck;
    public final com.eldaza.day.view.SquareImageView ivImage;
    private final android.widget.FrameLayout root;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvSync;

    public GalleryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.ivCheck = (android.widget.ImageView) bindings[4];
        this.ivImage = (com.eldaza.day.view.SquareImageView) bindings[1];
        this.root = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag now that slot 0 is assigned, so the same view cannot be bound
        // twice through bind().
        this.root.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[2];
        this.tvSync = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, so an invalidateAll racing this pass stays
        // pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static GalleryItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GalleryItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only views tagged with this layout's marker are accepted. Anything else throws
        // RuntimeException.
        if (!"layout/vh_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryItemBinding(bindingComponent, view);
    }
}
