/*
 * Gives a memory list item's holder direct references to a card background, an image, a category
 * row, a title, a date, content and a bookmark icon. bind() verifies the root's layout tag, and
 * the constructor maps the id'd views in one pass and assigns the slots. invalidateAll then sets
 * the dirty bit, which hasPendingBindings reports and executeBindings clears.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class MemoryItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // vgCardBg takes slot 1 as a CardView and ivBookMark takes the last slot, 7. The
        // constructor reads each slot at these indices.
        viewsWithIds.put(R.id.vgCardBg, 1);
        viewsWithIds.put(R.id.ivImg, 2);
        viewsWithIds.put(R.id.vgCategory, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.tvDate, 5);
        viewsWithIds.put(R.id.tvContent, 6);
        viewsWithIds.put(R.id.ivBookMark, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivBookMark;
    public final android.widget.ImageView ivImg;
    private final android.widget.LinearLayout root;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTitle;
    public final android.support.v7.widget.CardView vgCardBg;
    public final android.widget.LinearLayout vgCategory;

    public MemoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 and indices 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.ivBookMark = (android.widget.ImageView) bindings[7];
        this.ivImg = (android.widget.ImageView) bindings[2];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag after mapping makes any later bind() on this view throw.
        this.root.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[6];
        this.tvDate = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.vgCardBg = (android.support.v7.widget.CardView) bindings[1];
        this.vgCategory = (android.widget.LinearLayout) bindings[3];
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
        // Reports pending while any flag bit is set. includes is null, so no nested binding is
        // checked.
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
        synchronized (this) {
            // Flags are taken and zeroed in one step under the lock. This pass updates no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static MemoryItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MemoryItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires an exact match on this layout's tag marker, e.g. a view from vh_memory4 is
        // refused.
        if (!"layout/vh_memory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemoryItemBinding(bindingComponent, view);
    }
}
