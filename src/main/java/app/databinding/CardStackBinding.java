/*
 * Binds a card-stack screen holding a Toolbar, a SwipeStack and an ImageView named ivEmpty. The
 * public constructor maps the root into a four-slot array, with slot 0 as the root RelativeLayout
 * and slots 1 to 3 as the views in the id table. It passes the three widgets to SwipeStackBinding.
 * The only binding state is a dirty flag, which the constructor and invalidateAll set and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

import link.fls.swipestack.SwipeStack;

public class CardStackBinding extends SwipeStackBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeStack, 2);
        sViewsWithIds.put(R.id.ivEmpty, 3);
    }

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CardStackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 4 is three mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }

    private CardStackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of SwipeStackBinding's constructor, not slot order: slot 3
        // (ivEmpty) comes first, then slot 2, then slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (SwipeStack) bindings[2], (Toolbar) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so this only marks the bindings as current.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

}
