/*
 * Binds a year view layout. A horizontal scroll container and a YearView are found by id and
 * passed to the superclass, which keeps them as fields, and then the root is tagged with this
 * binding. Rebinding binds no variables and only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.YearView;

public class YearBinding extends YearViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yearContainer, 1);
        sViewsWithIds.put(R.id.yearView, 2);
    }
    private final FrameLayout mRootView;

    public YearBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the FrameLayout root at 0, yearContainer at 1 and yearView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalScrollView) bindings[1]
            , (YearView) bindings[2]
            );
        this.mRootView = (FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules the first executeBindings, which resets them to zero.
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}
