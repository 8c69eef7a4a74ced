/*
 * Keeps final references to the views of a memory list item whose root is a
 * ForegroundLinearLayout: an image, a category row, a title, a date, content and an images
 * container. bind() checks the tag, and the constructor maps the id'd views plus the root in one
 * mapBindings call. invalidateAll marks the binding for a rebind, which executeBindings consumes
 * without changing any view.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class Memory4ItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivImg, 1);
        viewsWithIds.put(R.id.vgCategory, 2);
        viewsWithIds.put(R.id.tvTitle, 3);
        viewsWithIds.put(R.id.tvDate, 4);
        viewsWithIds.put(R.id.tvContent, 5);
        // Slot numbers here are the array indices read back in the constructor, e.g.
        // vgImagesContainer → 6 → LinearLayout.
        viewsWithIds.put(R.id.vgImagesContainer, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivImg;
    private final android.support.design.internal.ForegroundLinearLayout root;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout vgCategory;
    public final android.widget.LinearLayout vgImagesContainer;

    public Memory4ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and ids 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.ivImg = (android.widget.ImageView) bindings[1];
        this.root = (android.support.design.internal.ForegroundLinearLayout) bindings[0];
        // Clearing the layout tag after mapping makes a repeat bind() on this view throw.
        this.root.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[5];
        this.tvDate = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.vgCategory = (android.widget.LinearLayout) bindings[2];
        this.vgImagesContainer = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag this binding uses. Any nonzero value makes
                // hasPendingBindings return true.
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
        // Snapshot and reset under the lock, so a flag raised concurrently is kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static Memory4ItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Memory4ItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The marker check stands in front of the constructor's casts, such as slot 0 to
        // ForegroundLinearLayout, so they are only applied to a view tagged for this layout.
        if (!"layout/vh_memory4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Memory4ItemBinding(bindingComponent, view);
    }
}
