/*
 * Binds the font-size screen layout, the largest here: a root LinearLayout plus nineteen views
 * found by id. These are the app bar and toolbar, two nested LinearLayouts holding day, month,
 * time, week, content, weather and address TextViews, a SeekBar with a size TextView, and two
 * HorizontalScrollViews each holding a SpectrumPalette. There are also custom-background and
 * change-background TextViews. All are resolved once in the constructor into final fields. No
 * variables are bound, so the rebind cycle only sets and clears the dirty flag.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldaza.day.R;
import com.thebluealliance.spectrum.SpectrumPalette;

public class FontSizeActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;
    public final AppBarLayout appBarLayout;
    public final TextView bgCustom;
    public final LinearLayout container;
    public final LinearLayout llContainer;
    private final LinearLayout rootLayout;
    public final SpectrumPalette palette;
    public final SpectrumPalette paletteBg;
    public final SeekBar seekBar;
    public final Toolbar toolbar;
    public final TextView tvAddress;
    public final TextView tvChangeBg;
    public final TextView tvContent;
    public final TextView tvDay;
    public final TextView tvMonth;
    public final TextView tvSize;
    public final TextView tvTime;
    public final TextView tvWeather;
    public final TextView tvWeek;
    public final HorizontalScrollView vgColor;
    public final HorizontalScrollView vgColorBg;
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
    public FontSizeActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty slots: 19 mapped ids plus the root; the count must cover the largest index,
        // palette at 19.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.appBarLayout = ((AppBarLayout) bindings[1]);
        this.bgCustom = ((TextView) bindings[14]);
        this.container = ((LinearLayout) bindings[3]);
        this.llContainer = ((LinearLayout) bindings[4]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Field order differs from slot order, so check each cast against the static map: palette
        // is 19 and paletteBg 13, vgColor 18 and vgColorBg 12.
        this.palette = ((SpectrumPalette) bindings[19]);
        this.paletteBg = ((SpectrumPalette) bindings[13]);
        this.seekBar = ((SeekBar) bindings[17]);
        this.toolbar = ((Toolbar) bindings[2]);
        this.tvAddress = ((TextView) bindings[11]);
        this.tvChangeBg = ((TextView) bindings[15]);
        this.tvContent = ((TextView) bindings[9]);
        // The text views of the same group run 5 to 11 in the map (tvDay 5, tvMonth 6, tvTime 7,
        // tvWeek 8, tvContent 9, tvWeather 10, tvAddress 11), but they are assigned here in a
        // different order.
        this.tvDay = ((TextView) bindings[5]);
        this.tvMonth = ((TextView) bindings[6]);
        this.tvSize = ((TextView) bindings[16]);
        this.tvTime = ((TextView) bindings[7]);
        this.tvWeather = ((TextView) bindings[10]);
        this.tvWeek = ((TextView) bindings[8]);
        this.vgColor = ((HorizontalScrollView) bindings[18]);
        this.vgColorBg = ((HorizontalScrollView) bindings[12]);
        setRootTag(root);
        invalidateAll();
    }
    public static FontSizeActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is "layout/activity_fontsize_0"; any other value, or no tag, ends in a
        // RuntimeException that shows the found tag.
        if (!"layout/activity_fontsize_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FontSizeActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is copied and zeroed in one locked step that shares the lock with
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between an invalidateAll and the executeBindings pass that follows it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with 1; requestRebind then asks the base class to schedule a
                // pass.
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
