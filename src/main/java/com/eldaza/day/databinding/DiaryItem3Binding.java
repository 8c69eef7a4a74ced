/*
 * Binds a diary card layout with day and month labels, a header row, text fields and a selection
 * checkbox, giving holders final references to each mapped view. bind() checks the tag, then
 * mapBindings fills an array indexed by viewsWithIds, then invalidateAll sets the dirty bit and
 * schedules a rebind. executeBindings and hasPendingBindings share that flag under the instance
 * lock. The pass clears the flag without updating any view.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class DiaryItem3Binding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The id root names the CardView in slot 1, stored as cardRoot, while rootLayout is the
        // outer container in slot 0. tvImg is a TextView, not an image.
        viewsWithIds.put(R.id.root, 1);
        viewsWithIds.put(R.id.tvDay, 2);
        viewsWithIds.put(R.id.tvMonth, 3);
        viewsWithIds.put(R.id.tvTop, 4);
        viewsWithIds.put(R.id.tvSync, 5);
        viewsWithIds.put(R.id.ivLock, 6);
        viewsWithIds.put(R.id.llHead, 7);
        viewsWithIds.put(R.id.tvType, 8);
        viewsWithIds.put(R.id.tvTitle, 9);
        viewsWithIds.put(R.id.tvContent, 10);
        viewsWithIds.put(R.id.tvImg, 11);
        viewsWithIds.put(R.id.ivAudio, 12);
        viewsWithIds.put(R.id.tvMsg, 13);
        viewsWithIds.put(R.id.cb, 14);
    }
    /**
     * -1L marks all bits dirty before the constructor finishes. hasPendingBindings returns true
     * whenever any bit is set.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox cbSelected;
    public final android.widget.ImageView ivAudio;
    public final android.widget.ImageView ivLock;
    public final android.widget.LinearLayout llHead;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDay;
    public final android.widget.TextView tvImg;
    public final android.widget.TextView tvMonth;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvSync;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTop;
    public final android.widget.TextView tvType;

    public DiaryItem3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 slots: index 0 for the root plus indices 1 through 14 from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.cbSelected = (android.widget.CheckBox) bindings[14];
        this.ivAudio = (android.widget.ImageView) bindings[12];
        this.ivLock = (android.widget.ImageView) bindings[6];
        this.llHead = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag once mapping is done, so bind() on this same view afterwards
        // throws.
        this.rootLayout.setTag(null);
        this.cardRoot = (android.support.v7.widget.CardView) bindings[1];
        this.tvContent = (android.widget.TextView) bindings[10];
        this.tvDay = (android.widget.TextView) bindings[2];
        this.tvImg = (android.widget.TextView) bindings[11];
        this.tvMonth = (android.widget.TextView) bindings[3];
        this.tvMsg = (android.widget.TextView) bindings[13];
        this.tvSync = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[9];
        this.tvTop = (android.widget.TextView) bindings[4];
        this.tvType = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to the single full-rebind bit and schedules executeBindings through the
     * base class.
     */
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
        // Snapshot and clear under the lock, so any flag set during the pass survives for the next
        // one. No view is written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DiaryItem3Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiaryItem3Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker exactly. A null tag or one for another layout
        // throws RuntimeException with the tag in the message.
        if (!"layout/vh_diary_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiaryItem3Binding(bindingComponent, view);
    }
}
