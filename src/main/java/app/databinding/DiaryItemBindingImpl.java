/*
 * Locates the thirteen diary item views under a LinearLayout root by their ids and passes them to
 * the parent constructor in its parameter order. A dirty-flag field records whether a rebind is
 * pending. invalidateAll sets it during construction and requests a rebind, and executeBindings
 * clears it, since no variables are bound into these views.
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

import com.eldaza.day.R;

public class DiaryItemBindingImpl extends DiaryItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These puts assign slots 1 to 13, and the constructor below reads the views by these
        // numbers. Changing a slot here means changing the matching index there.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.ivImg, 3);
        sViewsWithIds.put(R.id.tvDay, 4);
        sViewsWithIds.put(R.id.tvSync, 5);
        sViewsWithIds.put(R.id.ivLock, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvContent, 8);
        sViewsWithIds.put(R.id.tvCategory, 9);
        sViewsWithIds.put(R.id.ivMood, 10);
        sViewsWithIds.put(R.id.ivAudio, 11);
        sViewsWithIds.put(R.id.tvMsg, 12);
        sViewsWithIds.put(R.id.cb, 13);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DiaryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 entries: the root at slot 0 plus the 13 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DiaryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes jump around because the parent wants fields in alphabetical order. For
        // example, cb is the first parameter but comes from slot 13, and the root card from slot 1
        // is passed seventh. A cast that does not match the view's real class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[13]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (CardView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // views
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag on the outer LinearLayout; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view is updated because nothing is bound from variables.
        synchronized(this) {
                this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets only bit 0, unlike the initial -1. Either value is nonzero, so hasPendingBindings is
     * true until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
