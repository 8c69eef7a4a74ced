/*
 * Wires two text views, one for content and one for time, from a LinearLayout-rooted layout into
 * the parent binding. A single flag tracks pending rebinds. invalidateAll in the constructor sets
 * the flag and requests a rebind, and executeBindings then only clears it, since no variables are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ContentTimeBindingImpl extends TextPairBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvContent takes slot 1 and tvTime slot 2, which is also the order the constructor passes
        // them to the parent.
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ContentTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // views
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's marker tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so a rebind never sees an unassigned view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0. Any nonzero value makes hasPendingBindings true until
                // executeBindings clears it.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
