/*
 * Exposes the ten views of the password reset form as final fields that a subclass constructor
 * sets once. Callers use the inputs, buttons and the code and password rows directly; this class
 * holds them and does no work of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the password reset form: account, code and new password inputs and their buttons.
 */
public abstract class LoginFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final EmailAutoCompleteEditText accountEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Arguments are positional: submitButton and sendCodeButton are both Buttons, and codeEdit and
   * passwordEdit both EditTexts, so a swapped pair compiles but fills the wrong field.
   */
  protected LoginFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      Button submitButton,
      Button sendCodeButton,
      EmailAutoCompleteEditText accountEdit,
      EditText codeEdit,
      EditText passwordEdit,
      Toolbar toolbar,
      TextView hintText,
      LinearLayout codeLayout,
      TextInputLayout passwordLayout) {
    // ViewDataBinding gets the root and field count first; the views are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.sendCodeButton = sendCodeButton;
    // accountEdit is the only EmailAutoCompleteEditText, so the compiler checks its position.
    this.accountEdit = accountEdit;
    this.codeEdit = codeEdit;
    this.passwordEdit = passwordEdit;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.codeLayout = codeLayout;
    // passwordLayout is a TextInputLayout, a different type from codeLayout, which is a plain
    // LinearLayout.
    this.passwordLayout = passwordLayout;
  }
}
