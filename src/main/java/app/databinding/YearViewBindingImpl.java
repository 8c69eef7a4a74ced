/*
 * Finds a single year text view under a ScrollView root and passes it to the parent binding. A
 * dirty-flag field marks a pending rebind. It is set by invalidateAll as construction ends and
 * cleared by executeBindings, which updates nothing because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class YearViewBindingImpl extends SingleTextBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The only mapped id, so tvYear is slot 1 and the ScrollView root is slot 0.
        sViewsWithIds.put(R.id.tvYear, 1);
    }

    // views
    @NonNull
    private final ScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public YearViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and tvYear.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private YearViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // views
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the marker tag on the ScrollView root so setRootTag can attach this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
     * Sets the flag to 1 and then asks for a rebind. Both the constructor and outside callers use
     * this to force executeBindings to run again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
