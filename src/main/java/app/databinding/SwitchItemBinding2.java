/*
 * Binds a switch row to SwitchTextBinding's fields: a title, a subtitle, a description and a
 * Switch, all found by ID. The root LinearLayout takes slot 0. There are no binding variables, so
 * a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class SwitchItemBinding2 extends SwitchTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The title, subtitle, description and switch take slots 1 to 4, in that order.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public SwitchItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SwitchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in reverse slot order to match the superclass parameters: the switch
        // from slot 4 comes first and the title from slot 1 last. Changing the order would fail
        // the cast or swap the labels.
        super(bindingComponent, root, 0,
                (Switch) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // All bits stay set until invalidateAll sets bit 1.
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvSubTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.menuSwitch, 4);
    }
}
