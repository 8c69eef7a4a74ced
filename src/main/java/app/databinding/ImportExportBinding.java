/*
 * Maps a LinearLayout-rooted layout onto the fields of SettingsBinding3: an AppBarLayout, a
 * Toolbar and nine SettingItemViews. mapBindings fills twelve slots, with the root in slot 0 and
 * eleven id-mapped views in slots 1 to 11. The private constructor hands the slots to the
 * superclass in its parameter order. The dirty-flag methods only track a requested rebind, since
 * no data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.SettingItemView;
import com.google.android.material.appbar.AppBarLayout;

public class ImportExportBinding extends SettingsBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;


    public ImportExportBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the root slot plus the highest table index, 11 (R.id.viewObsidianData).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ImportExportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nine SettingItemView arguments do not follow slot order: they run 7, 10, 4, 3, 9,
        // 11, 5, 6, 8. All nine share one type, so a wrong index compiles and runs but wires a
        // field to the wrong item.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (Toolbar) bindings[2]
                , (SettingItemView) bindings[7]
                , (SettingItemView) bindings[10]
                , (SettingItemView) bindings[4]
                , (SettingItemView) bindings[3]
                , (SettingItemView) bindings[9]
                , (SettingItemView) bindings[11]
                , (SettingItemView) bindings[5]
                , (SettingItemView) bindings[6]
                , (SettingItemView) bindings[8]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        // Leaves the binding flagged dirty with a rebind queued, so hasPendingBindings is true
        // until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    static {
        // Slots 1 and 2 go to the app bar and toolbar. The SettingItemViews take slots 3 to 11 in
        // the order listed below.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.viewImport, 3);
        sViewsWithIds.put(R.id.viewExport, 4);
        sViewsWithIds.put(R.id.viewPDF, 5);
        sViewsWithIds.put(R.id.viewTXT, 6);
        sViewsWithIds.put(R.id.viewDAYONE, 7);
        sViewsWithIds.put(R.id.viewWITHME, 8);
        sViewsWithIds.put(R.id.viewJOURNEY, 9);
        sViewsWithIds.put(R.id.viewDiaryData, 10);
        sViewsWithIds.put(R.id.viewObsidianData, 11);
    }
}
