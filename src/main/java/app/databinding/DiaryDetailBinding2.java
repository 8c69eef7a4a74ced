/*
 * Connects a 32-slot layout to the many view fields of DiaryDetailBinding. Unlike the other
 * subclasses here, it keeps no root field of its own: slot 0, the FrameLayout root, is passed to
 * the superclass as one of its views. The public constructor has mapBindings place the root in
 * slot 0 and 31 id-mapped views in slots 1 to 31. The private constructor casts each slot to the
 * type the superclass expects. The dirty-flag methods bind no data; they only record and clear a
 * pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.FastScrollView;
import com.eldaza.day.view.UnRecyclerView;
import com.eldaza.day.view.audio.AudioPlayView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.flexbox.FlexboxLayout;

public class DiaryDetailBinding2 extends DiaryDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;


    public DiaryDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 32 is the root slot plus the table's highest index, 31 (R.id.tvCount).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private DiaryDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the superclass constructor and does not follow slot numbers.
        // The first argument is slot 25 (R.id.audioPlayView) and the second is slot 0, the root. A
        // mistyped index would cast the wrong view and fail with a ClassCastException, or quietly
        // hand over a view of the same type.
        super(bindingComponent, root, 0
                , (AudioPlayView) bindings[25]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (UnRecyclerView) bindings[26]
                , (SubsamplingScaleImageView) bindings[24]
                , (ImageView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[22]
                , (ImageView) bindings[23]
                , (FrameLayout) bindings[21]
                , (FlexboxLayout) bindings[27]
                , (FastScrollView) bindings[5]
                , (Space) bindings[19]
                , (Toolbar) bindings[3]
                , (TextView) bindings[29]
                , (TextView) bindings[12]
                , (TextView) bindings[20]
                , (TextView) bindings[31]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[30]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[28]
                , (View) bindings[13]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[16]
        );
        // The root is reached through the inherited frameLayout field set from slot 0. Its plain
        // tag is cleared before this binding is attached to the root.
        this.frameLayout.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This class marks itself dirty with 2 rather than 1. hasPendingBindings only checks
            // for nonzero, and executeBindings resets the flag to 0 either way, so the two values
            // behave the same.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }


    static {
        // Each put ties a layout id to a fixed slot. Changing an index here means changing the
        // matching bindings[] cast in the constructor as well.
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvToolbarTitle, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.tvDay, 6);
        sViewsWithIds.put(R.id.tvMonth, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.ivMood, 9);
        sViewsWithIds.put(R.id.vgCategory, 10);
        sViewsWithIds.put(R.id.ivCategory, 11);
        sViewsWithIds.put(R.id.tvCategory, 12);
        sViewsWithIds.put(R.id.vHeaderLine, 13);
        sViewsWithIds.put(R.id.tvDemo, 14);
        sViewsWithIds.put(R.id.tvMDHint, 15);
        sViewsWithIds.put(R.id.vgLock, 16);
        sViewsWithIds.put(R.id.tvHidden, 17);
        sViewsWithIds.put(R.id.tvTitle, 18);
        sViewsWithIds.put(R.id.space, 19);
        sViewsWithIds.put(R.id.tvContent, 20);
        sViewsWithIds.put(R.id.llNormal, 21);
        sViewsWithIds.put(R.id.ivNormal, 22);
        sViewsWithIds.put(R.id.ivVideo, 23);
        sViewsWithIds.put(R.id.imageView, 24);
        sViewsWithIds.put(R.id.audioPlayView, 25);
        sViewsWithIds.put(R.id.grid, 26);
        sViewsWithIds.put(R.id.llTag, 27);
        sViewsWithIds.put(R.id.tvWeather, 28);
        sViewsWithIds.put(R.id.tvAddress, 29);
        sViewsWithIds.put(R.id.tvDevice, 30);
        sViewsWithIds.put(R.id.tvCount, 31);
    }
}
