/*
 * Binds the export-options layout to the fields declared by MainSettingsBinding. Thirty-four
 * views, including the app bar, toolbar, option rows, labels and action buttons, are located by ID
 * into a 35-slot array and handed to the superclass. There are no binding variables, so
 * executeBindings only clears the dirty flag, and hasPendingBindings reports whether a rebind is
 * still queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class ExportOptionsBinding extends MainSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns every non-root view a slot from 1 to 34. The order of the superclass arguments, not
     * this numbering, decides which field each view fills.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public ExportOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 35 slots: the root LinearLayout at 0, plus one slot for each of the 34 IDs in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private ExportOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order of the superclass constructor's parameters, not the slot
        // order. For example, slot 17 (R.id.all) goes first and slot 34 (btnRender) third.
        // Reordering any argument would place a view in the wrong field, or fail the cast if the
        // types differ.
        super(bindingComponent, root, 0,
                (Button) bindings[17],
                (AppBarLayout) bindings[1],
                (Button) bindings[34],
                (LinearLayout) bindings[27],
                (LinearLayout) bindings[30],
                (LinearLayout) bindings[24],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[21],
                (Button) bindings[13],
                (Button) bindings[14],
                (Toolbar) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[33],
                (TextView) bindings[29],
                (TextView) bindings[28],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (TextView) bindings[32],
                (TextView) bindings[31],
                (TextView) bindings[26],
                (TextView) bindings[25],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[12],
                (TextView) bindings[23],
                (TextView) bindings[22],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (Button) bindings[15],
                (Button) bindings[16]);
        // All bits are set until invalidateAll narrows them to bit 1.
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root with this binding so it can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to track separately.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Each put links a layout ID to its fixed slot; a missing entry would leave that slot null
        // and pass null to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.appbar, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.toolbar, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvPdfTip, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCategoryTitle, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCategory, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.tvOrderTitle, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.tvOrder, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.tvStartTitle, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.tvStart, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.tvEndTitle, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.tvEnd, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.tvQuick, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.month, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.month_last, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.year, 15);
        sViewsWithIds.put(com.eldaza.day.R.id.year_last, 16);
        sViewsWithIds.put(com.eldaza.day.R.id.all, 17);
        sViewsWithIds.put(com.eldaza.day.R.id.llImageMode, 18);
        sViewsWithIds.put(com.eldaza.day.R.id.tvImageModeTitle, 19);
        sViewsWithIds.put(com.eldaza.day.R.id.tvImageMode, 20);
        sViewsWithIds.put(com.eldaza.day.R.id.llShowMode, 21);
        sViewsWithIds.put(com.eldaza.day.R.id.tvShowModeTitle, 22);
        sViewsWithIds.put(com.eldaza.day.R.id.tvShowMode, 23);
        sViewsWithIds.put(com.eldaza.day.R.id.llFontSize, 24);
        sViewsWithIds.put(com.eldaza.day.R.id.tvFontSizeTitle, 25);
        sViewsWithIds.put(com.eldaza.day.R.id.tvFontSizeDesc, 26);
        sViewsWithIds.put(com.eldaza.day.R.id.llDescOptions, 27);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDescOptionTitle, 28);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDescOption, 29);
        sViewsWithIds.put(com.eldaza.day.R.id.llFileMode, 30);
        sViewsWithIds.put(com.eldaza.day.R.id.tvFileModeTitle, 31);
        sViewsWithIds.put(com.eldaza.day.R.id.tvFileModeDesc, 32);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCount, 33);
        sViewsWithIds.put(com.eldaza.day.R.id.btnRender, 34);
    }
}
