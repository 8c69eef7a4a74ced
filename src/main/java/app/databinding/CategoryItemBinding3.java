/*
 * Binds a layout whose FrameLayout root holds a CardView, a LinearLayout container, name,
 * description, count and default texts, and two image buttons, and hands those eight views to the
 * CategoryLineBinding constructor. The public constructor has mapBindings fill a slot array from
 * the view tree, the private one casts each slot and forwards it, and invalidateAll then marks the
 * binding dirty and requests a rebind. No variables are bound, so executeBindings only clears the
 * flags.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class CategoryItemBinding3 extends CategoryLineBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the array mapBindings returns, and slot 0 is kept for the
        // root, so these eight ids plus the root give the size of 9 passed below.
        sViewsWithIds.put(R.id.vgCardBg, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.tvCount, 5);
        sViewsWithIds.put(R.id.btn, 6);
        sViewsWithIds.put(R.id.btnCheck, 7);
        sViewsWithIds.put(R.id.tvDefault, 8);
    }
    // views
    private final android.widget.FrameLayout rootView;
    private long mDirtyFlags = -1L;

    public CategoryItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6 goes first, slot
        // 1 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs last so every view field is set before requestRebind() is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
