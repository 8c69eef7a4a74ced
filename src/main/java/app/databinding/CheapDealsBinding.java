/*
 * Binds a layout with a close button, a loading text, a card container and several image and text
 * views. The public constructor collects the root and sixteen id-bearing views into a
 * seventeen-slot array, and the private one casts them and passes them to the parent class. The
 * dirty flag tracks whether a rebind is pending; nothing is bound to data, so executeBindings just
 * clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class CheapDealsBinding extends MainContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.tvLoading, 2);
        sViewsWithIds.put(R.id.cheapContainer, 3);
        sViewsWithIds.put(R.id.cardCheap, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.iv_question, 6);
        sViewsWithIds.put(R.id.vgLogo, 7);
        sViewsWithIds.put(R.id.ivTextIntro, 8);
        sViewsWithIds.put(R.id.ivMoneyIntro, 9);
        sViewsWithIds.put(R.id.ivMemoryIntro, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.tvAmount, 12);
        sViewsWithIds.put(R.id.ivAli, 13);
        sViewsWithIds.put(R.id.ivWx, 14);
        sViewsWithIds.put(R.id.tvCheap, 15);
        sViewsWithIds.put(R.id.tvLink, 16);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRootLayout;

    public CheapDealsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CheapDealsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes these views grouped by type rather than in slot order, so the indices
        // jump around (1, 4, 3, 13, ...). Adding a view means adding its slot above, raising the
        // array size and placing its cast at the matching parameter.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[7]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
