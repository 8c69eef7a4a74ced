/*
 * Binds a gallery screen with a LinearLayout root, a toolbar and a FrameLayout container,
 * forwarding the container and toolbar to the GalleryBinding constructor. Construction maps the
 * three slots, attaches the binding to the root and calls invalidateAll, which here sets 0x2.
 * setActivity stores the GalleryActivity in the inherited mActivity field without marking anything
 * dirty.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class GalleryBinding2 extends GalleryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    private final android.widget.LinearLayout rootView;
    /**
     * Initially -1; after construction it holds 0x2 until a rebind runs executeBindings().
     */
    private long mDirtyFlags = -1L;

    public GalleryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GalleryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container from slot 2 is passed before the toolbar from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2 rather than 0x1. hasPendingBindings() only tests for non-zero, so either value reports
            // pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Only assigns mActivity; no rebind is requested, and executeBindings() never reads the field.
     */
    @Override
    public void setActivity(com.eldaza.day.gallery.GalleryActivity activity) {
        this.mActivity = activity;
    }
}
