/*
 * Concrete binding for a layout with a toolbar, an EmptyRecyclerView and an image under a
 * LinearLayout root. The public constructor asks mapBindings for a four-slot array built from
 * sViewsWithIds, with the root in slot 0, and the private constructor casts the rest into the
 * superclass fields. No variables are bound, so the flag methods only record whether invalidateAll
 * has asked for a rebind that executeBindings has not yet run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

/**
 * Image recycler.
 */
public class ImageRecyclerBinding extends ListToolbarBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.ivImage, 3);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    public ImageRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View localView,
                                 Object[] roots) {
        // Casts run in reverse slot order, 3, 2, 1 (image, list, toolbar), to match this
        // superclass call. The ids mapped above must keep those slots.
        super(bindingComponent, localView, 0
        , (ImageView) roots[3]
        , (EmptyRecyclerView) roots[2]
        , (Toolbar) roots[1]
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
