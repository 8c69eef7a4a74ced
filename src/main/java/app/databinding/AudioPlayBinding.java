/*
 * Holds a layout's four image views, its progress bar and its title text as public final fields,
 * plus a bindable AudioPlayView variable whose setter each concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.audio.AudioPlayView;

public abstract class AudioPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirst;
  @NonNull
  public final ImageView ivFourth;
  @NonNull
  public final ImageView ivSecond;
  @NonNull
  public final ImageView ivThird;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView titleText;
  @Bindable
  protected com.eldaza.day.view.audio.AudioPlayView mAudioPlayView;
  /**
   * The parameter order differs from the field declaration order, so subclasses must pass the
   * images positionally as ivFirst, ivSecond, ivThird, ivFourth.
   */
  protected AudioPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirst, ImageView ivSecond, ImageView ivThird, ImageView ivFourth,
      ProgressBar progressBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
  public abstract void setAudioPlayView(@Nullable com.eldaza.day.view.audio.AudioPlayView audioPlayView);
}
