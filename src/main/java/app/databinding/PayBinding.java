/*
 * Binds a large screen whose RelativeLayout root holds a toolbar, many MaterialButtons and plain
 * Buttons, text views, two inner LinearLayouts, an image and a FrameLayout. The public constructor
 * has mapBindings walk the root into a 51-slot array. The private constructor casts all 50 id
 * slots for the superclass, keeps the root in pageLayout, tags the root with this binding and
 * calls invalidateAll. dirtyFlags is the only state: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class PayBinding extends MainScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id and valued by slot, the slots run 1 to 50 with no gaps or repeats, and slot
     * 0 is left for the root. A new id must take an unused slot, and the array size passed to
     * mapBindings must grow with it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvTip, 3);
        sViewsWithIds.put(R.id.tvChipText, 4);
        sViewsWithIds.put(R.id.llPayItem, 5);
        sViewsWithIds.put(R.id.tvPayDevice, 6);
        sViewsWithIds.put(R.id.tvPayWeb, 7);
        sViewsWithIds.put(R.id.tvPayTheme, 8);
        sViewsWithIds.put(R.id.tvPayPDF, 9);
        sViewsWithIds.put(R.id.tvPayImage, 10);
        sViewsWithIds.put(R.id.tvPayVideo, 11);
        sViewsWithIds.put(R.id.tvPayCategory, 12);
        sViewsWithIds.put(R.id.tvPayMemory, 13);
        sViewsWithIds.put(R.id.tvPayAudio, 14);
        sViewsWithIds.put(R.id.tvPayLock, 15);
        sViewsWithIds.put(R.id.tvPayMarkdown, 16);
        sViewsWithIds.put(R.id.tvError, 17);
        sViewsWithIds.put(R.id.tvPayHint1, 18);
        // The five ids from here map to slots 19 to 23. btnPayWeek's slot 19 is read back as the
        // twelfth superclass argument, after slots 45, 38, 40, 28, 27, 26, 25, 24, 21, 20 and 43.
        sViewsWithIds.put(R.id.btnPayWeek, 19);
        sViewsWithIds.put(R.id.btnPayMonth, 20);
        sViewsWithIds.put(R.id.btnPayHalfYear, 21);
        sViewsWithIds.put(R.id.btnPayYear, 22);
        sViewsWithIds.put(R.id.btnThreeYearPay, 23);
        sViewsWithIds.put(R.id.btnPay5, 24);
        sViewsWithIds.put(R.id.btnPay4, 25);
        sViewsWithIds.put(R.id.btnPay3, 26);
        sViewsWithIds.put(R.id.btnPay2, 27);
        sViewsWithIds.put(R.id.btnPay, 28);
        // btnSuper in slot 29 is cast to Button, while btnSuper2 to btnSuper4 are cast to
        // MaterialButton. The layout must hold views assignable to those types, or the cast throws
        // ClassCastException.
        sViewsWithIds.put(R.id.btnSuper, 29);
        sViewsWithIds.put(R.id.btnSuper2, 30);
        sViewsWithIds.put(R.id.btnSuper3, 31);
        sViewsWithIds.put(R.id.btnSuper4, 32);
        sViewsWithIds.put(R.id.btnUpgrade, 33);
        sViewsWithIds.put(R.id.btnUpgrade2, 34);
        sViewsWithIds.put(R.id.btnUpgrade10, 35);
        sViewsWithIds.put(R.id.btnUpgradeYear, 36);
        sViewsWithIds.put(R.id.tvOffUpgradeDesc, 37);
        sViewsWithIds.put(R.id.btnOffUpgrade1, 38);
        sViewsWithIds.put(R.id.btnUpgradeJG, 39);
        sViewsWithIds.put(R.id.btnOther, 40);
        sViewsWithIds.put(R.id.llOther, 41);
        sViewsWithIds.put(R.id.tvOffDesc, 42);
        sViewsWithIds.put(R.id.btnPayOffline, 43);
        sViewsWithIds.put(R.id.tvJGDesc, 44);
        sViewsWithIds.put(R.id.btnCheepPay, 45);
        sViewsWithIds.put(R.id.tvMsg, 46);
        sViewsWithIds.put(R.id.btnWx, 47);
        sViewsWithIds.put(R.id.tvCopyright, 48);
        // These last two ids come out of order in the call below: ivBottom in slot 50 is the
        // twenty-fifth argument, and vgScrollingImage in slot 49 is the fiftieth and last.
        sViewsWithIds.put(R.id.vgScrollingImage, 49);
        sViewsWithIds.put(R.id.ivBottom, 50);
    }
    public PayBinding(DataBindingComponent bindingComponent, View root) {
        // 51 is the 50 ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private PayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// Arguments are grouped by view type in the superclass's parameter order, not by slot. The first
// twenty-four are buttons, followed by the image, the two LinearLayouts, the toolbar, the text
// views and finally the FrameLayout.
super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[45]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (Button) bindings[40]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[43]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (Button) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (Button) bindings[47]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[48]
            , (TextView) bindings[17]
            , (TextView) bindings[44]
            , (TextView) bindings[46]
            , (TextView) bindings[42]
            , (TextView) bindings[37]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[49]
            );
// Slot 0 is the root; its plain tag is cleared, then setRootTag records this binding on the root
// view.
this.pageLayout = (android.widget.RelativeLayout) bindings[0];
this.pageLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first rebind, scheduled by requestRebind, runs
        // executeBindings and clears the flags.
        invalidateAll();
    }
    // Instance Methods

    @Override
    protected void executeBindings() {
        synchronized(this) {
dirtyFlags = 0x0;        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    // Pending-change bits; all set until the first invalidateAll()
    private long dirtyFlags = 0xffffffffffffffffL;

    private final RelativeLayout pageLayout;
}
