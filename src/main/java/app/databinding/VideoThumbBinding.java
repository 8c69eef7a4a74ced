/*
 * Binds a grid thumbnail layout with a FrameLayout root, passing a square image view and an
 * ivVideo image view to ImageGridItemBinding and keeping the root here; a lock-guarded dirty flag
 * is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.SquareImageView;

public class VideoThumbBinding extends ImageGridItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final FrameLayout mRootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.ivVideo, 2);
    }

    public VideoThumbBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, imageView at 1 and ivVideo at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SquareImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        // Erases the root's plain tag once mapBindings has read the views.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True for the initial -1 and for 1 alike.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
