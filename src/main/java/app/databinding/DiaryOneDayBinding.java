/*
 * Declares the view references of a one-day diary row and the static entry points for binding an
 * already inflated row. bind uses the default DataBindingComponent and goes through
 * bindWithComponent. That method asks ViewDataBinding.bind for the binding of layout
 * vh_diary_one_day and casts the result to this type. Fields are public final, set once in the
 * constructor from arguments a subclass resolves.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class DiaryOneDayBinding extends ViewDataBinding {
  public final ImageView audioIcon;

  public final ImageView categoryIcon;

  public final ImageView dotIcon;

  public final ImageView moodIcon;

  public final ImageView weatherIcon;

  public final LinearLayout contentContainer;

  public final LinearLayout headLayout;

  public final CheckBox checkBox;

  public final FlexboxLayout tagLayout;

  public final LinearLayout timeLayout;

  public final RelativeLayout rootLayout;

  public final TextView categoryText;

  public final TextView contentText;

  public final TextView msgText;

  public final TextView syncText;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView topText;

  public final LinearLayout imagesContainer;

  /**
   * Parameter order differs from field order and starts with checkBox. Assignments go by name, so
   * only the caller's argument order matters. Several parameters share a type (ImageView five
   * times, LinearLayout four times, TextView seven times), so a swapped argument still compiles.
   */
  protected DiaryOneDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView audioIcon, ImageView categoryIcon, ImageView dotIcon,
      ImageView moodIcon, ImageView weatherIcon, LinearLayout contentContainer,
      LinearLayout headLayout, FlexboxLayout tagLayout, LinearLayout timeLayout,
      RelativeLayout rootLayout, TextView categoryText, TextView contentText, TextView msgText,
      TextView syncText, TextView timeText, TextView titleText, TextView topText,
      LinearLayout imagesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioIcon = audioIcon;
    this.categoryIcon = categoryIcon;
    this.checkBox = checkBox;
    this.dotIcon = dotIcon;
    this.moodIcon = moodIcon;
    this.weatherIcon = weatherIcon;
    this.contentContainer = contentContainer;
    this.headLayout = headLayout;
    this.tagLayout = tagLayout;
    this.timeLayout = timeLayout;
    this.rootLayout = rootLayout;
    this.categoryText = categoryText;
    this.contentText = contentText;
    this.msgText = msgText;
    this.syncText = syncText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topText = topText;
    this.imagesContainer = imagesContainer;
  }

  @Deprecated
  public static DiaryOneDayBinding bindWithComponent(View root, Object bindingComponent) {
    // If the returned object is not a DiaryOneDayBinding, this cast throws ClassCastException.
    return (DiaryOneDayBinding)bind(bindingComponent, root, R.layout.vh_diary_one_day);
  }

  public static DiaryOneDayBinding bind(View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }
}
