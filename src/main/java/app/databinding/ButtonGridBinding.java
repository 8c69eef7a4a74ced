/*
 * Gives code direct handles on one confirm button, six text views and a frame layout of one screen
 * layout, so they are reached as fields rather than looked up by id each time. Every handle is
 * final and is assigned once in the protected constructor, which subclasses call with the views
 * already located.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonGridBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView leftText;

  public final TextView rightText;

  public final TextView extraText;

  public final TextView hintText;

  public final FrameLayout container;

  protected ButtonGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView titleText, TextView messageText, TextView leftText,
      TextView rightText, TextView extraText, TextView hintText, FrameLayout container) {
    // The base class takes the binding component, the root view and how many observable fields it
    // should track; this class only stores the view handles after that call.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.extraText = extraText;
    this.hintText = hintText;
    this.container = container;
  }
}
