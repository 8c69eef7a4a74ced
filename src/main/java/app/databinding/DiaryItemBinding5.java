/*
 * Binds a LinearLayout-rooted item layout to the eighteen view fields of DiaryViewHolderBinding.
 * mapBindings builds a nineteen-slot array: slot 0 for the root, and slots 1 to 18 from the static
 * id table. The private constructor casts each slot in the order the superclass constructor
 * declares its parameters, then keeps the root, clears its tag and registers the binding on it. No
 * data expressions exist, so executeBindings only clears the dirty flag set by invalidateAll.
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

import com.eldaza.day.R;
import com.google.android.flexbox.FlexboxLayout;

public class DiaryItemBinding5 extends DiaryViewHolderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;


    public DiaryItemBinding5(DataBindingComponent bindingComponent, View root) {
        // 19 covers the root slot plus the table's highest index, 18 (R.id.cb).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DiaryItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, starting with slot 18 (the CheckBox) and
        // slot 14. Each cast must match the widget type in the layout at that slot, or
        // construction fails.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[18]
                , (ImageView) bindings[14]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (FlexboxLayout) bindings[17]
                , (LinearLayout) bindings[1]
                , (CardView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[12]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        // Raises the dirty flag and queues a rebind, so the new binding reports pending work until
        // its first pass.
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
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.llTime, 1);
        sViewsWithIds.put(R.id.tvTop, 2);
        sViewsWithIds.put(R.id.tvSync, 3);
        // The id named root gets an ordinary slot like any other id; only slot 0 refers to the
        // layout's top view.
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.ivBg, 5);
        sViewsWithIds.put(R.id.llContentContainer, 6);
        sViewsWithIds.put(R.id.llHead, 7);
        sViewsWithIds.put(R.id.ivCategory, 8);
        sViewsWithIds.put(R.id.tvCategory, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvContent, 11);
        sViewsWithIds.put(R.id.vgImagesContainer, 12);
        sViewsWithIds.put(R.id.tvTime, 13);
        sViewsWithIds.put(R.id.ivAudio, 14);
        sViewsWithIds.put(R.id.ivMood, 15);
        sViewsWithIds.put(R.id.tvMsg, 16);
        sViewsWithIds.put(R.id.llTag, 17);
        sViewsWithIds.put(R.id.cb, 18);
    }
}
