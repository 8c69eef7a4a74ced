/*
 * Finds the views of a font picker layout and passes them to ButtonBarBinding: a close button, the
 * tvEdit control, the ll container and nine font entries. The layout has no variables, so the
 * dirty flags only track whether a binding pass is pending, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class FontPickerBinding2 extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Font ids do not take slots in name order. font8 gets slot 9 and font7 gets slot 10, ahead of
     * font5 and font6 in slots 11 and 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.tvEdit, 2);
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.font0, 4);
        sViewsWithIds.put(R.id.font1, 5);
        sViewsWithIds.put(R.id.font2, 6);
        sViewsWithIds.put(R.id.font3, 7);
        sViewsWithIds.put(R.id.font4, 8);
        sViewsWithIds.put(R.id.font8, 9);
        sViewsWithIds.put(R.id.font7, 10);
        sViewsWithIds.put(R.id.font5, 11);
        sViewsWithIds.put(R.id.font6, 12);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;


    public FontPickerBinding2(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots hold the root plus twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FontPickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nine TextViews go to the superclass in font0 to font8 order, so the slots are read
        // as 4 to 8, then 11, 12, 10, 9. For example, font5's view in slot 11 becomes the sixth
        // TextView argument. This pairing must be kept if the id map changes.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (ImageButton) bindings[1]
                , (LinearLayout) bindings[3]
                , (Button) bindings[2]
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
