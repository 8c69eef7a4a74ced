/*
 * Gives a day list item typed access to its day, month and time labels and to its category group,
 * icon and label. mapBindings fills seven slots from the inflated view, the private constructor
 * casts six of them for the superclass and keeps slot 0 as the root layout, and invalidateAll then
 * queues a first bind that only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DayItemBinding extends DayItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDay, 1);
        sViewsWithIds.put(R.id.tvMonth, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.vgCategory, 4);
        sViewsWithIds.put(R.id.ivCategory, 5);
        sViewsWithIds.put(R.id.tvCategory, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public DayItemBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }
    private DayItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass takes the category icon and label first, from slots 5 and 6, then the
        // labels in slots 1 to 3 and the group in slot 4, so moving an id to another slot means
        // changing the matching index here.
        super(component, view, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
