/*
 * Binds a folder item: a FrameLayout root holding a card background, an AppCompatTextView name, a
 * count text, a lock icon and a more button, handed to the TagItemBinding constructor. mapBindings
 * fills a six-slot array, the private constructor casts and forwards the views in reverse slot
 * order, and invalidateAll then marks the binding dirty. With nothing bound, executeBindings only
 * clears mDirtyFlags under the lock.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class FolderItemBinding extends TagItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vgCardBg, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.ivLock, 4);
        sViewsWithIds.put(R.id.ibMore, 5);
    }
    // views
    private final android.widget.FrameLayout rootView;
    private long mDirtyFlags = -1L;

    public FolderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FolderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 5, 4, 3, 2, 1: more button, lock icon, count, name, card.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Locked on this so the reset cannot interleave with invalidateAll() writing the flag from
        // another thread.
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
