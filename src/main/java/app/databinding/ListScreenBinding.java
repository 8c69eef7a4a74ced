/*
 * Binds a list screen made of an app bar, a toolbar, a recycler view and the view registered as
 * tv_empty. mapBindings collects these four id-marked views plus the root into five slots, and the
 * private constructor casts slots 1 to 4 for the superclass, keeps the root and schedules a bind
 * that only resets mDirtyFlags. hasPendingBindings and invalidateAll share that flag under this
 * object's lock.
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
import com.google.android.material.appbar.AppBarLayout;

public class ListScreenBinding extends ListScreenBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ListScreenBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Argument order is app bar, recycler view from slot 3, toolbar from slot 2, then the view
        // registered under tv_empty from slot 4, cast to ImageView.
        super(component, view, 0
            , (AppBarLayout) bindings[1]
            , (EmptyRecyclerView) bindings[3]
            , (Toolbar) bindings[2]
            , (ImageView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is all a rebind does.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
