/*
 * Binds the backup screen's view tree. The public constructor walks the root view once with
 * mapBindings and uses the id table to place fourteen views at fixed slots in an array. The
 * private constructor then hands those slots, cast to their widget types, to BackupBindingBase's
 * fields, and keeps the root LinearLayout from slot 0. A single dirty flag is shared by
 * invalidateAll, hasPendingBindings and executeBindings. The constructor marks the flag dirty and
 * asks for a rebind, and executeBindings has no variables to apply, so it only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public class BackupBinding extends BackupBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 14 and slot 0 is
     * kept for the root, so the size passed to mapBindings must be 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.btnBackup, 4);
        sViewsWithIds.put(R.id.btnImageLoader, 5);
        sViewsWithIds.put(R.id.btnMove, 6);
        sViewsWithIds.put(R.id.llMove, 7);
        sViewsWithIds.put(R.id.etUrl, 8);
        sViewsWithIds.put(R.id.etAccount, 9);
        sViewsWithIds.put(R.id.etPassword, 10);
        sViewsWithIds.put(R.id.tvLoading, 11);
        sViewsWithIds.put(R.id.btnMoveStart, 12);
        sViewsWithIds.put(R.id.tvError, 13);
        sViewsWithIds.put(R.id.tvLost, 14);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 1.
     * Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public BackupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, sViewsWithIds));
    }

    private BackupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the table above. For example, btnMoveStart comes from slot 12
        // because R.id.btnMoveStart was put at 12. A wrong index would fail the cast or wire the
        // wrong widget.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[12], (EmailAutoCompleteEditText) bindings[9], (TextInputEditText) bindings[10], (EmailAutoCompleteEditText) bindings[8], (LinearLayout) bindings[7], (Toolbar) bindings[2], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping read on the root. setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll writes with. Returns true from construction
        // until the first executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag before requestRebind so the scheduled pass sees pending work. For
            // example, a flag of 0 after a pass becomes 1 here, and hasPendingBindings turns true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

}
