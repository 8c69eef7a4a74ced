/*
 * Wraps a week row rooted at a LinearLayout with seven FrameLayouts, fl1 to fl7, and seven
 * CalendarDayViews, day1 to day7, and passes those fourteen views to CalendarWeekBinding. The
 * superclass call takes the day views first and the frames second. The binding sets no values and
 * only tracks a pending-rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WeekViewBinding extends CalendarWeekBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots alternate by pair (fl1 is 1 and day1 is 2, fl2 is 3 and day2 is 4, up to fl7 at 13 and
     * day7 at 14), so flN sits at 2N-1 and dayN at 2N.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.fl1, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.day1, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.fl2, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.day2, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.fl3, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.day3, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.fl4, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.day4, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.fl5, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.day5, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.fl6, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.day6, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.fl7, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.day7, 14);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WeekViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the fourteen ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WeekViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven CalendarDayViews come from the even slots 2 to 14, then the seven FrameLayouts
        // from the odd slots 1 to 13, each group in day order; for example, day4 is slot 8 and fl4
        // is slot 7.
        super(bindingComponent, root, 0
            , (com.eldaza.day.calendar.CalendarDayView) bindings[2]
            , (com.eldaza.day.calendar.CalendarDayView) bindings[4]
            , (com.eldaza.day.calendar.CalendarDayView) bindings[6]
            , (com.eldaza.day.calendar.CalendarDayView) bindings[8]
            , (com.eldaza.day.calendar.CalendarDayView) bindings[10]
            , (com.eldaza.day.calendar.CalendarDayView) bindings[12]
            , (com.eldaza.day.calendar.CalendarDayView) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ends construction with the flag at 1 and a rebind requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
