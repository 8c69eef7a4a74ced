/*
 * Binds a layout holding an image and a description label to ImageTextBinding3's fields. Both
 * views are found by ID, and the root LinearLayout takes slot 0. There are no binding variables,
 * so invalidateAll only queues a rebind that clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ImageDescBinding extends ImageTextBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * R.id.ivImage maps to slot 1 and R.id.tvDesc to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public ImageDescBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots in all: the root plus the two views by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Fully dirty until invalidateAll replaces this with bit 1.
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; nothing is evaluated.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
    }
}
