/*
 * Binds the views of the bind-mobile layout to public fields and wires its two buttons to a
 * BindMobileActivity. The constructor walks the inflated tree once, casts each slot of the mapped
 * array to its field, then marks everything dirty so a first binding is scheduled. setActivity
 * stores the activity, sets dirty bit 1 and requests a rebind. executeBindings later snapshots and
 * clears the flags under the object lock and, if bit 1 or 2 was set, points two cached click
 * listeners at the activity and attaches them to the buttons. Every read or write of the flags
 * happens inside a synchronized block.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldaza.day.R;
import com.eldaza.day.user.BindMobileActivity;

public class ActivityBindMobileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array filled by mapBindings; slots 0, 1 and 2 have no entry
     * here, so the root and the two buttons are not found through this map.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final Button btnBind;
    public final Button btnSendCode;
    public final EditText etAccount;
    public final EditText etCode;
    public final EditText etPassword;
    public final View lineCode;
    public final View linePassword;
    public final Toolbar toolbar;
    public final LinearLayout vgCode;
    public final LinearLayout vgPassword;
    private BindMobileActivity mActivity;
    /**
     * Each listener is created on the first binding pass that has an activity and then reused;
     * later passes only change which activity it forwards to.
     */
    private SendCodeClickListener mSendCodeListener;
    private BindClickListener mBindListener;
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a changed activity and bit 2 a full invalidation; the initial -1 sets every bit,
     * and markDirty in the constructor then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindMobileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 12 slots, one per view recorded for this layout; each cast below
        // must match the view type at that slot, or construction fails with a ClassCastException.
        Object[] bindings = this.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.btnBind = (Button) bindings[2];
        // The views that are not in sViewsWithIds (slots 0, 1 and 2) have their tags reset to null
        // once they sit in the array.
        this.btnBind.setTag((Object) null);
        this.btnSendCode = (Button) bindings[1];
        this.btnSendCode.setTag((Object) null);
        this.etAccount = (EditText) bindings[5];
        this.etCode = (EditText) bindings[7];
        this.etPassword = (EditText) bindings[10];
        this.lineCode = (View) bindings[8];
        this.linePassword = (View) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.toolbar = (Toolbar) bindings[4];
        this.vgCode = (LinearLayout) bindings[6];
        this.vgPassword = (LinearLayout) bindings[9];
        this.setRootTag(root);
        // Sets the flags to 2 and requests the first rebind, so the buttons' listeners are
        // assigned (as null) even before setActivity is called.
        this.markDirty();
    }

    public static ActivityBindMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged with this exact layout tag is accepted; a null or different tag
        // throws, and the message includes the tag found.
        if (!"layout/activity_bind_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityBindMobileBinding(bindingComponent, view);
        }
    }

    public void setActivity(BindMobileActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // ORs bit 1 in without dropping pending bits; for example flags 2 from markDirty
            // become 3, and 3 & 3 still triggers the listener update.
            this.mDirtyFlags |= 1L;
        }

        // Observers registered for property id 1 are notified first, then requestRebind schedules
        // executeBindings rather than running it inline.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setActivity call arriving
        // during the pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindMobileActivity activityGetSendCode = this.mActivity;
        ActivityBindMobileBinding.BindClickListener activityGetSendCodeBindMeJavaLangObjectObjectNull = null;
        ActivityBindMobileBinding.SendCodeClickListener activityGetSendCodeVgetSendCodeJavaLangObjectObjectNull = null;
        // Listeners are prepared only when bit 1 or bit 2 is set and an activity exists; with a
        // null activity both locals stay null.
        if ((dirtyFlags & 3L) != 0L && activityGetSendCode != null) {


            if (this.mSendCodeListener == null) {
                activityGetSendCodeVgetSendCodeJavaLangObjectObjectNull = new ActivityBindMobileBinding.SendCodeClickListener();
                this.mSendCodeListener = activityGetSendCodeVgetSendCodeJavaLangObjectObjectNull;
            } else {
                activityGetSendCodeVgetSendCodeJavaLangObjectObjectNull = this.mSendCodeListener;
            }

            // Because the activity is non-null inside this block, setActivity returns the same
            // cached instance.
            activityGetSendCodeVgetSendCodeJavaLangObjectObjectNull = activityGetSendCodeVgetSendCodeJavaLangObjectObjectNull.setActivity(activityGetSendCode);
            if (this.mBindListener == null) {
                activityGetSendCodeBindMeJavaLangObjectObjectNull = new ActivityBindMobileBinding.BindClickListener();
                this.mBindListener = activityGetSendCodeBindMeJavaLangObjectObjectNull;
            } else {
                activityGetSendCodeBindMeJavaLangObjectObjectNull = this.mBindListener;
            }

            activityGetSendCodeBindMeJavaLangObjectObjectNull = activityGetSendCodeBindMeJavaLangObjectObjectNull.setActivity(activityGetSendCode);
        }

        // Runs on any dirty pass even without an activity, so a null activity sets both buttons'
        // click listeners to null.
        if ((dirtyFlags & 3L) != 0L) {
            // btnBind forwards to the activity's bind method and btnSendCode to its sendCode
            // method, each receiving the clicked view.
            this.btnBind.setOnClickListener(activityGetSendCodeBindMeJavaLangObjectObjectNull);
            this.btnSendCode.setOnClickListener(activityGetSendCodeVgetSendCodeJavaLangObjectObjectNull);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has consumed the flags of the most
            // recent change.
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns rather than ORs; bit 2 alone satisfies the mask 3 checked in
            // executeBindings, so a pending bit 1 is not needed.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.etAccount, 5);
        sViewsWithIds.put(R.id.vgCode, 6);
        sViewsWithIds.put(R.id.etCode, 7);
        sViewsWithIds.put(R.id.lineCode, 8);
        sViewsWithIds.put(R.id.vgPassword, 9);
        sViewsWithIds.put(R.id.etPassword, 10);
        sViewsWithIds.put(R.id.linePassword, 11);
    }

    /**
     * Forwards clicks to BindMobileActivity.bind; executeBindings attaches it only after giving it
     * a non-null activity.
     */
    public static class BindClickListener implements View.OnClickListener {
        private BindMobileActivity mActivity;

        public ActivityBindMobileBinding.BindClickListener setActivity(BindMobileActivity activity) {
            this.mActivity = activity;
            // Returning null for a null activity lets the result go straight to
            // setOnClickListener, where null removes the listener.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mActivity.bind(arg0);
        }

    }

    /**
     * Same pattern as BindClickListener, but forwarding clicks to the activity's sendCode method.
     */
    public static class SendCodeClickListener implements View.OnClickListener {
        private BindMobileActivity mActivity;

        public ActivityBindMobileBinding.SendCodeClickListener setActivity(BindMobileActivity activity) {
            this.mActivity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mActivity.sendCode(arg0);
        }


    }
}
