/*
 * Keeps final handles to a Lottie animation view and two text views of one layout, assigned once
 * through the protected constructor, while the base class receives the root view and the
 * observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final TextView titleText;

  public final TextView subtitleText;

  protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
