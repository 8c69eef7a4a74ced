/*
 * Binds the login screen's views to typed fields and wires the login, register and forgot-password
 * buttons to a LoginActivity. setActivity records the activity, sets dirty bit 0x1 and requests a
 * rebind. executeBindings swaps the flags to zero under the lock and, when either low bit is set,
 * fills three cached listener objects with the activity and sets them on the buttons. The account
 * field, password field and btnWX image button are only exposed, with no listener attached here.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.login.LoginActivity;

public class LoginActivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.etAccount maps to 6, so etAccount is read from bindings[6]; slots 0 to 3 hold the root
     * and the login, register and forget-password buttons.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.etAccount, 6);
        sViewsWithIds.put(R.id.etPassword, 7);
        sViewsWithIds.put(R.id.btnWX, 8);
    }

    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.Button btnForgetPassword;
    public final android.widget.Button btnLogin;
    public final android.widget.Button btnRegister;
    public final android.widget.ImageButton btnWX;
    public final com.eldaza.day.view.EmailAutoCompleteEditText etAccount;
    public final android.widget.EditText etPassword;
    private final android.widget.LinearLayout root;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private LoginActivity activity;
    // listeners
    private RegisterClickListener registerListener;
    private ForgetPasswordClickListener forgetPasswordListener;
    private LoginClickListener loginListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8; btnWX at 8 is the highest index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[4];
        this.btnForgetPassword = (android.widget.Button) bindings[3];
        // Tags are cleared on the root and on the three buttons that get listeners; views found by
        // id keep theirs.
        this.btnForgetPassword.setTag(null);
        this.btnLogin = (android.widget.Button) bindings[1];
        this.btnLogin.setTag(null);
        this.btnRegister = (android.widget.Button) bindings[2];
        this.btnRegister.setTag(null);
        this.btnWX = (android.widget.ImageButton) bindings[8];
        this.etAccount = (com.eldaza.day.view.EmailAutoCompleteEditText) bindings[6];
        this.etPassword = (android.widget.EditText) bindings[7];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        setRootTag(root);
        // The first rebind, with flags 0x2 and no activity, sets null listeners, so the buttons
        // have no click handlers until setActivity is called.
        invalidateAll();
    }

    public static LoginActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check too, so this exception is
        // thrown instead of a NullPointerException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActivityBinding(bindingComponent, view);
    }

    public void setActivity(LoginActivity Activity) {
        this.activity = Activity;
        // The bit is set under the lock that executeBindings uses to take and clear the flags, so
        // a concurrent reset cannot drop it.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property id 1, then schedules executeBindings through requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // After this copy the binding counts as clean; a setActivity during the rest of the
            // pass sets a new bit and triggers another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginActivity activityJavaLangObjectNull = activity;
        RegisterClickListener activityRegisterOnClickAndroidViewViewOnClickListener = null;
        LoginClickListener activityLoginAndroidViewViewOnClickListener = null;
        ForgetPasswordClickListener activityForgetPasswordAndroidViewViewOnClickListener = null;

        // Example: after setActivity the flags are 0x1, and 0x1 & 0x3 = 1, so the listeners are
        // rebuilt; flags of 0 give 0 and nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {

            if (activityJavaLangObjectNull != null) {
                // activity.register(View)
                {
                    // create listener
                    RegisterClickListener tmpActivityRegisterOnClickAndroidViewViewOnClickListener = registerListener;
                    // Reuses the existing instance, so repeated setActivity calls do not allocate
                    // new listeners.
                    if (registerListener == null) {
                        tmpActivityRegisterOnClickAndroidViewViewOnClickListener = new RegisterClickListener();
                    }
                    registerListener = tmpActivityRegisterOnClickAndroidViewViewOnClickListener;
                    // Returns the same listener, because the activity is non-null here.
                    activityRegisterOnClickAndroidViewViewOnClickListener = tmpActivityRegisterOnClickAndroidViewViewOnClickListener.setActivity(activityJavaLangObjectNull);
                }
                // activity.forgetPassword(View)
                {
                    // create listener
                    ForgetPasswordClickListener tmpActivityForgetPasswordAndroidViewViewOnClickListener = forgetPasswordListener;
                    if (forgetPasswordListener == null) {
                        tmpActivityForgetPasswordAndroidViewViewOnClickListener = new ForgetPasswordClickListener();
                    }
                    forgetPasswordListener = tmpActivityForgetPasswordAndroidViewViewOnClickListener;
                    activityForgetPasswordAndroidViewViewOnClickListener = tmpActivityForgetPasswordAndroidViewViewOnClickListener.setActivity(activityJavaLangObjectNull);
                }
                // activity.login(View)
                {
                    // create listener
                    LoginClickListener tmpActivityLoginAndroidViewViewOnClickListener = loginListener;
                    if (loginListener == null) {
                        tmpActivityLoginAndroidViewViewOnClickListener = new LoginClickListener();
                    }
                    loginListener = tmpActivityLoginAndroidViewViewOnClickListener;
                    activityLoginAndroidViewViewOnClickListener = tmpActivityLoginAndroidViewViewOnClickListener.setActivity(activityJavaLangObjectNull);
                }
            }
        }
        // Kept separate from the block above, so a null activity still reaches here and clears all
        // three listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnForgetPassword.setOnClickListener(activityForgetPasswordAndroidViewViewOnClickListener);
            this.btnLogin.setOnClickListener(activityLoginAndroidViewViewOnClickListener);
            this.btnRegister.setOnClickListener(activityRegisterOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero after construction, setActivity or invalidateAll, until executeBindings
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending 0x1; because executeBindings treats either bit the same,
                // the activity is still rebound.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Calls the activity's forgetPassword with the clicked view; the binding attaches an instance
     * only after giving it a non-null activity.
     */
    public static class ForgetPasswordClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public ForgetPasswordClickListener setActivity(LoginActivity value) {
            this.value = value;
            // Null in, null out, so the result can be passed to setOnClickListener to remove the
            // handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.forgetPassword(view);        }
    }
    /**
     * Forwards clicks to login(view) on the held activity.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public LoginClickListener setActivity(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.login(view);        }
    }
    /**
     * Forwards clicks to register(view) on the held activity.
     */
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public RegisterClickListener setActivity(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.register(view);        }
    }
}
