/*
 * Binds the image screen layout, a FrameLayout root with a SubsamplingScaleImageView, a plain
 * ImageView, a progress bar and a message text. Callers can switch between zoomable and normal
 * image display and show loading or error state through these fields. The constructor maps five
 * slots, casts each, swaps the root's layout tag for this binding and marks it dirty. bind checks
 * the layout tag before constructing. A flag word guarded by the instance lock connects
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class ImageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * imageView, ivNormal, progressBar and tvMsg take slots 1 to 4; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.ivNormal, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.tvMsg, 4);
    }
    /**
     * Nonzero at creation; set to 1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView imageView;
    public final android.widget.ImageView ivNormal;
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvMsg;

    public ImageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root plus four ids. Each cast below throws ClassCastException if the layout
        // view at that slot is of another class.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageView = (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1];
        this.ivNormal = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The layout tag is removed here; setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.tvMsg = (android.widget.TextView) bindings[4];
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

    public static ImageFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with the image layout's name; otherwise throws.
        if (!"layout/fragment_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Sets the flags back to 0 under the lock without touching any view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
