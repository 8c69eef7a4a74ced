/*
 * Holds typed references to a bar of one Button, one ImageButton, the LinearLayout llButtons and
 * nine text labels. A subclass passes the views found in its layout to the protected constructor,
 * which keeps each in a public final field and hands the field count to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton ivMore;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final TextView tvLabel8;

  @NonNull
  public final TextView tvLabel9;

  /**
   * The parameter order differs from the field order: the nine labels come first, then ivMore,
   * llButtons and btnConfirm. A subclass must pass its views in exactly this order.
   */
  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4,
      TextView tvLabel5, TextView tvLabel6, TextView tvLabel7, TextView tvLabel8,
      TextView tvLabel9, ImageButton ivMore, LinearLayout llButtons, Button btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivMore = ivMore;
    this.llButtons = llButtons;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
  }
}
