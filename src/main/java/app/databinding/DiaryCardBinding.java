/*
 * Binds a diary card layout with a LinearLayout root. The public constructor walks the view tree
 * once through mapBindings, and the private one casts the slots and hands nineteen views to
 * DiaryItemBinding7 in that parent's parameter order, keeping the root for itself. A single dirty
 * flag marks pending work: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public class DiaryCardBinding extends DiaryItemBinding7  {

    /**
     * No included layouts, so mapBindings handles none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; it starts nonzero and is reset only by executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.eldaza.day.R.id.tvDay, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvWeek, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvSync, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.vgCardBg, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.ivBg, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.llContentContainer, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.vgCategory, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.ivCategory, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCategory, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.tvContent, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.ivLock, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.vgImagesContainer, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.llTag, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTime, 15);
        sViewsWithIds.put(com.eldaza.day.R.id.ivAudio, 16);
        sViewsWithIds.put(com.eldaza.day.R.id.ivMood, 17);
        sViewsWithIds.put(com.eldaza.day.R.id.tvLocation, 18);
        sViewsWithIds.put(com.eldaza.day.R.id.cb, 19);
    }
    @NonNull
    private final LinearLayout mRootLayout;

    public DiaryCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root in slot 0 plus the 19 ids mapped above; for example, R.id.cb lands in
        // bindings[19] and reaches the parent as the CheckBox argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DiaryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[19]
            , (ImageView) bindings[16]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[6]
            , (FlexboxLayout) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (CardView) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            );
        // A root that is not a LinearLayout fails this cast.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Attaches this binding to the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock, while requestRebind runs after the lock is released to schedule
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, since -1 and 1 both
            // pass this test.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
