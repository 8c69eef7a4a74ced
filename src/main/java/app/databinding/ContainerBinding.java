/*
 * Concrete binding for a layout of an app bar, toolbar and frame container under a LinearLayout
 * root. The public constructor has mapBindings walk the view tree into a four-slot array, placing
 * each id at its index from sViewsWithIds and the root at slot 0. The private constructor then
 * casts those slots into the superclass fields. No variables are bound, so the dirty-flag methods
 * only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Container.
 */
public class ContainerBinding extends AppBarFrameBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots. The slot numbers must agree with the casts in the private
     * constructor and stay below the size 4 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent,
                             View localView,
                             Object[] roots) {
        super(bindingComponent, localView, 0
        , (AppBarLayout) roots[1]
        , (FrameLayout) roots[3]
        , (Toolbar) roots[2]
        );
        mRootLayout = (LinearLayout) roots[0];
        mRootLayout.setTag(null);
        setRootTag(localView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
