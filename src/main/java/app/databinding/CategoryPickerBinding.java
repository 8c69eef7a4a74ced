/*
 * Builds the category-picker binding from an inflated view: mapBindings places nine id-marked
 * views into slots 1 to 9 of a ten-slot array, and the private constructor reorders them into the
 * base constructor's parameter order before scheduling an initial bind. With no bound variables,
 * executeBindings just clears mDirtyFlags, and invalidateAll marks the binding pending again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.UnRecyclerView;

public class CategoryPickerBinding extends CategoryPickerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.llAuto, 2);
        sViewsWithIds.put(R.id.tvAuto, 3);
        sViewsWithIds.put(R.id.llCustom, 4);
        sViewsWithIds.put(R.id.tvCustom, 5);
        sViewsWithIds.put(R.id.llDelete, 6);
        sViewsWithIds.put(R.id.tvDelete, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.btnChange, 9);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public CategoryPickerBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }
    private CategoryPickerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Example of the reordering: btnChange sits in slot 9 but is the base's first parameter,
        // so bindings[9] comes first, followed by ibClose from slot 1; the three text views come
        // last, from slots 3, 5 and 7.
        super(component, view, 0
            , (Button) bindings[9]
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (UnRecyclerView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag once mapping is done; setRootTag then ties this binding to
        // the root view.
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
