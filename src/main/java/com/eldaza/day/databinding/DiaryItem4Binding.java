/*
 * Collects references to a diary card layout's views: a header, text fields, an image container, a
 * horizontally scrolling tag row, date labels and a selection checkbox. A view enters through
 * bind(), whose tag check guards the constructor. mapBindings then places each id'd view at its
 * index in one array, and the constructor copies the slots into final fields. invalidateAll flags
 * a pending rebind, which executeBindings clears without writing any view.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class DiaryItem4Binding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // R.id.root is the ForegroundLinearLayout kept as rootForeground in slot 1, and the outer
        // LinearLayout in slot 0 is rootContainer. Indices here must match the casts in the
        // constructor, e.g. cb → 17 → CheckBox.
        viewsWithIds.put(R.id.root, 1);
        viewsWithIds.put(R.id.llHead, 2);
        viewsWithIds.put(R.id.tvType, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.tvContent, 5);
        viewsWithIds.put(R.id.vgImagesContainer, 6);
        viewsWithIds.put(R.id.hsvTag, 7);
        viewsWithIds.put(R.id.llTag, 8);
        viewsWithIds.put(R.id.tvImg, 9);
        viewsWithIds.put(R.id.ivAudio, 10);
        viewsWithIds.put(R.id.tvMsg, 11);
        viewsWithIds.put(R.id.tvDay, 12);
        viewsWithIds.put(R.id.tvMonth, 13);
        viewsWithIds.put(R.id.tvTop, 14);
        viewsWithIds.put(R.id.tvSync, 15);
        viewsWithIds.put(R.id.ivLock, 16);
        viewsWithIds.put(R.id.cb, 17);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it. Nonzero means a rebind
     * is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox cbSelected;
    public final android.widget.HorizontalScrollView hsvTag;
    public final android.widget.ImageView ivAudio;
    public final android.widget.ImageView ivLock;
    public final android.widget.LinearLayout llHead;
    public final android.widget.LinearLayout llTag;
    private final android.widget.LinearLayout rootContainer;
    public final android.support.design.internal.ForegroundLinearLayout rootForeground;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDay;
    public final android.widget.TextView tvImg;
    public final android.widget.TextView tvMonth;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvSync;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTop;
    public final android.widget.TextView tvType;
    public final android.widget.LinearLayout vgImagesContainer;

    public DiaryItem4Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 = highest index 17 plus slot 0. Raise it together with any new viewsWithIds entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.cbSelected = (android.widget.CheckBox) bindings[17];
        this.hsvTag = (android.widget.HorizontalScrollView) bindings[7];
        this.ivAudio = (android.widget.ImageView) bindings[10];
        this.ivLock = (android.widget.ImageView) bindings[16];
        this.llHead = (android.widget.LinearLayout) bindings[2];
        this.llTag = (android.widget.LinearLayout) bindings[8];
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping. Calling bind() again on the same view
        // then throws, because the tag no longer matches.
        this.rootContainer.setTag(null);
        this.rootForeground = (android.support.design.internal.ForegroundLinearLayout) bindings[1];
        this.tvContent = (android.widget.TextView) bindings[5];
        this.tvDay = (android.widget.TextView) bindings[12];
        this.tvImg = (android.widget.TextView) bindings[9];
        this.tvMonth = (android.widget.TextView) bindings[13];
        this.tvMsg = (android.widget.TextView) bindings[11];
        this.tvSync = (android.widget.TextView) bindings[15];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvTop = (android.widget.TextView) bindings[14];
        this.tvType = (android.widget.TextView) bindings[3];
        this.vgImagesContainer = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 and asks the runtime for a rebind. The constructor calls this last,
     * after every field is assigned.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, and again after each invalidateAll.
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
        // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll from
        // being erased. The snapshot itself drives no view update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DiaryItem4Binding bind(android.view.View view) {
        // Uses the default binding component. The two-argument form performs the tag check.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiaryItem4Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws with the tag value, e.g. a view inflated from vh_diary_3
        // is rejected here.
        if (!"layout/vh_diary_4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiaryItem4Binding(bindingComponent, view);
    }
}
