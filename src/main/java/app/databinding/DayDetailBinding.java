/*
 * Binds the day detail screen layout. Thirteen views are located by id in one scan of the view
 * tree, cast to their expected types and handed to the superclass, which holds them for callers.
 * The constructor then tags the root with this binding and requests a first bind pass. No
 * variables are bound, so that pass just clears mDirtyFlags and hasPendingBindings turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DayDetailBinding extends DayDetailBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvYear, 2);
        sViewsWithIds.put(R.id.tvNum, 3);
        sViewsWithIds.put(R.id.tvText, 4);
        sViewsWithIds.put(R.id.tvPic, 5);
        sViewsWithIds.put(R.id.tvVoice, 6);
        sViewsWithIds.put(R.id.tvFirst, 7);
        sViewsWithIds.put(R.id.tvFirstDesc, 8);
        sViewsWithIds.put(R.id.tvAddress, 9);
        sViewsWithIds.put(R.id.tvAddressDesc, 10);
        sViewsWithIds.put(R.id.tvWeather, 11);
        sViewsWithIds.put(R.id.tvWeatherDesc, 12);
        sViewsWithIds.put(R.id.vgScrollingImage, 13);
    }
    private final RelativeLayout mRootView;

    public DayDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: one per id entry plus slot 0 for the RelativeLayout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, toolbar
        // comes from slot 1, then tvAddress from slot 9 and tvAddressDesc from slot 10, while
        // tvYear from slot 2 is passed second to last.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[13]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Runs on rebind; with nothing to bind it only resets the flags, under the same lock
            // used by invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}
