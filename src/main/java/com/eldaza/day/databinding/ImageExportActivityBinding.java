/*
 * Gives typed access to the views of the image export screen. These are a toolbar, a nested scroll
 * view and a card whose text views show day, month, year, category, date, title, content, weather,
 * address, device and update time, plus an images container. The constructor casts each slot that
 * mapBindings fills using sViewsWithIds into a public field. Nothing is bound by expression, so
 * executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class ImageExportActivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 18; for example R.id.tvTitle maps to 12, so tvTitle is read from
     * bindings[12]. Slot 0 holds the top-level view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.vgCardBg, 4);
        sViewsWithIds.put(R.id.tvDay, 5);
        sViewsWithIds.put(R.id.tvMonth, 6);
        sViewsWithIds.put(R.id.tvYear, 7);
        sViewsWithIds.put(R.id.vgCategory, 8);
        sViewsWithIds.put(R.id.tvCategory, 9);
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.vHeaderLine, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.tvContent, 13);
        sViewsWithIds.put(R.id.vgImagesContainer, 14);
        sViewsWithIds.put(R.id.tvWeather, 15);
        sViewsWithIds.put(R.id.tvAddress, 16);
        sViewsWithIds.put(R.id.tvDevice, 17);
        sViewsWithIds.put(R.id.tvUpdateTime, 18);
    }

    // views
    private final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout root;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvCategory;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDay;
    public final android.widget.TextView tvDevice;
    public final android.widget.TextView tvMonth;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvUpdateTime;
    public final android.widget.TextView tvWeather;
    public final android.widget.TextView tvYear;
    public final android.view.View vHeaderLine;
    public final android.support.v7.widget.CardView vgCardBg;
    public final android.widget.LinearLayout vgCategory;
    public final android.widget.LinearLayout vgImagesContainer;
    // dirty flags
    private long dirtyFlags = -1L;

    public ImageExportActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 slots: the top-level view at 0 plus the 18 ids; every cast must match the view at its
        // slot or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Only the top-level view has its tag cleared; every other view is found by id and keeps
        // its tag.
        this.rootView.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[3];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvAddress = (android.widget.TextView) bindings[16];
        this.tvCategory = (android.widget.TextView) bindings[9];
        this.tvContent = (android.widget.TextView) bindings[13];
        this.tvDate = (android.widget.TextView) bindings[10];
        this.tvDay = (android.widget.TextView) bindings[5];
        this.tvDevice = (android.widget.TextView) bindings[17];
        this.tvMonth = (android.widget.TextView) bindings[6];
        this.tvTitle = (android.widget.TextView) bindings[12];
        this.tvUpdateTime = (android.widget.TextView) bindings[18];
        this.tvWeather = (android.widget.TextView) bindings[15];
        this.tvYear = (android.widget.TextView) bindings[7];
        this.vHeaderLine = (android.view.View) bindings[11];
        this.vgCardBg = (android.support.v7.widget.CardView) bindings[4];
        this.vgCategory = (android.widget.LinearLayout) bindings[8];
        this.vgImagesContainer = (android.widget.LinearLayout) bindings[14];
        // Here root is the constructor parameter, the view passed in, not the field holding slot
        // 3.
        setRootTag(root);
        invalidateAll();
    }

    public static ImageExportActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_image_export_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageExportActivityBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // No views are bound, so the flags are only reset, and hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x1 is used in this class; it just marks that a rebind is pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
