/*
 * Holds final references to an animation view, a close button, an action button and a message
 * text, each set once by the subclass constructor that resolves them from the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final ImageButton closeButton;

  public final Button actionButton;

  public final TextView messageText;

  protected AnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ImageButton closeButton, Button actionButton,
      TextView messageText) {
    // The local field count goes straight to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }
}
