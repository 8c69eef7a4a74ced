/*
 * Binds a layout of an app bar, a toolbar, an EmptyRecyclerView and an ImageView, with no bound
 * variables. The public constructor has mapBindings scan the view tree into a five-slot array. The
 * private constructor casts each slot, hands the views to ListScreenBaseBinding, keeps the root
 * LinearLayout as mboundView0 and marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarRecyclerBindingImpl extends ListScreenBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AppBarRecyclerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppBarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (EmptyRecyclerView) bindings[3]
            , (Toolbar) bindings[2]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, so setRootTag can store this
        // binding on that view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1. Any nonzero value makes
     * hasPendingBindings report true until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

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
