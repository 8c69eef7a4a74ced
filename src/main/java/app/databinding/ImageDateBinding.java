/*
 * Binds a layout with a FrameLayout root holding a square image view and a date text, passing both
 * to SquareImageBinding. Construction maps three slots, stores the root, tags it with this binding
 * and marks it dirty; the later rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.SquareImageView;

public class ImageDateBinding extends SquareImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
    }

    public ImageDateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, ivImage at 1 and tvDate at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SquareImageView) bindings[1]
                , (TextView) bindings[2]);
        this.mRootLayout = (FrameLayout) bindings[0];
        // Erases the root's plain view tag once mapBindings has read the views.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Declared below the constructor, yet its initializer runs right after the super call, so the
     * flag is -1 before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mRootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
