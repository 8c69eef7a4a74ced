/*
 * Binds a note editor made of a LinearLayout root and one EditText, passed to the TextInputBinding
 * constructor. mapBindings fills two slots, root and editor; the constructor then clears the root
 * tag, attaches the binding and calls invalidateAll, which sets mDirtyFlags to 0x1 and requests a
 * rebind that executeBindings answers by resetting the flags to 0.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class NoteEditBinding extends TextInputBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etContent, 1);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public NoteEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One id plus the root slot gives 2; bindings[1] is the etContent view cast below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NoteEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view, the EditText included, is written here.
        synchronized(this) {
            mDirtyFlags = 0L;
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

    /**
     * Unlike executeBindings(), this leaves a non-zero value, so hasPendingBindings() returns true afterwards.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
