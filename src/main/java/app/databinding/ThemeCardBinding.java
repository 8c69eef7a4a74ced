/*
 * Binds a card layout holding a frame, a background image, an icon and two text views. The public
 * constructor collects the root card and these five views into a six-slot array, and the private
 * one passes them to the parent class. The dirty flag reports pending rebinds until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ThemeCardBinding extends BgHolderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The frame under the root id takes slot 1, while the card itself is slot 0, so this frame
        // is a child view and not this binding's root.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.tvFree, 4);
        sViewsWithIds.put(R.id.tvDefault, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final CardView mRootCard;

    public ThemeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThemeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 2, 3, 1, 5, 4 follows the parent parameters. The two texts share a type,
        // so swapping slots 5 and 4 would compile without any error.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag(null);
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
