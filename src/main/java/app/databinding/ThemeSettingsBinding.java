/*
 * Binds a theme settings screen: an AppBarLayout and Toolbar, a group of TextViews, two
 * SpectrumPalette palettes each inside a HorizontalScrollView, and a SeekBar. The public
 * constructor uses the id table to map the root into a twenty-slot array, with the root
 * LinearLayout at slot 0. It hands the nineteen mapped views to ColorPickerBinding3 in that
 * class's parameter order. As in the other bindings, the only state is a dirty flag, which the
 * constructor and invalidateAll set and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.thebluealliance.spectrum.SpectrumPalette;
import com.eldaza.day.R;

public class ThemeSettingsBinding extends ColorPickerBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Ids take slots 1 to 19 in this order, and a slot number is what the constructor below
     * indexes by.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.llContainer, 4);
        sViewsWithIds.put(R.id.tvDay, 5);
        sViewsWithIds.put(R.id.tvMonth, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvWeek, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.tvWeather, 10);
        sViewsWithIds.put(R.id.tvAddress, 11);
        sViewsWithIds.put(R.id.vgColorBg, 12);
        sViewsWithIds.put(R.id.paletteBg, 13);
        sViewsWithIds.put(R.id.bgCustom, 14);
        sViewsWithIds.put(R.id.tvChangeBg, 15);
        sViewsWithIds.put(R.id.tvSize, 16);
        sViewsWithIds.put(R.id.seekBar, 17);
        sViewsWithIds.put(R.id.vgColor, 18);
        sViewsWithIds.put(R.id.palette, 19);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ThemeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 20 is nineteen ids plus the root at slot 0. Adding an id at slot 20 would
        // require 21 here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, sViewsWithIds));
    }

    private ThemeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered alphabetically by id name, not by slot. The second argument is
        // bgCustom from slot 14, cast to TextView, and palette from slot 19 comes before paletteBg
        // from slot 13. Any change to the table must be mirrored here by index.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TextView) bindings[14], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (SpectrumPalette) bindings[19], (SpectrumPalette) bindings[13], (SeekBar) bindings[17], (Toolbar) bindings[2], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[8], (HorizontalScrollView) bindings[18], (HorizontalScrollView) bindings[12]);
        // The root stays private and is used only to clear its tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Setting 1 before requestRebind means hasPendingBindings returns true until the scheduled
        // executeBindings runs.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

}
