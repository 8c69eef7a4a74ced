/*
 * Binds a time range panel with a LinearLayout root: a close button, three ItemView rows, a
 * tvCustom button, a tvQuick text and five preset buttons (month, month_last, year, year_last,
 * all) are found by id and passed to ActionPanelBinding. Construction maps twelve slots, stores
 * and tags the root, and marks the binding dirty; executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.ItemView;

public class TimeRangeBinding extends ActionPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Left unassigned here and filled in the static block, which runs once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.tvCustom, 2);
        sViewsWithIds.put(R.id.categoryTimeView, 3);
        sViewsWithIds.put(R.id.startTimeView, 4);
        sViewsWithIds.put(R.id.endTimeView, 5);
        sViewsWithIds.put(R.id.tvQuick, 6);
        sViewsWithIds.put(R.id.month, 7);
        sViewsWithIds.put(R.id.month_last, 8);
        sViewsWithIds.put(R.id.year, 9);
        sViewsWithIds.put(R.id.year_last, 10);
        sViewsWithIds.put(R.id.all, 11);
    }

    public TimeRangeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TimeRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: all (slot 11) first, then categoryTimeView,
        // endTimeView, ibClose, the month buttons, startTimeView, tvCustom, tvQuick and the year
        // buttons; tvCustom is cast to Button, so its view must be one.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (ItemView) bindings[3]
                , (ItemView) bindings[5]
                , (ImageButton) bindings[1]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (ItemView) bindings[4]
                , (Button) bindings[2]
                , (TextView) bindings[6]
                , (Button) bindings[9]
                , (Button) bindings[10]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
