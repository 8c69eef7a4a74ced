/*
 * Binds a media preview layout with a FrameLayout root: a subsampling scale image view, a photo
 * view, a video view, a progress bar, and progress and message texts are found by id and passed to
 * ImagePreviewBinding. The root is kept and tagged here, and one dirty flag under the binding's
 * lock tracks pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public class VideoPreviewBinding extends ImagePreviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial -1 already counts as pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.ivNormal, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.tvProgress, 5);
        sViewsWithIds.put(R.id.tvMsg, 6);
    }

    public VideoPreviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six ids; videoView is slot 3 and reaches the parent sixth.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The texts go message (slot 6) before progress (slot 5), matching the parent's
        // parameters; both are TextView, so a swap would still compile.
        super(bindingComponent, root, 0
            , (SubsamplingScaleImageView) bindings[1]
            , (PhotoView) bindings[2]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (VideoView) bindings[3]
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock to schedule executeBindings.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
