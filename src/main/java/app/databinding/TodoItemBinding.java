/*
 * Wraps a to-do row rooted at a LinearLayout and gives ThreeTextBinding its title, description and
 * time TextViews. Apart from mapping these views, the class only keeps a flag saying whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TodoItemBinding extends ThreeTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDesc, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTime, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TodoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array of 4 slots: root at 0 and the three TextView ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TodoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is tvDesc (slot 2), tvTime (3), tvTitle (1), which is the id names sorted as text.
        // All three are TextViews, so a misplaced index compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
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
        // Runs after the lock is released.
        requestRebind();
    }
}
