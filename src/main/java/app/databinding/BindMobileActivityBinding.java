/*
 * Wires the bind-mobile screen's two buttons to methods on a BindMobileActivity. The constructor
 * maps the views under the root into a 12-slot array, hands them to the parent binding and marks
 * everything dirty. setActivity stores the activity, sets a dirty bit and requests a rebind.
 * executeBindings then consumes the dirty bits and, when the activity or the whole binding has
 * changed, attaches two cached click listeners that forward clicks to the activity's bind and
 * sendCode methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.user.BindMobileActivity;
import com.google.android.material.appbar.AppBarLayout;

public class BindMobileActivityBinding extends app.databinding.BindMobileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 and 2
   * have no entry because those two buttons are found through their binding tags rather than by
   * id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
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

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // listeners handed to the buttons, created once and reused
  private SendCodeClickListener mActivitySendCodeAndroidViewViewOnClickListener;

  /**
   * Both listeners are created lazily on the first rebind that has an activity, then reused. Later
   * rebinds only change which activity they point at.
   */
  private BindClickListener mActivityBindAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 means the activity changed and bit 0x2 means invalidateAll was called. Starting at -1
   * sets every bit.
   */
  private long mDirtyFlags = -1L;

  public BindMobileActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private BindMobileActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (Button) bindings[2]
        , (Button) bindings[1]
        , (EditText) bindings[5]
        , (EditText) bindings[7]
        , (EditText) bindings[10]
        , (View) bindings[8]
        , (View) bindings[11]
        , (Toolbar) bindings[4]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[9]
        );
    // Clearing the tags that the view mapping relied on removes the binding markers once the
    // buttons have been found.
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the root view back to this binding, so a later lookup of the root's binding returns
    // this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Flags are read and cleared under the lock. A setActivity call racing with this method
    // therefore either lands in this pass or leaves its bit set for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindMobileActivity activity = this.activity;

    BindClickListener activityBindAndroidViewViewOnClickListener = null;
    SendCodeClickListener activitySendCodeAndroidViewViewOnClickListener = null;

    // The mask 0x3 covers both bits. For example, calling setActivity after construction leaves
    // 0x2 | 0x1 = 0x3, so the listeners are rebuilt once for both changes.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null activity both locals stay null, so each button is given a null listener and
      // stops forwarding clicks.
      if (activity != null) {
        // read activity::bind
        activityBindAndroidViewViewOnClickListener = (mActivityBindAndroidViewViewOnClickListener == null) ? (mActivityBindAndroidViewViewOnClickListener = new BindClickListener()) : mActivityBindAndroidViewViewOnClickListener;
        activityBindAndroidViewViewOnClickListener = activityBindAndroidViewViewOnClickListener.withActivity(activity);
        // read activity::sendCode
        activitySendCodeAndroidViewViewOnClickListener = (mActivitySendCodeAndroidViewViewOnClickListener == null) ? (mActivitySendCodeAndroidViewViewOnClickListener = new SendCodeClickListener()) : mActivitySendCodeAndroidViewViewOnClickListener;
        activitySendCodeAndroidViewViewOnClickListener = activitySendCodeAndroidViewViewOnClickListener.withActivity(activity);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.confirmButton.setOnClickListener(activityBindAndroidViewViewOnClickListener);
      this.cancelButton.setOnClickListener(activitySendCodeAndroidViewViewOnClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      {
        // Returns true while any dirty bit remains, that is, until executeBindings has run since
        // the last change.
        return mDirtyFlags != 0;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing drops any other pending bit. That is harmless, because 0x2
      // alone already passes the 0x3 mask in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setActivity(@Nullable BindMobileActivity Activity) {
    this.activity = Activity;
    synchronized(this) {
      // Setting bit 0x1 records the change. The rebind requested below then runs executeBindings,
      // which reads the new activity.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * Calls bind on whichever activity withActivity stored last. The same instance stays attached to
   * the button, so a later withActivity call redirects clicks without setting a new listener.
   */
  public static class BindClickListener implements android.view.View.OnClickListener{
    private BindMobileActivity value;
    @Override
    public void onClick(View arg0) {
      value.bind(arg0);
    }

    public BindClickListener withActivity(BindMobileActivity value) {
      this.value = value;
      // Because a null activity returns null, the result can be handed directly to
      // setOnClickListener.
      return value == null ? null : this;
    }
  }
  /**
   * Follows the same pattern as BindClickListener, but forwards clicks to sendCode instead.
   */
  public static class SendCodeClickListener implements android.view.View.OnClickListener{
    private BindMobileActivity value;
    @Override
    public void onClick(View arg0) {
      value.sendCode(arg0);
    }

    public SendCodeClickListener withActivity(BindMobileActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
}
