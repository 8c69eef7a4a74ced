/*
 * Connects a layout whose root is a LinearLayout to the view fields declared by
 * ListScreenBinding2, using the AndroidX data binding runtime. The public constructor has
 * mapBindings walk the view tree into a seven-slot array, with the root in slot 0 and each id
 * listed in the static table in its own slot. The private constructor casts those slots and passes
 * them up. No data expressions are bound, so the flag methods only record that a rebind was asked
 * for and clear that record when it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class BillListBinding extends ListScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block; mapBindings looks up each view's id here to choose its slot
     * in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set as soon as the field is initialized, so the binding reads as pending.
     * invalidateAll in the constructor then sets the value to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;


    public BillListBinding(DataBindingComponent bindingComponent, View root) {
        // The size 7 is the root slot plus the highest index in sViewsWithIds (6). The size must
        // cover every index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BillListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (EmptyRecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (Toolbar) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done. setRootTag then attaches this
        // binding to the root view so it can be found from that view later.
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings stays true until
        // executeBindings has run.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every access to mDirtyFlags takes this object's lock, so a flag set in invalidateAll on
        // one thread is seen by executeBindings on another.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvPayHint, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
    }
}
