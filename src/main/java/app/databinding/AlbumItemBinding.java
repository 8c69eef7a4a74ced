/*
 * Wraps an inflated album item layout whose root is a SquareFrameLayout and hands its eight
 * id-tagged child views to the CategoryItemBinding fields. The public constructor has
 * ViewDataBinding.mapBindings collect the views into an array. The private constructor casts each
 * slot and passes it up. The three overrides share one dirty flag that records whether a rebind is
 * pending, and no data is written into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public class AlbumItemBinding extends CategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * these eight ids take slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.vgCardBg, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.container, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvName, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCount, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDesc, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.btn, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.btnCheck, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDefault, 8);
    }
    // views
    private final SquareFrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 9 is the eight mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the id names sorted as text (btn, btnCheck, container and so on), not
        // slot numbers, so slot 6 comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.rootLayout = (com.zhihu.matisse.internal.ui.widget.SquareFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
