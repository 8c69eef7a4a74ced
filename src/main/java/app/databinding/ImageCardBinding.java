/*
 * Binds a card layout holding one image: mapBindings returns two slots, the root CardView in slot
 * 0 and the image in slot 1, and the constructor hands the image to the superclass before
 * requesting a bind. The dirty flag is the only state, guarded by this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ImageCardBinding extends ImageCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final CardView rootCardView;

    public ImageCardBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }
    private ImageCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (ImageView) bindings[1]
            );
        // The root here is a CardView, not a LinearLayout, so this cast has to follow the layout's
        // root element.
        this.rootCardView = (CardView) bindings[0];
        this.rootCardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
        // The flag is written under the same lock hasPendingBindings reads it with; requestRebind
        // is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
