/*
 * Collects final handles to the views a diary detail screen uses: a cover image, a toolbar, the
 * layouts that group the content, and text views for title, subtitle, date, mood, weather, tag,
 * comment, count and the edit, action, share, delete, reminder and favorite entries. Subclasses
 * pass all twenty-one views to the protected constructor once, and the fields never change after
 * that. The root view and the observed-field count go to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class DiaryDetailBinding3 extends ViewDataBinding {
  public final ImageView coverImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final TextView dateText;

  public final TextView moodText;

  public final TextView weatherText;

  /**
   * tagText, countText and actionText are typed AppCompatTextView, so a subclass must pass views
   * of that type in those three positions.
   */
  public final AppCompatTextView tagText;

  public final TextView commentText;

  public final AppCompatTextView countText;

  public final TextView editText;

  public final AppCompatTextView actionText;

  public final TextView shareText;

  public final TextView deleteText;

  public final TextView reminderText;

  public final TextView favoriteText;

  public final LinearLayout headerLayout;

  public final LinearLayout bodyLayout;

  public final FrameLayout imageContainer;

  public final LinearLayout footerLayout;

  public final LinearLayout bottomLayout;

  /**
   * Parameters follow the field declaration order one to one, so adding a view means adding a
   * field, a parameter in the same position and an assignment below.
   */
  protected DiaryDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, TextView subtitleText, Toolbar toolbar,
      TextView dateText, TextView moodText, TextView weatherText, AppCompatTextView tagText,
      TextView commentText, AppCompatTextView countText, TextView editText,
      AppCompatTextView actionText, TextView shareText, TextView deleteText,
      TextView reminderText, TextView favoriteText, LinearLayout headerLayout,
      LinearLayout bodyLayout, FrameLayout imageContainer, LinearLayout footerLayout,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.dateText = dateText;
    this.moodText = moodText;
    this.weatherText = weatherText;
    this.tagText = tagText;
    this.commentText = commentText;
    this.countText = countText;
    this.editText = editText;
    this.actionText = actionText;
    this.shareText = shareText;
    this.deleteText = deleteText;
    this.reminderText = reminderText;
    this.favoriteText = favoriteText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.imageContainer = imageContainer;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
  }
}
