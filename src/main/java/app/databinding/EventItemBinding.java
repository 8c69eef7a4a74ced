/*
 * Wraps an event item row rooted at a LinearLayout and exposes its four TextViews (date, title,
 * content and time) through the FourTextBinding fields. mapBindings builds the view array, the
 * private constructor unpacks it, and a single flag tracks whether a rebind is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class EventItemBinding extends FourTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four TextView ids mapped to slots 1 to 4; mapBindings gets an array of 5 so that slot 0 can
     * hold the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.tvDate, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvContent, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTime, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EventItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EventItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is tvContent (3), tvDate (1), tvTime (4), tvTitle (2), which is the id
        // names sorted as text. All four are TextViews, so swapping two indices still compiles but
        // binds the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
