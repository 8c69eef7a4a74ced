/*
 * Finds the views of a location search screen by id and passes them to MapSearchBinding. These are
 * the app bar, the toolbar, a search group with a back button and text field, the map, a location
 * icon, a list, and an ImageView with id tv_empty. mapBindings fills a ten-slot array whose slot 0
 * is the root LinearLayout. No variables are bound, so executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.amap.api.maps2d.MapView;

public class LocationSearchBinding extends MapSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.vgSearch, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.ivLocation, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public LocationSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root at slot 0 and the nine mapped views at slots 1 to 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,10, sIncludes, sViewsWithIds));
    }

    private LocationSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the superclass parameters: slot 4 (btnBack) comes before slot 5, the list
        // is at slot 8, and the search group at slot 3 comes last. tv_empty is cast to ImageView,
        // so the layout must declare that id on an ImageView.
        super(bindingComponent, view, 0
            , (AppBarLayout) bindings[1]
            , (ImageButton) bindings[4]
            , (TextInputEditText) bindings[5]
            , (ImageView) bindings[7]
            , (MapView) bindings[6]
            , (EmptyRecyclerView) bindings[8]
            , (Toolbar) bindings[2]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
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
