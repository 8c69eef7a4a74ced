/*
 * Binds a font picker screen: a title, five font option text views, a next button and a scrolling
 * image frame inside a frame layout root. The public constructor gathers the views by id. The
 * private constructor forwards them to ButtonGridBinding and keeps the root. The dirty flag
 * methods only mark and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class FontPickerBinding extends ButtonGridBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        // Options font0 to font4 take slots 2 to 6 in order. Adding a sixth option would shift
        // btnNext and vgScrollingImage and change the array size in the constructor.
        sViewsWithIds.put(R.id.font0, 2);
        sViewsWithIds.put(R.id.font1, 3);
        sViewsWithIds.put(R.id.font2, 4);
        sViewsWithIds.put(R.id.font3, 5);
        sViewsWithIds.put(R.id.font4, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
        sViewsWithIds.put(R.id.vgScrollingImage, 8);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FontPickerBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the root plus eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FontPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The next button from slot 7 goes first, and the title from slot 1 comes after the five
        // options, following the superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending once construction is done, so the first executeBindings still
        // has something to clear.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
