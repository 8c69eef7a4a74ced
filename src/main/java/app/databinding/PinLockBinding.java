/*
 * Holds the views of a PIN lock screen: a PinLockView keypad with its IndicatorDots, an image, a
 * keypad layout, two buttons and a title. A subclass passes these views to the protected
 * constructor, which only stores the references; nothing here attaches the dots to the keypad.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

public abstract class PinLockBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorDots indicatorDots;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PinLockView pinLockView;

  @NonNull
  public final LinearLayout keypadLayout;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView titleText;

  protected PinLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndicatorDots indicatorDots, ImageView imageView, PinLockView pinLockView,
      LinearLayout keypadLayout, Button button1, Button button2, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorDots = indicatorDots;
    this.imageView = imageView;
    this.pinLockView = pinLockView;
    this.keypadLayout = keypadLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.titleText = titleText;
  }
}
