/*
 * Binds the history list screen. mapBindings fills an 8-slot array; the private constructor passes
 * slots 1 to 7 (app bar, list, refresh layout, toolbar and the empty-state views) to
 * ListScreenBinding3 and keeps slot 0, the LinearLayout root. No variables are bound, so the dirty
 * flag only tells whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of the activity_history layout: a LinearLayout root and the views of ListScreenBinding3, each found by the id named like its field.
 */
public class ActivityHistoryBinding extends ListScreenBinding3 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot whose cast matches its position in the constructor; for
        // example, recyclerView at 2 becomes the EmptyRecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
        sViewsWithIds.put(R.id.hintText, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at first, so a pending bind is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (EmptyRecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (Toolbar) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind once the views are stored.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the flags are only cleared.
            mDirtyFlags = 0x0L;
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
