/*
 * Wraps a FrameLayout-rooted layout with one id-tagged ImageView, ibWidth, and passes it to
 * SingleImageBinding. Beyond that, it keeps only a flag recording whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class WidthPickerBinding extends SingleImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Single entry: ibWidth takes slot 1, with slot 0 being the root.
        sViewsWithIds.put(com.eldaza.day.R.id.ibWidth, 1);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WidthPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and ibWidth.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidthPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the inflation tag from the root before this binding is tagged onto it.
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
        // Returned when the flag read under the lock was 0, meaning executeBindings has run and
        // nothing has invalidated the binding since.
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
