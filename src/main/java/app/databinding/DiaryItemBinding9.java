/*
 * Binds a diary entry card layout. Nineteen child views, from the mood and weather icons to the
 * tag flexbox and the checkbox, are found by id in one scan and passed to the superclass as typed
 * fields. The constructor then marks the root view with this binding and schedules a first rebind.
 * The layout binds no variables, so rebinding only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public class DiaryItemBinding9 extends DiaryCardBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the slot its view lands in within the array from mapBindings; slot 0 is
        // kept for the root LinearLayout and is not listed.
        sViewsWithIds.put(com.eldaza.day.R.id.ivDot, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.ivMood, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.ivWeather, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDate, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTop, 5);
        // This id names a CardView in slot 6, which is distinct from mRootView, the outer
        // LinearLayout in slot 0.
        sViewsWithIds.put(com.eldaza.day.R.id.root, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.ivBg, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.llContentContainer, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.llHead, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.ivCategory, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCategory, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.tvContent, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.vgImagesContainer, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTime, 15);
        sViewsWithIds.put(com.eldaza.day.R.id.ivAudio, 16);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMsg, 17);
        sViewsWithIds.put(com.eldaza.day.R.id.llTag, 18);
        sViewsWithIds.put(com.eldaza.day.R.id.cb, 19);
    }
    private final LinearLayout mRootView;

    public DiaryItemBinding9(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root plus the nineteen id entries, so the highest index, 19, is the
        // checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DiaryItemBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Values go in the superclass parameter order, so the checkbox from slot 19 comes first
        // and the image container from slot 14 comes last, cast as a LinearLayout. If a view type
        // changes in the layout, its cast here must change too.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[19]
            , (ImageView) bindings[16]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (FlexboxLayout) bindings[18]
            , (CardView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[14]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
