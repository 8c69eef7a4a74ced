/*
 * Finds the eight id-mapped views and the root LinearLayout in one pass over the inflated tree and
 * hands them to DrawActivityBinding. The layout has no variables, so the dirty flags only record
 * whether a binding pass is pending, and executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrebex.drawview.views.DrawView;
import com.eldaza.day.R;

public class DrawPaintBinding extends DrawActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so the ids take slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvPayHint, 2);
        sViewsWithIds.put(R.id.preview, 3);
        sViewsWithIds.put(R.id.draw_view, 4);
        sViewsWithIds.put(R.id.widthScrollView, 5);
        sViewsWithIds.put(R.id.widthContainer, 6);
        sViewsWithIds.put(R.id.colorScrollView, 7);
        sViewsWithIds.put(R.id.colorContainer, 8);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true from construction until
     * the first executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;


    public DrawPaintBinding(DataBindingComponent bindingComponent, View root) {
        // The size 9 covers the root plus the eight mapped ids. It must stay larger than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DrawPaintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's parameter order, not slot order. For example,
        // colorContainer sits in slot 8 yet is the first view argument.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[8]
                , (HorizontalScrollView) bindings[7]
                , (DrawView) bindings[4]
                , (ImageView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[6]
                , (HorizontalScrollView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read. setRootTag then attaches this binding to
        // the root view, and invalidateAll schedules the first binding pass.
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
