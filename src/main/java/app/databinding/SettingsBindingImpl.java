/*
 * Finds the settings screen's views by id and hands them to SettingsBinding6. mapBindings fills a
 * nine-slot array, with slot 0 holding the root LinearLayout and slots 1 to 8 holding the ids in
 * the static table. The private constructor then casts and reorders the slots into the superclass
 * parameter order. No variables are bound, so executeBindings only resets the dirty flag that
 * invalidateAll sets before it requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.SettingItemView;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsBindingImpl extends SettingsBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.viewPay, 3);
        sViewsWithIds.put(R.id.viewLanguage, 4);
        sViewsWithIds.put(R.id.viewScreen, 5);
        sViewsWithIds.put(R.id.viewPicker, 6);
        sViewsWithIds.put(R.id.viewCache, 7);
        sViewsWithIds.put(R.id.viewCleanCache, 8);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root plus eight mapped ids. A new id would need slot 9 and a larger
        // count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Rows are passed alphabetically, not by slot: viewCache reads slot 7, viewCleanCache slot
        // 8, viewLanguage slot 4, viewPay slot 3, viewPicker slot 6 and viewScreen slot 5.
        super(bindingComponent, view, 0
            , (AppBarLayout) bindings[1]
            , (Toolbar) bindings[2]
            , (SettingItemView) bindings[7]
            , (SettingItemView) bindings[8]
            , (SettingItemView) bindings[4]
            , (SettingItemView) bindings[3]
            , (SettingItemView) bindings[6]
            , (SettingItemView) bindings[5]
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
