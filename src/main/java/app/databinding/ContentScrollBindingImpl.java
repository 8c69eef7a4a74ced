/*
 * Finds the scrolling text screen's views by id and passes them to ContentScrollBinding.
 * mapBindings fills a four-slot array in which slot 0 holds the root, and here the root is the
 * container itself rather than a separate root field. With no variables bound, dirtyFlags only
 * records whether a rebind is queued, and executeBindings clears it without setting any view
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ContentScrollBindingImpl extends ContentScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
    }

    private long dirtyFlags = -1L;

    public ContentScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The array length of 4 is one more than the highest slot, which is 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ContentScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[0]
            , (NestedScrollView) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            );
        // The container is the root view, so its plain tag is cleared before setRootTag attaches
        // this binding to it.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
