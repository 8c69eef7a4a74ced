/*
 * Binds a message panel with a title, an animation view and a message text under a linear layout
 * root, and forwards them to LottieBinding. No values are bound, so the flag methods only mark and
 * clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class LottieMessageBinding extends LottieBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LottieMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LottieMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The animation view from slot 2 comes first, then the message from slot 3, then the title
        // from slot 1. Any other view type under animationView fails the cast.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending bit and schedules executeBindings, which here only clears it again.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
