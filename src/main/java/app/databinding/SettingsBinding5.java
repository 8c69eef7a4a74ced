/*
 * Binds a settings screen: an app bar with a toolbar, two setting item views and a button, all
 * under a linear layout root and forwarded to SettingsBinding4. The public constructor finds the
 * views by id. The private constructor casts them and hands them on. The flag methods only mark
 * and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class SettingsBinding5 extends SettingsBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        // The toolbar gets its own slot even though it sits inside the app bar, because
        // mapBindings walks nested views as well.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.viewMemory, 3);
        sViewsWithIds.put(R.id.viewTime, 4);
        sViewsWithIds.put(R.id.btnMemory, 5);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SettingsBinding5(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both setting rows must be SettingItemView. viewMemory from slot 3 and viewTime from slot
        // 4 go last, after the button from slot 5.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.eldaza.day.view.SettingItemView) bindings[3]
            , (com.eldaza.day.view.SettingItemView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules executeBindings, which only clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
