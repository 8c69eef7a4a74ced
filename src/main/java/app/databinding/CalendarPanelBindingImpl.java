/*
 * Builds the binding for a panel that holds an app bar, a toolbar, a calendar view and a dozen
 * buttons. Each view is located by id in the inflated tree and passed to the parent constructor.
 * The only state is a dirty-flag field. Construction calls invalidateAll to set it and request a
 * rebind, and executeBindings clears it without touching any view, because nothing is bound to
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.material.appbar.AppBarLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarPanelBindingImpl extends CalendarBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 14 follow these puts, and slot 0 is the root LinearLayout, so the bindings
        // array needs 15 entries. The constructor below reads views by these slot numbers, so
        // renumbering here means editing those indexes too.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnLogin, 3);
        sViewsWithIds.put(R.id.btnGetUser, 4);
        sViewsWithIds.put(R.id.btnAdd, 5);
        sViewsWithIds.put(R.id.btnSync, 6);
        sViewsWithIds.put(R.id.btnUser, 7);
        sViewsWithIds.put(R.id.btnPay, 8);
        sViewsWithIds.put(R.id.btnQuery, 9);
        sViewsWithIds.put(R.id.start, 10);
        sViewsWithIds.put(R.id.stop, 11);
        sViewsWithIds.put(R.id.put, 12);
        sViewsWithIds.put(R.id.query, 13);
        sViewsWithIds.put(R.id.calendarView, 14);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CalendarPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot, 14, so every mapped id has a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CalendarPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order. The buttons are taken from slots 5, 4, 3, 8, 9, 6,
        // 7, then the calendar from 14, then buttons from 12, 13, 10, 11, and the toolbar from 2.
        // Each cast must match the real class of the view with that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (MaterialCalendarView) bindings[14]
            , (Button) bindings[12]
            , (Button) bindings[13]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Toolbar) bindings[2]
            );
        // views
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag mapBindings read from the root. The next line puts this binding on
        // the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only resets the flags, because there are no variables or expressions to push
                // into the views.
                this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
