/*
 * Holds the views of one diary list item from the vh_diary_6 layout: a selection check box, mood
 * and weather icons, an image strip, a card with its content and footer layouts, and four text
 * views. The static bind methods turn a view inflated from that layout into this type, with bind
 * delegating to bindWithComponent and the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.DiaryListImageView;

public abstract class DiaryItemBinding6 extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ImageView moodIcon;

  public final DiaryListImageView imageList;

  public final ImageView weatherIcon;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final CardView cardView;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView contentText;

  public final TextView timeText;

  protected DiaryItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView moodIcon, DiaryListImageView imageList, ImageView weatherIcon,
      LinearLayout contentLayout, LinearLayout footerLayout, CardView cardView,
      TextView titleText, TextView dateText, TextView contentText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.moodIcon = moodIcon;
    this.imageList = imageList;
    this.weatherIcon = weatherIcon;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.cardView = cardView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Deprecated
  public static DiaryItemBinding6 bindWithComponent(View view, Object component) {
    // The cast holds only when view was inflated from vh_diary_6; the binding resolved for that
    // layout is returned.
    return (DiaryItemBinding6)ViewDataBinding.bind(component, view, R.layout.vh_diary_6);
  }

  public static DiaryItemBinding6 bind(View view) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
