/*
 * Binds a layout with an app bar, a toolbar, a flexbox container and an image view. The public
 * constructor collects the root and these four views into a five-slot array, the private one
 * passes them to the parent class, and a dirty flag tracks pending rebinds that only clear it.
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
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

public class FlexLayoutBinding extends FlexboxBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.flexLayout, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRootLayout;

    public FlexLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FlexLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the app bar, the flexbox, the toolbar and then the image, so the slots
        // go 1, 3, 2, 4. The view under tv_empty is cast to ImageView, so the layout must declare
        // it as one, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FlexboxLayout) bindings[3]
            , (Toolbar) bindings[2]
            , (ImageView) bindings[4]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
