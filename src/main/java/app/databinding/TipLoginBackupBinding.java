/*
 * Exposes the title, message, negative button and positive button of the vh_tip_login_backup
 * layout as public final fields, filled by the protected constructor. The static bind methods wrap
 * a view already inflated from that layout; the one-argument form supplies DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class TipLoginBackupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  protected TipLoginBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNegative, Button btnPositive, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public static TipLoginBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipLoginBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding to build over the view. The cast relies on
    // that binding being a TipLoginBackupBinding.
    return (TipLoginBackupBinding)bind(component, view, R.layout.vh_tip_login_backup);
  }
}
