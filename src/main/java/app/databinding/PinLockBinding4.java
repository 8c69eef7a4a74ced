/*
 * Holds final handles to a PIN entry screen: a PinLockView with its IndicatorDots, a logo image, a
 * title and a clear button, all set once through the protected constructor. The views are only
 * stored; nothing here attaches the dots to the PIN view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

public abstract class PinLockBinding4 extends ViewDataBinding {
  public final Button clearButton;

  public final IndicatorDots indicatorDots;

  public final ImageView logoImage;

  public final PinLockView pinLockView;

  public final TextView titleText;

  protected PinLockBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearButton, IndicatorDots indicatorDots, ImageView logoImage,
      PinLockView pinLockView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.indicatorDots = indicatorDots;
    this.logoImage = logoImage;
    this.pinLockView = pinLockView;
    this.titleText = titleText;
  }
}
