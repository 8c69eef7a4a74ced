/*
 * Wraps an inflated calendar layout: the public constructor lets mapBindings collect the year
 * label and the CalendarView into slots 1 and 2, and the private one casts them for the superclass
 * and then requests a first bind. No variables are bound, so the only state is mDirtyFlags, which
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.haibin.calendarview.CalendarView;

public class CalendarBinding extends CalendarBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvYear, 1);
        sViewsWithIds.put(R.id.calendarView, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public CalendarBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must agree with sViewsWithIds: slot 2 holds calendarView and slot 1 holds tvYear,
     * and they are passed in that order.
     */
    private CalendarBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (CalendarView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
                // Any nonzero value counts as pending in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
