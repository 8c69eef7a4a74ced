/*
 * Exposes the thirteen views of the year page as final fields, set once by a subclass constructor
 * and read directly by callers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the toolbar, the count and summary texts and the image frame of the year page.
 */
public abstract class DayDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final FrameLayout vgScrollingImage;

  /**
   * Arguments are positional: eleven of them are TextViews, so passing two in swapped order
   * compiles but fills the wrong fields, for example tvAddress with tvAddressDesc.
   */
  protected DayDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      TextView tvAddress,
      TextView tvAddressDesc,
      TextView tvFirst,
      TextView tvFirstDesc,
      TextView tvNum,
      TextView tvPic,
      TextView tvText,
      TextView tvVoice,
      TextView tvWeather,
      TextView tvWeatherDesc,
      TextView tvYear,
      FrameLayout vgScrollingImage) {
    // ViewDataBinding is set up first; every field is assigned after it and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressDesc = tvAddressDesc;
    this.tvFirst = tvFirst;
    this.tvFirstDesc = tvFirstDesc;
    this.tvNum = tvNum;
    this.tvPic = tvPic;
    this.tvText = tvText;
    this.tvVoice = tvVoice;
    this.tvWeather = tvWeather;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvYear = tvYear;
    // vgScrollingImage is the only FrameLayout and the last argument.
    this.vgScrollingImage = vgScrollingImage;
  }
}
