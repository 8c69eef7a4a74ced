/*
 * Binds a diary list item whose root is a ForegroundLinearLayout holding an image, a category
 * group, title, date and content texts and an images container, and passes those six views to the
 * MemoryItemBinding constructor. The public constructor builds a seven-slot array through
 * mapBindings, the private one casts and forwards the views, then invalidateAll marks the binding
 * dirty and requests a rebind. Nothing is bound, so executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class DiaryItemBinding8 extends MemoryItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivImg, 1);
        sViewsWithIds.put(R.id.vgCategory, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.vgImagesContainer, 6);
    }
    // views
    private final com.eldaza.day.view.foreground.ForegroundLinearLayout rootView;
    private long mDirtyFlags = -1L;

    public DiaryItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DiaryItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is image, content, date, title, category group, images container, which is
        // slots 1, 5, 4, 3, 2, 6; each cast must match the view type at that id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootView = (com.eldaza.day.view.foreground.ForegroundLinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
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
