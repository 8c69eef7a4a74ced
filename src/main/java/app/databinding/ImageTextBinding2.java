/*
 * Binds a layout whose LinearLayout root holds an image view and a text view. mapBindings fills a
 * three-slot array, and the private constructor passes the image (slot 1) and text (slot 2) to the
 * superclass. It keeps the root in frameLayout, tags the root with this binding and marks it
 * dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ImageTextBinding2 extends ImageTextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the indexes the private constructor reads: ivImage is read
        // back from bindings[1] and tvText from bindings[2].
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvText, 2);
    }
    public ImageTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (TextView) bindings[2]
            );
this.frameLayout = (android.widget.LinearLayout) bindings[0];
this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Instance Methods

    @Override
    protected void executeBindings() {
        synchronized(this) {
// Clearing the flags is the whole rebind, since this method evaluates nothing else.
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

    private final LinearLayout frameLayout;
}
