/*
 * Declares the typed views of the vh_diary_time_line item: a time column, a CardView with a
 * background image, a header, title and content texts, an image container, a tag FlexboxLayout, an
 * audio icon and a checkbox. A subclass finds these views in the layout and passes them through
 * the protected constructor, which keeps each in a public final field. The static bind methods
 * attach a binding to a view already inflated from that layout, using the default component unless
 * one is given.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class DiaryTimeLineItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final FlexboxLayout llTag;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Holds the CardView registered under R.id.root, which is slot 10 in the implementation, not the
   * binding's root view. getRoot() still returns the outer LinearLayout in slot 0.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final LinearLayout vgImagesContainer;

  protected DiaryTimeLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, ImageView ivAudio, ImageView ivBg, ImageView ivCategory, ImageView ivDot,
      ImageView ivMood, ImageView ivWeather, LinearLayout llContentContainer, LinearLayout llHead,
      FlexboxLayout llTag, LinearLayout llTime, CardView root, TextView tvCategory,
      TextView tvContent, TextView tvDate, TextView tvDay, TextView tvMonth, TextView tvMsg,
      TextView tvSync, TextView tvTime, TextView tvTitle, TextView tvTop,
      LinearLayout vgImagesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivAudio = ivAudio;
    this.ivBg = ivBg;
    this.ivCategory = ivCategory;
    this.ivDot = ivDot;
    this.ivMood = ivMood;
    this.ivWeather = ivWeather;
    this.llContentContainer = llContentContainer;
    this.llHead = llHead;
    this.llTag = llTag;
    this.llTime = llTime;
    this.root = root;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvMsg = tvMsg;
    this.tvSync = tvSync;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.vgImagesContainer = vgImagesContainer;
  }

  /**
   * Supplies DataBindingUtil's default component, so callers without a custom component get the
   * same result as the two-argument form.
   */
  public static DiaryTimeLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiaryTimeLineItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiaryTimeLineItemBinding)bind(component, view, com.eldaza.day.R.layout.vh_diary_time_line);
  }
}
