/*
 * Binds a month calendar card by mapping its views once into an array and handing them to the
 * CardLayoutBinding constructor as typed references. The static table gives each view id a slot,
 * mapBindings fills a 22-slot array, and the private constructor casts each slot. No variables are
 * bound, so the dirty flag only tracks whether a rebind was requested, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class CalendarMonthBinding extends CardLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.tvMonth, 5);
        sViewsWithIds.put(R.id.tvDesc, 6);
        sViewsWithIds.put(R.id.llWeek, 7);
        sViewsWithIds.put(R.id.week1, 8);
        sViewsWithIds.put(R.id.week2, 9);
        sViewsWithIds.put(R.id.week3, 10);
        sViewsWithIds.put(R.id.week4, 11);
        sViewsWithIds.put(R.id.week5, 12);
        sViewsWithIds.put(R.id.week6, 13);
        sViewsWithIds.put(R.id.week7, 14);
        sViewsWithIds.put(R.id.llW1, 15);
        sViewsWithIds.put(R.id.llW2, 16);
        sViewsWithIds.put(R.id.llW3, 17);
        sViewsWithIds.put(R.id.llW4, 18);
        sViewsWithIds.put(R.id.llW5, 19);
        sViewsWithIds.put(R.id.llW6, 20);
        sViewsWithIds.put(R.id.tvMsg, 21);
    }

    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor
     * calls invalidateAll. After that, only 1 or 0 is stored.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public CalendarMonthBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 22 is the array length and must exceed the largest slot in the table, which is 21.
        // Adding a view at slot 22 without raising the length would overflow the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,22, sIncludes, sViewsWithIds));
    }

    private CalendarMonthBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The card at slot 3
        // comes first, the rows at slots 15 to 20 follow the container, and the seven week labels
        // at slots 8 to 14 come last. A view of another type at a slot fails its cast here.
        super(bindingComponent, view, 0
            , (CardView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[21]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done, and setRootTag then stores this
        // binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
