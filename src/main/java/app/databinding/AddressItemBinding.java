/*
 * Wraps an inflated address-item layout in typed view fields: mapBindings fills a three-slot
 * array, and the private constructor casts the slots for the superclass and schedules a first
 * bind. Nothing is bound, so a rebind only clears mDirtyFlags, which hasPendingBindings tests and
 * invalidateAll sets.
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

public class AddressItemBinding extends AddressItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor; slot 0 is the
        // root, which is why the count is 3.
        sViewsWithIds.put(R.id.tvAddress, 1);
        sViewsWithIds.put(R.id.ivDelete, 2);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public AddressItemBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }
    private AddressItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (ImageView) bindings[2]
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
