/*
 * Binds a one-button layout with a FrameLayout root: the btnLoad view goes to LoadMoreBinding, the
 * root is kept here, and a dirty flag set by invalidateAll and cleared by executeBindings reports
 * pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class LoadButtonBinding extends LoadMoreBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnLoad, 1);
    }
    @NonNull
    private final FrameLayout mRootLayout;

    public LoadButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and btnLoad at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written.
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
        // Runs outside the lock and asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

}
