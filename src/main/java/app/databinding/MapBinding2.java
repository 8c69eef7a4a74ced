/*
 * Binds a map screen laid out in a LinearLayout: a map view, a toolbar, a title block with title
 * and count texts, and a next button are found by id and given to MapBinding in its parameter
 * order. The root stays private here, and a dirty flag declared at the end of the class tracks
 * pending rebinds, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.lk.mapsdk.map.mapapi.map.MapView;

public class MapBinding2 extends MapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.llTitle, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvCount, 5);
        sViewsWithIds.put(R.id.btnNext, 6);
    }

    public MapBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows MapBinding's parameters, not slot numbers: btnNext from slot 6 comes first
        // and the map view from slot 1 comes third.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (LinearLayout) bindings[3]
                , (MapView) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags, though declared last, was already set to -1 after the super call, so this
        // call moves it to 1.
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

    // dirty flag
    private long mDirtyFlags = -1;

}
