/*
 * Binds a form layout with three edit texts and a material button. mapBindings gathers the root
 * and the four id-bearing views into a five-slot array, and the private constructor passes them to
 * the parent class. The dirty flag tracks whether a rebind is pending; no data is bound, so a
 * rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.material.button.MaterialButton;

public class LoginFormBinding extends MaterialInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etUrl, 1);
        sViewsWithIds.put(R.id.etAccount, 2);
        sViewsWithIds.put(R.id.etPassword, 3);
        sViewsWithIds.put(R.id.btnCheck, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRootLayout;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button comes first and the url field last, so the slot order 4, 2, 3, 1 must be
        // kept. The three fields share one type, so a swap would compile and silently assign the
        // wrong field.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
