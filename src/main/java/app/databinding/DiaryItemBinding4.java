/*
 * Holds the views of a diary list item: a selection checkbox, three icons, a flexbox of tags,
 * eight numbered label texts and a footer, all inside a ForegroundLinearLayout. A subclass passes
 * the views to the protected constructor, and this class keeps them in final fields. The static
 * helpers attach a binding to an existing root inflated from layout vh_diary_4.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.foreground.ForegroundLinearLayout;
import com.google.android.flexbox.FlexboxLayout;

public abstract class DiaryItemBinding4 extends ViewDataBinding {
  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ForegroundLinearLayout itemLayout;

  /**
   * The labels are named labelText1 to labelText8 and told apart only by that number. Nothing in
   * this class sets their content.
   */
  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText6;

  @NonNull
  public final TextView labelText7;

  @NonNull
  public final TextView labelText8;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The eight labels and the three icons arrive as runs of identically typed parameters, so a
   * swapped argument still compiles but attaches the wrong view.
   */
  protected DiaryItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectCheckBox, ImageView icon1, ImageView icon2, ImageView icon3,
      FlexboxLayout tagsLayout, ForegroundLinearLayout itemLayout, TextView labelText1,
      TextView labelText2, TextView labelText3, TextView labelText4, TextView labelText5,
      TextView labelText6, TextView labelText7, TextView labelText8, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.tagsLayout = tagsLayout;
    this.itemLayout = itemLayout;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.footerLayout = footerLayout;
  }

  @Deprecated
  @NonNull
  public static DiaryItemBinding4 bindView(@NonNull View root,
      @Nullable Object bindingComponent) {
    // Returns the binding for root under layout vh_diary_4, cast to this type.
    return (DiaryItemBinding4)bind(bindingComponent, root, R.layout.vh_diary_4);
  }

  @NonNull
  public static DiaryItemBinding4 inflateView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }
}
