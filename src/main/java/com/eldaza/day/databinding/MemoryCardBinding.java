/*
 * Resolves the views of a memory card layout in one mapBindings pass and forwards each one except
 * the outer LinearLayout to BaseMemoryCardBinding as constructor arguments. Mapping happens in the
 * public constructor's this(...) call, since Java runs nothing before super. The private
 * constructor then passes the casts up, stores the root and clears its tag, and invalidates so a
 * rebind is scheduled.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class MemoryCardBinding extends BaseMemoryCardBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Indices tie each id to a cast below: vgCardBg → 4 → CardView, and vgImagesContainer → 10
        // → the last argument.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvDay, 1);
        viewsWithIds.put(R.id.tvWeek, 2);
        viewsWithIds.put(R.id.tvSync, 3);
        viewsWithIds.put(R.id.vgCardBg, 4);
        viewsWithIds.put(R.id.vgCategory, 5);
        viewsWithIds.put(R.id.tvCategory, 6);
        viewsWithIds.put(R.id.tvTitle, 7);
        viewsWithIds.put(R.id.tvContent, 8);
        viewsWithIds.put(R.id.ivLock, 9);
        viewsWithIds.put(R.id.vgImagesContainer, 10);
        viewsWithIds.put(R.id.hsvTag, 11);
        viewsWithIds.put(R.id.llTag, 12);
        viewsWithIds.put(R.id.tvTime, 13);
        viewsWithIds.put(R.id.ivAudio, 14);
        viewsWithIds.put(R.id.tvLocation, 15);
        viewsWithIds.put(R.id.cb, 16);
    }
    /**
     * All bits stay set until the constructor's invalidateAll resets the value to 0x1. Nonzero
     * reads as a pending rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout root;

    public MemoryCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is static, so it can run inside this(...) before any instance exists. 17 =
        // slot 0 plus indices up to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private MemoryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag once the views have been handed to super.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Single dirty bit, which executeBindings zeroes.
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
        // Locked snapshot and reset: a flag set during the pass stays for the next one, and no
        // view changes.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
