/*
 * Binds a layout whose FrameLayout root holds a text view and a copy button. mapBindings fills a
 * three-slot array (the root plus two ids). The private constructor hands the button and text view
 * to the superclass, then tags the root with this binding and marks it dirty so that a rebind is
 * scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class CopyTextBinding extends ButtonTextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.btnCopy, 2);
    }
    public CopyTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CopyTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// The button in slot 2 is passed before the text view in slot 1 because arguments follow the
// superclass's parameter order. A layout whose view types differ makes these casts throw
// ClassCastException.
super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
this.frameLayout = (android.widget.FrameLayout) bindings[0];
this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Instance Methods

    @Override
    protected void executeBindings() {
        synchronized(this) {
dirtyFlags = 0x0;        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    // Pending-change bits; all set until the first invalidateAll()
    private long dirtyFlags = 0xffffffffffffffffL;

    private final FrameLayout frameLayout;
}
