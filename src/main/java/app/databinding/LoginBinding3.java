/*
 * Binds a login layout to a LoginActivity. setLoginActivity stores the activity and sets dirty bit
 * 1, and invalidateAll sets bit 2. executeBindings then gives three buttons cached click listeners
 * that call forgetPassword, login and register on the activity. The remaining seventeen-slot
 * views, including inputs, checkboxes, scroll views and the toolbar, are found by ID and passed to
 * LoginBinding2 without further binding. With a null activity, the three buttons end up with null
 * listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.login.LoginActivity;
import com.google.android.material.textfield.TextInputEditText;

public class LoginBinding3 extends LoginBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 4 to 17. Slots 1 to 3 are located during mapping instead, and their tags are
     * cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the activity changed and bit 2 means a full rebind; both are accessed only under
     * synchronized(this).
     */
    private long dirtyFlags;

    /**
     * Each listener is created once and then reused, with only its activity replaced on each
     * rebind.
     */
    private LoginClickListener loginListener;
    private ForgetPasswordClickListener forgetPasswordListener;
    private RegisterClickListener registerListener;

    public LoginBinding3(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root at 0, three buttons found through tags at 1 to 3, and fourteen views
        // found by ID at 4 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow LoginBinding2's parameter order, not slot order. For example, slot
        // 3 is passed first and slot 1 second.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[1], (Button) bindings[10],
                (Button) bindings[2], (ImageButton) bindings[16], (Button) bindings[6], (CheckBox) bindings[14],
                (CheckBox) bindings[8], (TextInputEditText) bindings[12], (TextInputEditText) bindings[13],
                (LinearLayout) bindings[7], (ScrollView) bindings[11], (ScrollView) bindings[5], (Toolbar) bindings[4],
                (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[9]);
        dirtyFlags = -1L;
        // These three buttons carry click bindings; their tags are reset to null once they have
        // been mapped.
        buttonOne.setTag(null);
        buttonTwo.setTag(null);
        buttonFour.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            // Taking and clearing the bits together means a setter call during the rebind sets a
            // bit again for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        LoginActivity activity = mLoginActivity;
        LoginClickListener loginListener = null;
        ForgetPasswordClickListener forgetPasswordListener = null;
        RegisterClickListener registerListener = null;

        if ((flags & 3) != 0 && activity != null) {
            if (this.loginListener == null) {
                this.loginListener = new LoginClickListener();
            }
            loginListener = this.loginListener.setActivity(activity);
            if (this.forgetPasswordListener == null) {
                this.forgetPasswordListener = new ForgetPasswordClickListener();
            }
            forgetPasswordListener = this.forgetPasswordListener.setActivity(activity);
            if (this.registerListener == null) {
                this.registerListener = new RegisterClickListener();
            }
            registerListener = this.registerListener.setActivity(activity);
        }

        // Mask 3 matches either bit; for example, construction followed by setLoginActivity leaves
        // 2 | 1 = 3 for one pass. With a null activity, each setActivity returns null, so all
        // three buttons get null listeners.
        if ((flags & 3) != 0) {
            loginListener = (this.loginListener == null ? (this.loginListener = new LoginClickListener()) : this.loginListener).setActivity(activity);
            forgetPasswordListener = (this.forgetPasswordListener == null ? (this.forgetPasswordListener = new ForgetPasswordClickListener()) : this.forgetPasswordListener).setActivity(activity);
            registerListener = (this.registerListener == null ? (this.registerListener = new RegisterClickListener()) : this.registerListener).setActivity(activity);
            // buttonOne calls forgetPassword, buttonTwo calls login and buttonFour calls register.
            buttonOne.setOnClickListener(forgetPasswordListener);
            buttonTwo.setOnClickListener(loginListener);
            buttonFour.setOnClickListener(registerListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 alone still passes the
            // mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setLoginActivity(LoginActivity activity) {
        this.mLoginActivity = activity;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of property id 1, then schedules the rebind that applies the new
        // activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static class LoginClickListener implements View.OnClickListener {
        private LoginActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.login(arg0);
        }

        public LoginClickListener setActivity(LoginActivity activity) {
            this.activity = activity;
            // Returns null for a null activity, so the caller's setOnClickListener removes the
            // listener.
            return (activity == null) ? null : this;
        }
    }

    public static class ForgetPasswordClickListener implements View.OnClickListener {
        private LoginActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.forgetPassword(arg0);
        }

        public ForgetPasswordClickListener setActivity(LoginActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }
    }

    public static class RegisterClickListener implements View.OnClickListener {
        private LoginActivity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.register(arg0);
        }

        public RegisterClickListener setActivity(LoginActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }
    }

    static {
        // Populated once at class load, before any constructor calls mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.toolbar, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.llWXLogin, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.btnWXLogin, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.llLinkWX, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.checkboxWX, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.tvLinkWX, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.btnOther, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.llOtherLogin, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.etAccount, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.etPassword, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.checkbox, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.tvLink2, 15);
        sViewsWithIds.put(com.eldaza.day.R.id.btnWX, 16);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDesc, 17);
    }
}
