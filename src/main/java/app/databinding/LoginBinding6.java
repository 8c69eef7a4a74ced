/*
 * Binds a login form inside a LinearLayout: a toolbar, URL, account and password fields, a loading
 * row with its text, a button, and several tip and link texts, all forwarded to the LoginBinding5
 * constructor. The public constructor has mapBindings fill thirteen slots, the private one casts
 * slot by slot and keeps slot 0 as the root, and invalidateAll then flags the binding and requests
 * a rebind. There are no bound variables, so executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class LoginBinding6 extends LoginBinding5 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twelve ids take slots 1 to 12; with the root in slot 0 the array passed to mapBindings
        // below has 13 entries.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTip, 2);
        sViewsWithIds.put(R.id.etUrl, 3);
        sViewsWithIds.put(R.id.etAccount, 4);
        sViewsWithIds.put(R.id.etPassword, 5);
        sViewsWithIds.put(R.id.llLoading, 6);
        sViewsWithIds.put(R.id.tvLoading, 7);
        sViewsWithIds.put(R.id.btn, 8);
        sViewsWithIds.put(R.id.tvTip2, 9);
        sViewsWithIds.put(R.id.tvLink1, 10);
        sViewsWithIds.put(R.id.tvLink2, 11);
        sViewsWithIds.put(R.id.tvJGTip, 12);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public LoginBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 (etAccount) and 3 (etUrl) are both cast to EmailAutoCompleteEditText and slot 5
        // (etPassword) to TextInputEditText; the order is button, account, password, url, loading
        // row, toolbar, then texts 12, 10, 11, 7, 2, 9.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.eldaza.day.view.EmailAutoCompleteEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.eldaza.day.view.EmailAutoCompleteEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
