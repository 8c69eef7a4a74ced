/*
 * Turns a click on the add-image cell into a call to an ImageHolder. setListener stores the holder
 * and raises dirty bit 0x1. executeBindings, run after requestRebind, wraps the holder in a reused
 * ImpressionHandlerClickHandler and sets it as the root's click listener, or removes the listener
 * when the holder is null. The constructor's invalidateAll raises bit 0x2 so the first pass also
 * runs the listener step.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.view.ImageHolder;

public class ImageItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivAdd, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivAdd;
    private final android.widget.FrameLayout root;
    // variables
        private ImageHolder mListener;
        /**
         * Cached click handler, created on the first pass with a non-null listener and reused
         * afterwards so rebinds do not allocate a new one.
         */
        private ImpressionHandlerClickHandler mListenerOnAddClickAndroid;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.ivAdd = (android.widget.ImageView) bindings[1];
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit, kept apart from the listener bit 0x1.
                // executeBindings tests both with mask 0x3.
                mDirtyFlags = 0x2L;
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

    public void setListener(ImageHolder Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // ORed in so that a pending full rebind (0x2) is kept if the listener is set before
            // the pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eldaza.day.view.ImageHolder listener = mListener;
        com.eldaza.day.databinding.ImageItemBinding.ImpressionHandlerClickHandler listenerOnAddClickAndroid = null;

        // Either bit triggers the listener step. Example: setListener(null) leaves flags at 0x1,
        // listener is null, the handler variable stays null and the root's click listener is
        // removed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (listener != null) {
                    // read listener::onAddClick(android.view.View)
                    listenerOnAddClickAndroid = (((mListenerOnAddClickAndroid == null) ? (mListenerOnAddClickAndroid = new ImpressionHandlerClickHandler()) : mListenerOnAddClickAndroid).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is attached to the FrameLayout root rather than to ivAdd.
            this.root.setOnClickListener(listenerOnAddClickAndroid);
        }
    }
    public static ImageItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImageItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/vh_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageItemBinding(bindingComponent, view);
    }
    public static class ImpressionHandlerClickHandler implements android.view.View.OnClickListener{
        private ImageHolder value;
        public ImpressionHandlerClickHandler setValue(ImageHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller install no listener at all, instead
            // of one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddClick(arg0); 
        }

    }
}
