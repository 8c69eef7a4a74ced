/*
 * Binds one diary list row whose linear layout root wraps a card. The card holds a top label,
 * background image, lock and sync indicators, title, description, an image and a checkbox. The
 * views are collected by id and handed to DiaryItemBinding6 in its parameter order. The dirty flag
 * only marks a pending rebind, which executeBindings clears without binding any values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DiaryListItemBinding extends DiaryItemBinding6  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.root names the card in slot 1, not the outer layout. The outer layout is slot 0 and
        // is kept here as rootLayout.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.tvTop, 2);
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.llContentContainer, 4);
        sViewsWithIds.put(R.id.ivLock, 5);
        sViewsWithIds.put(R.id.tvSync, 6);
        sViewsWithIds.put(R.id.llContent, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvDesc, 9);
        sViewsWithIds.put(R.id.ivImg, 10);
        sViewsWithIds.put(R.id.cb, 11);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DiaryListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the root plus the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DiaryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the ordering: the checkbox from slot 11 leads, then the background image from
        // slot 3. The image in slot 10 must be a DiaryListImageView, or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (com.eldaza.day.view.DiaryListImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each newly constructed row reports pending bindings from this point until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
