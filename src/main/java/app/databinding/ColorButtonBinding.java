/*
 * Binds a frame layout wrapping a single image button. mapBindings fills a two-slot array with the
 * root frame and the button, and the private constructor passes the button to the parent class and
 * keeps the frame. The dirty flag tracks pending rebinds, which only clear the flag because no
 * data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ColorButtonBinding extends ImageButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibColor, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mRootFrame;

    public ColorButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ColorButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            );
        this.mRootFrame = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from the root frame once mapping is done;
        // setRootTag then attaches this binding to the root.
        this.mRootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
