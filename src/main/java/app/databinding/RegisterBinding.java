/*
 * Binds the registration screen and wires its two buttons to a RegisterActivity. setActivity
 * stores the activity, marks bit 0 dirty and requests a rebind. executeBindings then points two
 * reusable listener objects at that activity and installs them on the buttons, so a click calls
 * sendCode or register on it. The dirty flags are shared by setActivity, invalidateAll,
 * executeBindings and hasPendingBindings, which each touch them inside a block synchronized on
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.login.RegisterActivity;
import com.google.android.material.appbar.AppBarLayout;

public class RegisterBinding extends RegisterActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created lazily on the first bind pass that has a non-null activity, then reused and
     * re-pointed at whichever activity is current.
     */
    private RegisterClickListener mRegisterListener;
    private SendCodeClickListener mSendCodeListener;

    static {
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.etAccount, 5);
        sViewsWithIds.put(R.id.vgCode, 6);
        sViewsWithIds.put(R.id.etCode, 7);
        sViewsWithIds.put(R.id.lineCode, 8);
        sViewsWithIds.put(R.id.etPassword, 9);
        sViewsWithIds.put(R.id.etNickName, 10);
        sViewsWithIds.put(R.id.checkbox, 11);
        sViewsWithIds.put(R.id.tvLink, 12);
    }
    private final LinearLayout mRootView;

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots. Slots 1 and 2 have no id entry, so mapBindings fills them from the
        // views' own binding tags; the rest come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (CheckBox) bindings[11]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (EditText) bindings[10]
            , (EditText) bindings[9]
            , (View) bindings[8]
            , (Toolbar) bindings[4]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[6]
            );
        // Clears the tags on the two buttons that receive click listeners in executeBindings.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // bit 0: activity changed, bit 1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
    @SuppressWarnings("UnusedDeclaration")
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setActivity call made during this pass
        // sets its bit again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterActivity activity = this.mActivity;
        RegisterBinding.RegisterClickListener androidDatabindingAddressRegisterActivityRegisterAndroidViewViewOnClickListener = null;
        RegisterBinding.SendCodeClickListener androidDatabindingAddressRegisterActivitySendCodeAndroidViewViewOnClickListener = null;
        // Mask 0x3 covers both the activity bit and the full-rebind bit, so either one refreshes
        // the listeners; the constructor's invalidateAll value of 0x2 therefore runs this block on
        // the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity both listeners stay null, so the buttons below get null click
            // listeners, which removes any earlier handler.
            if (activity != null) {
                androidDatabindingAddressRegisterActivityRegisterAndroidViewViewOnClickListener = (((mRegisterListener == null) ? (mRegisterListener = new RegisterBinding.RegisterClickListener()) : mRegisterListener).setActivity(activity));
                androidDatabindingAddressRegisterActivitySendCodeAndroidViewViewOnClickListener = (((mSendCodeListener == null) ? (mSendCodeListener = new RegisterBinding.SendCodeClickListener()) : mSendCodeListener).setActivity(activity));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // firstButton gets the send-code listener and secondButton the register listener;
            // swapping these lines would swap what the buttons do.
            this.firstButton.setOnClickListener(androidDatabindingAddressRegisterActivitySendCodeAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(androidDatabindingAddressRegisterActivityRegisterAndroidViewViewOnClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setActivity(RegisterActivity Activity) {
        // The activity field is set before the flag, so the pass scheduled below reads the new
        // value.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property id 1 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static class SendCodeClickListener implements android.view.View.OnClickListener{
        private RegisterActivity value;
        /**
         * Returns null for a null activity so the caller installs no listener at all; otherwise it
         * returns this, ready to install.
         */
        public SendCodeClickListener setActivity(RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.sendCode(view); }
    }
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private RegisterActivity value;
        public RegisterClickListener setActivity(RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.register(view); }
    }
}
