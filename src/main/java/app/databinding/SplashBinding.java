/*
 * Binds a splash layout of a FrameLayout root holding one ImageView, which goes to the
 * ImageBinding constructor. mapBindings fills two slots, root and image; the constructor clears
 * the root tag, attaches the binding to the root and marks it dirty, and executeBindings later
 * clears the flag without touching the image.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class SplashBinding extends ImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSplash, 1);
    }
    // views
    private final android.widget.FrameLayout rootView;
    /**
     * Starts with all bits set. The constructor's call to invalidateAll() replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the FrameLayout root and slot 1 the ivSplash view, hence size 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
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
            // Traced: -1 at creation, 0x1 after the constructor, 0 after the first
            // executeBindings(); only that last state returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
