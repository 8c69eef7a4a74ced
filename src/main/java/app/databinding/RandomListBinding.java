/*
 * Finds a toolbar, a tvDate text, a RecyclerView, a btnRandom button and a vgScrollingImage frame,
 * plus the root LinearLayout, and hands them to RecyclerPageBinding. The layout has no variables,
 * so its dirty flags only record whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.R;

public class RandomListBinding extends RecyclerPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.btnRandom, 4);
        sViewsWithIds.put(R.id.vgScrollingImage, 5);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;


    public RandomListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots hold the root in slot 0 and the five mapped ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RandomListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's parameter order, so the button from slot 4 is the
        // first view argument and the toolbar from slot 1 is the third.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use to write
        // it, so a call from another thread sees the latest value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
