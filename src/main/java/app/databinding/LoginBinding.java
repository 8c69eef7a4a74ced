/*
 * Binds the login form: mapBindings places ten id-marked views (app bar, toolbar, tip, account
 * field, code group, code field and button, password group and field, submit button) into slots 1
 * to 10 of an eleven-slot array, and the private constructor casts them into the base class's
 * parameter order before requesting the first bind. No variables are bound, so the only state is
 * mDirtyFlags, which executeBindings clears, hasPendingBindings tests and invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public class LoginBinding extends LoginFormBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTip, 3);
        sViewsWithIds.put(R.id.etAccount, 4);
        sViewsWithIds.put(R.id.vgCode, 5);
        sViewsWithIds.put(R.id.etCode, 6);
        sViewsWithIds.put(R.id.btnCode, 7);
        sViewsWithIds.put(R.id.vgPassword, 8);
        sViewsWithIds.put(R.id.etPassword, 9);
        sViewsWithIds.put(R.id.btn, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public LoginBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The base takes the app bar, then the button from slot 10, the code button from slot 7,
        // the account field, the code and password fields, the toolbar, the tip, the code group,
        // and last the password group, which is a TextInputLayout.
        super(component, view, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[10]
            , (Button) bindings[7]
            , (EmailAutoCompleteEditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[9]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextInputLayout) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized(this) {
                // Uses 0x2L rather than 0x1L; hasPendingBindings only checks for nonzero, so
                // either value marks work pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
