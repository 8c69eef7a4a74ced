/*
 * Binds a fingerprint-lock layout to LottieActionBinding's fields. Five views are found by ID,
 * passed to the superclass and cast to their expected types: an animation view, a material button,
 * two image views and a message label. There are no binding variables, so a rebind only clears the
 * dirty flag, and hasPendingBindings turns false after that.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eldaza.day.R;
import com.google.android.material.button.MaterialButton;

public class FingerprintLockBinding extends LottieActionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 5 by ID; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public FingerprintLockBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FingerprintLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, the animation view in
        // slot 2 comes first and the tvFinger image view in slot 1 fourth.
        super(bindingComponent, root, 0,
                (LottieAnimationView) bindings[2],
                (MaterialButton) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[3]);
        // Starts with every bit set; invalidateAll right after sets it to 1.
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables exist, so this is the entire rebind.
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
        sViewsWithIds.put(R.id.tvFinger, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.btnLock, 4);
        sViewsWithIds.put(R.id.ivBottom, 5);
    }
}
