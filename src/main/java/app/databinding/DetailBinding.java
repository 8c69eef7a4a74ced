/*
 * Concrete binding for a detail layout: a FrameLayout root holding a FixedViewPager and a
 * FloatingActionButton, stored in the fab and viewPager fields of AbstractDetailBinding.
 * Construction maps the views, attaches the binding to the root and calls invalidateAll, which
 * sets mDirtyFlags to 0x2 and asks for a rebind. executeBindings does no view work and only clears
 * the flags, and setActivity only records the activity.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class DetailBinding extends AbstractDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.fab, 2);
    }
    // views
    private final android.widget.FrameLayout rootView;
    /**
     * Starts as -1, every bit set, so the binding reads as pending even before invalidateAll
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // fab is taken from slot 2 and viewPager from slot 1, the slots R.id.fab and
        // R.id.viewPager were given above.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.eldaza.day.view.FixedViewPager) bindings[1]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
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
            // Uses 0x2 rather than the 0x1 used elsewhere. hasPendingBindings() only tests for non-zero, so either
            // value reports pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Only stores the reference. mDirtyFlags and requestRebind() are untouched, so hasPendingBindings() is unchanged by this
     * call.
     */
    @Override
    public void setActivity(com.eldaza.day.detail.DetailActivity activity) {
        this.activity = activity;
    }
}
