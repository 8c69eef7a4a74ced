/*
 * Binds a layout whose LinearLayout root holds an icon image, a title, a description and a switch.
 * mapBindings fills a five-slot array, and the private constructor casts the slots for the
 * superclass, keeps the root, tags it with this binding and marks it dirty. executeBindings only
 * clears that dirty state.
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

public class MenuItemBinding extends SwitchItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.menuIcon, 1);
        sViewsWithIds.put(R.id.menuTitle, 2);
        sViewsWithIds.put(R.id.menuDesc, 3);
        sViewsWithIds.put(R.id.menuSwitch, 4);
    }
    public MenuItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// The description in slot 3 is passed first and the title in slot 2 last, matching the
// superclass's parameter order. A view of another type at any of these ids makes its cast throw
// ClassCastException.
super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (Switch) bindings[4]
            , (TextView) bindings[2]
            );
this.linearLayout = (android.widget.LinearLayout) bindings[0];
this.linearLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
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

    private final LinearLayout linearLayout;
}
