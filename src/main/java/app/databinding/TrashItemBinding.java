/*
 * Binds an item layout: a frame layout containing a card with a time text, a content text and two
 * buttons. mapBindings gathers the root and these five views into a six-slot array, and the
 * private constructor passes them to the parent class. The dirty flag tracks pending rebinds,
 * which only clear it because no data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class TrashItemBinding extends DraftHolderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vgCardBg, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.btnRecover, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mRootFrame;

    public TrashItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrashItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the delete and recover buttons first, then the content text, the time
        // text and the card, so the slots go 4, 5, 3, 2, 1. Swapping either same-typed pair would
        // still compile.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (CardView) bindings[1]
            );
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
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
