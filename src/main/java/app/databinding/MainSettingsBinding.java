/*
 * Exposes a layout's views as public final fields: an app bar and toolbar, six buttons, five
 * LinearLayouts and twenty-one TextViews. It declares no bindable variable, so besides holding
 * views it only initializes ViewDataBinding with the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFirst;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final Button btnSecond;
  @NonNull
  public final LinearLayout llFirst;
  @NonNull
  public final LinearLayout llSecond;
  @NonNull
  public final LinearLayout llThird;
  @NonNull
  public final LinearLayout llFourth;
  @NonNull
  public final LinearLayout llFifth;
  @NonNull
  public final Button btnThird;
  @NonNull
  public final Button btnFourth;
  @NonNull
  public final Toolbar toolbar;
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
  @NonNull
  public final TextView tvLabel10;
  @NonNull
  public final TextView tvLabel11;
  @NonNull
  public final TextView tvLabel12;
  @NonNull
  public final TextView tvLabel13;
  @NonNull
  public final TextView tvLabel14;
  @NonNull
  public final TextView tvLabel15;
  @NonNull
  public final TextView tvLabel16;
  @NonNull
  public final TextView tvLabel17;
  @NonNull
  public final TextView tvLabel18;
  @NonNull
  public final TextView tvLabel19;
  @NonNull
  public final TextView tvLabel20;
  @NonNull
  public final TextView tvLabel21;
  @NonNull
  public final Button btnFifth;
  @NonNull
  public final Button btnSixth;
  /**
   * Parameter order interleaves types: btnSecond sits between appBar and llFirst, and btnFifth and
   * btnSixth come only after all 21 labels, so callers must follow this exact order. Because the
   * 21 TextView parameters share a type, a misplaced label compiles and runs but lands in the
   * wrong field.
   */
  protected MainSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, AppBarLayout appBar, Button btnSecond, LinearLayout llFirst,
      LinearLayout llSecond, LinearLayout llThird, LinearLayout llFourth, LinearLayout llFifth,
      Button btnThird, Button btnFourth, Toolbar toolbar, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvLabel4, TextView tvLabel5, TextView tvLabel6, TextView tvLabel7,
      TextView tvLabel8, TextView tvLabel9, TextView tvLabel10, TextView tvLabel11,
      TextView tvLabel12, TextView tvLabel13, TextView tvLabel14, TextView tvLabel15,
      TextView tvLabel16, TextView tvLabel17, TextView tvLabel18, TextView tvLabel19,
      TextView tvLabel20, TextView tvLabel21, Button btnFifth, Button btnSixth) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow parameter order, not field declaration order. They are independent of
    // each other, so reordering them changes nothing, but every final field must be assigned
    // exactly once here.
    this.btnFirst = btnFirst;
    this.appBar = appBar;
    this.btnSecond = btnSecond;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.llFourth = llFourth;
    this.llFifth = llFifth;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.toolbar = toolbar;
    // Labels are copied in numeric order; tvLabel1 is the twelfth view parameter and tvLabel21 the
    // thirty-second.
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
    this.tvLabel10 = tvLabel10;
    this.tvLabel11 = tvLabel11;
    this.tvLabel12 = tvLabel12;
    this.tvLabel13 = tvLabel13;
    this.tvLabel14 = tvLabel14;
    this.tvLabel15 = tvLabel15;
    this.tvLabel16 = tvLabel16;
    this.tvLabel17 = tvLabel17;
    this.tvLabel18 = tvLabel18;
    this.tvLabel19 = tvLabel19;
    this.tvLabel20 = tvLabel20;
    this.tvLabel21 = tvLabel21;
    // The last two buttons are the final two parameters (33rd and 34th), after every label.
    this.btnFifth = btnFifth;
    this.btnSixth = btnSixth;
  }
}
