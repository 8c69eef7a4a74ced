/*
 * Binds a layout whose LinearLayout root holds six inner LinearLayouts and six text views.
 * mapBindings fills a thirteen-slot array, and the private constructor casts each slot for the
 * superclass and tags the root with this binding. invalidateAll then marks it dirty and requests a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class MediaPickerBinding extends StatsGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run 1 to 12 in the order of these entries; 0 stays free for the root, which is why
        // mapBindings is asked for 13 slots.
        sViewsWithIds.put(R.id.llCamera, 1);
        sViewsWithIds.put(R.id.tvCamera, 2);
        sViewsWithIds.put(R.id.llGallery, 3);
        sViewsWithIds.put(R.id.tvGallery, 4);
        sViewsWithIds.put(R.id.llVideo, 5);
        sViewsWithIds.put(R.id.tvVideo, 6);
        sViewsWithIds.put(R.id.llFace, 7);
        sViewsWithIds.put(R.id.llAudio, 8);
        sViewsWithIds.put(R.id.tvAudio, 9);
        sViewsWithIds.put(R.id.tvMood, 10);
        sViewsWithIds.put(R.id.llDraw, 11);
        sViewsWithIds.put(R.id.tvPalette, 12);
    }
    public MediaPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MediaPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// Arguments follow the superclass's parameter order, not slot order: llAudio from slot 8 comes
// first, then llCamera from slot 1, and the text views start with tvAudio from slot 9.
super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            );
this.rootLayout = (android.widget.LinearLayout) bindings[0];
this.rootLayout.setTag(null);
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
                // Any earlier bits are replaced by this single bit, which is enough because only a
                // nonzero value is checked.
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    // Pending-change bits; all set until the first invalidateAll()
    private long dirtyFlags = 0xffffffffffffffffL;

    private final LinearLayout rootLayout;
}
