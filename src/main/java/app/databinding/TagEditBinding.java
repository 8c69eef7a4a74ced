/*
 * Finds a close button, the tvEdit text and a FlexboxLayout under the root LinearLayout, and hands
 * them to FlexTagBinding. No data is bound, so the dirty flags only mark a pending pass, which
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.flexbox.FlexboxLayout;

public class TagEditBinding extends FlexTagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.tvEdit, 2);
        sViewsWithIds.put(R.id.flexLayout, 3);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * Starting at -1 makes the binding report pending work even before the constructor's
     * invalidateAll runs. In this class, executeBindings is the only place the flag returns to
     * zero.
     */
    private long dirtyFlags = -1L;


    public TagEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TagEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FlexboxLayout from slot 3 is passed first, then slots 1 and 2, following the
        // superclass's parameter order.
        super(bindingComponent, root, 0
                , (FlexboxLayout) bindings[3]
                , (ImageButton) bindings[1]
                , (TextView) bindings[2]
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
