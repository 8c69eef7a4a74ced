/*
 * Exposes typed handles to the views of a diary list card so a holder can fill them directly, and
 * keeps a dirty flag telling the data binding runtime whether a rebind is pending. bind()
 * validates the root's layout tag. The constructor resolves every id'd view in one pass through
 * mapBindings, then invalidates itself. executeBindings only consumes the flag, since it writes to
 * no view.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class DiaryItem2Binding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Field names differ from the ids: R.id.root is the CardView held as cardRoot, ivImg
        // becomes ivImage and cb becomes cbSelected. The outer LinearLayout in slot 0 has no entry
        // here.
        viewsWithIds.put(R.id.root, 1);
        viewsWithIds.put(R.id.ivImg, 2);
        viewsWithIds.put(R.id.tvDay, 3);
        viewsWithIds.put(R.id.tvSync, 4);
        viewsWithIds.put(R.id.tvTop, 5);
        viewsWithIds.put(R.id.ivLock, 6);
        viewsWithIds.put(R.id.tvTitle, 7);
        viewsWithIds.put(R.id.tvContent, 8);
        viewsWithIds.put(R.id.tvType, 9);
        viewsWithIds.put(R.id.ivAudio, 10);
        viewsWithIds.put(R.id.tvMsg, 11);
        viewsWithIds.put(R.id.cb, 12);
    }
    /**
     * Starts with every bit set, so the binding counts as pending at once. invalidateAll in the
     * constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox cbSelected;
    public final android.widget.ImageView ivAudio;
    public final android.widget.ImageView ivImage;
    public final android.widget.ImageView ivLock;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDay;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvSync;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTop;
    public final android.widget.TextView tvType;

    public DiaryItem2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count must stay one above the highest index in viewsWithIds, here 12 + 1 = 13,
        // whenever ids are added.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.cbSelected = (android.widget.CheckBox) bindings[12];
        this.ivAudio = (android.widget.ImageView) bindings[10];
        this.ivImage = (android.widget.ImageView) bindings[2];
        this.ivLock = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardRoot = (android.support.v7.widget.CardView) bindings[1];
        this.tvContent = (android.widget.TextView) bindings[8];
        this.tvDay = (android.widget.TextView) bindings[3];
        this.tvMsg = (android.widget.TextView) bindings[11];
        this.tvSync = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvTop = (android.widget.TextView) bindings[5];
        this.tvType = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only this binding's flags are consulted, because includes is null and there are no child
     * bindings.
     */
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
        // Reading and zeroing under the lock means a flag raised while this runs is not lost: it
        // either lands in the snapshot or stays set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DiaryItem2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiaryItem2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/vh_diary_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiaryItem2Binding(bindingComponent, view);
    }
}
