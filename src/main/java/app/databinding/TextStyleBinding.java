/*
 * Binds a text style screen with a LinearLayout root: twelve views, among them a toolbar, a
 * content text, four buttons, a size seek bar and a color palette inside a horizontal scroll view,
 * are found by id and passed to ColorPickerBinding2. The public constructor maps thirteen slots,
 * the private one casts them in the parent's parameter order, and a lock-guarded dirty flag
 * reports pending rebinds until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.thebluealliance.spectrum.SpectrumPalette;

public class TextStyleBinding extends ColorPickerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map filled once in the static block; slots 1 to 12 follow the order of the puts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.llContainer, 3);
        sViewsWithIds.put(R.id.btnPay, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.btnSelect, 6);
        sViewsWithIds.put(R.id.btnColor, 7);
        sViewsWithIds.put(R.id.btnLineSpace, 8);
        sViewsWithIds.put(R.id.llSize, 9);
        sViewsWithIds.put(R.id.seekBar, 10);
        sViewsWithIds.put(R.id.vgColor, 11);
        sViewsWithIds.put(R.id.palette, 12);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public TextStyleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TextStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by the parent's order, not slot order: btnColor (slot 7) comes first, then
        // btnLineSpace, btnPay and btnSelect, and the palette (slot 12) comes before the seek bar
        // (slot 10).
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[4]
                , (Button) bindings[6]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (SpectrumPalette) bindings[12]
                , (SeekBar) bindings[10]
                , (Toolbar) bindings[1]
                , (TextView) bindings[5]
                , (HorizontalScrollView) bindings[11]
        );
        // A root that is not a LinearLayout fails this cast.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
            // Nothing is bound to any view, so clearing the flag is the whole job.
            mDirtyFlags = 0;
        }
    }

}
