/*
 * Maps a layout with a LinearLayout root onto the fields of EmailLoginBinding. The public
 * constructor has mapBindings collect eight slots: the root in slot 0 and seven id-mapped views in
 * slots 1 to 7, as placed by the static table. The private constructor casts each slot to its
 * expected widget type and hands it to the superclass. executeBindings binds no data and only
 * clears the dirty flags, which invalidateAll raises and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.appbar.AppBarLayout;

public class ChangePasswordBinding extends EmailLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;


    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the root slot plus the seven table entries (indices 1 to 7); a new id needs both a
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 5
        // (R.id.etPasswordNew) is passed before slot 4 (R.id.etPasswordOld), so swapping these two
        // lines would swap the two edit fields.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (EmailAutoCompleteEditText) bindings[5]
                , (EmailAutoCompleteEditText) bindings[4]
                , (Toolbar) bindings[2]
                , (TextView) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // After the views are mapped, the root's plain tag is dropped and this binding is
        // registered on the root view through setRootTag.
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in this layout is bound from data, so a rebind pass only resets the flag to
            // zero.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTip, 3);
        sViewsWithIds.put(R.id.etPasswordOld, 4);
        sViewsWithIds.put(R.id.etPasswordNew, 5);
        sViewsWithIds.put(R.id.btn, 6);
        sViewsWithIds.put(R.id.btnForget, 7);
    }
}
