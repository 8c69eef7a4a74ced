/*
 * Exposes the sixteen views of the sync screen as final fields, filled once by a subclass
 * constructor and read directly by callers. The radio buttons, the group, the input and status
 * rows and the texts are only held here; nothing in this class reads or changes them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the sync screen: the target choice, the account form, the status row and their texts.
 */
public abstract class LoginBinding7 extends ViewDataBinding {
  @NonNull
  public final Button btnMove;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rgSync;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvJgyDesc;

  @NonNull
  public final TextView tvJgy;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvJgyTip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvRemoteDesc;

  /**
   * Arguments are positional and several share a type: two EditTexts, three RadioButtons, two
   * LinearLayouts and six TextViews. Passing any two of the same type in swapped order compiles
   * but gives each field the other view, for example etAccount the password box.
   */
  protected LoginBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMove,
      EditText etAccount,
      EditText etPassword,
      LinearLayout llInput,
      LinearLayout llStatus,
      RadioButton rb1,
      RadioButton rb2,
      RadioButton rb3,
      RadioGroup rgSync,
      Toolbar toolbar,
      TextView tvJgyDesc,
      TextView tvJgy,
      TextView tvNote,
      TextView tvJgyTip,
      TextView tvStatus,
      TextView tvRemoteDesc) {
    // The base is set up before any field, and each field is then written exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMove = btnMove;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.llInput = llInput;
    this.llStatus = llStatus;
    // rb1, rb2 and rb3 are assigned in the same order as their parameters.
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rgSync = rgSync;
    this.toolbar = toolbar;
    this.tvJgyDesc = tvJgyDesc;
    this.tvJgy = tvJgy;
    this.tvNote = tvNote;
    this.tvJgyTip = tvJgyTip;
    this.tvStatus = tvStatus;
    // tvRemoteDesc is the last parameter and the last field set.
    this.tvRemoteDesc = tvRemoteDesc;
  }
}
