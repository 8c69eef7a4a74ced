/*
 * Binds a message dialog layout: a close ImageButton, a Button, a TextView and a
 * LottieAnimationView inside a root LinearLayout. The constructor uses the id table to map the
 * root into a five-slot array. It passes the four widgets to AnimationBinding and keeps the root
 * privately as container. invalidateAll sets the dirty flag at construction, hasPendingBindings
 * reports it, and executeBindings resets it to 0, having nothing else to do.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eldaza.day.R;

public class DialogMessageBinding extends AnimationBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.tvCustom, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.animationView, 4);
    }

    private final LinearLayout container;

    private long mDirtyFlags = -1L;

    public DialogMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 5 is four mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    private DialogMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows AnimationBinding's constructor: animationView from slot 4 comes first,
        // then ibClose (1), then tvCustom (2) cast to Button, then tvMsg (3).
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[4], (ImageButton) bindings[1], (Button) bindings[2], (TextView) bindings[3]);
        // Kept so the root's tag can be cleared below.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so 1 here keeps hasPendingBindings true until
            // the scheduled pass clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

}
