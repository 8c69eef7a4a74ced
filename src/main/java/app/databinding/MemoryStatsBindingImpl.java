/*
 * Binds a layout with no variables: a NestedScrollView root holding year and title texts, count
 * texts, a pie chart, a bar chart, two FlexboxLayouts, an address LinearLayout and descriptive
 * texts. mapBindings fills a 22-slot array, with slot 0 for the root and slots 1 to 21 from the id
 * table. The private constructor casts each slot and passes it to MemoryStatsBinding. That base
 * class receives the root itself as a view argument, so this class keeps no mboundView0. After the
 * root is tagged with this binding, invalidateAll requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.flexbox.FlexboxLayout;

public class MemoryStatsBindingImpl extends MemoryStatsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.eldaza.day.R.id.root, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvYear, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCountTitle, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCount, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTextCountTitle, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTextCount, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.tvImageCountTitle, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.tvImageCount, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.pieChart, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.tvPieDesc, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.barChart, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.tvBarDesc, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.weatherContainer, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.tvWeatherDesc, 15);
        sViewsWithIds.put(com.eldaza.day.R.id.flexLayout, 16);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMoodDesc, 17);
        sViewsWithIds.put(com.eldaza.day.R.id.addressLayout, 18);
        sViewsWithIds.put(com.eldaza.day.R.id.tvAddressDesc, 19);
        sViewsWithIds.put(com.eldaza.day.R.id.ivEye, 20);
        sViewsWithIds.put(com.eldaza.day.R.id.tvBottom, 21);
    }

    public MemoryStatsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MemoryStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seventh argument is bindings[0], the root, cast to NestedScrollView. Slot 7,
        // tvTextCount, is cast to AppCompatTextView, so that view must be that class or a subclass
        // in the layout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[18]
            , (BarChart) bindings[12]
            , (FlexboxLayout) bindings[16]
            , (ImageView) bindings[20]
            , (PieChart) bindings[10]
            , (LinearLayout) bindings[1]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[19]
            , (TextView) bindings[13]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (FlexboxLayout) bindings[14]
            );
        // Clears the layout tag on the base class's scrollView. setRootTag then stores this
        // binding on root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so resetting the flag to 0 completes the pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
