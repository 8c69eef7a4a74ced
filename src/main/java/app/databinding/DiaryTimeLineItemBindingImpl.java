/*
 * Binds the diary timeline item layout to its twenty-three views with no bound variables. The
 * public constructor has mapBindings scan the tree into a 24-slot array: slot 0 holds the root
 * LinearLayout and slots 1 to 23 hold the ids registered in the static block. The private
 * constructor casts each slot and passes it to DiaryTimeLineItemBinding in that class's parameter
 * order, which is alphabetical by field name rather than by slot. It then stores this binding on
 * the root and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public class DiaryTimeLineItemBindingImpl extends DiaryTimeLineItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.eldaza.day.R.id.llTime, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDay, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMonth, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDate, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTop, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.tvSync, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.ivDot, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.ivMood, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.ivWeather, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.root, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.ivBg, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.llContentContainer, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.llHead, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.ivCategory, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCategory, 15);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 16);
        sViewsWithIds.put(com.eldaza.day.R.id.tvContent, 17);
        sViewsWithIds.put(com.eldaza.day.R.id.vgImagesContainer, 18);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTime, 19);
        sViewsWithIds.put(com.eldaza.day.R.id.ivAudio, 20);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMsg, 21);
        sViewsWithIds.put(com.eldaza.day.R.id.llTag, 22);
        sViewsWithIds.put(com.eldaza.day.R.id.cb, 23);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DiaryTimeLineItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DiaryTimeLineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the list: cb leads the base parameters and is registered at slot 23, so
        // bindings[23] comes first, followed by ivAudio from slot 20 and ivBg from slot 11. The
        // CardView passed as root comes from slot 10, separate from the LinearLayout root in slot
        // 0 that mboundView0 keeps.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[23]
            , (ImageView) bindings[20]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (FlexboxLayout) bindings[22]
            , (LinearLayout) bindings[1]
            , (CardView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[18]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on that view so it can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
