/*
 * Exposes a layout's views as public final fields: five buttons, a back image button, two check
 * boxes, email and password inputs, a form container, two scroll views, a toolbar and three text
 * views. It also declares a bindable LoginActivity variable whose setter subclasses implement. The
 * protected constructor only forwards the binding component, root and field count to
 * ViewDataBinding and copies each view into its field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.login.LoginActivity;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginBinding2 extends ViewDataBinding {
  @NonNull
  public final Button buttonFour;
  @NonNull
  public final Button buttonOne;
  @NonNull
  public final Button buttonThree;
  @NonNull
  public final Button buttonTwo;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final Button buttonFive;
  @NonNull
  public final CheckBox agreeCheck;
  @NonNull
  public final CheckBox rememberCheck;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputEditText passwordInput;
  @NonNull
  public final LinearLayout formLayout;
  @NonNull
  public final ScrollView scrollViewOne;
  @NonNull
  public final ScrollView scrollViewTwo;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView hintText;
  @Bindable
  protected LoginActivity mLoginActivity;
  /**
   * Parameter order is not numeric: buttonFour comes before buttonOne, matching the field
   * declaration order. Subclasses must pass views positionally in exactly this sequence, or
   * same-typed buttons land in the wrong fields without any cast error.
   */
  protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFour, Button buttonOne, Button buttonThree, Button buttonTwo,
      ImageButton backButton, Button buttonFive, CheckBox agreeCheck, CheckBox rememberCheck,
      TextInputEditText emailInput, TextInputEditText passwordInput, LinearLayout formLayout,
      ScrollView scrollViewOne, ScrollView scrollViewTwo, Toolbar toolbar, TextView titleText,
      TextView subtitleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFour = buttonFour;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.backButton = backButton;
    this.buttonFive = buttonFive;
    this.agreeCheck = agreeCheck;
    this.rememberCheck = rememberCheck;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.formLayout = formLayout;
    this.scrollViewOne = scrollViewOne;
    this.scrollViewTwo = scrollViewTwo;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }
  public abstract void setLoginActivity(@Nullable LoginActivity loginActivity);
}
