/*
 * Holds a layout's Lottie animation view, a MaterialButton, left and right images and a message
 * text as public final fields. The protected constructor assigns them once, after ViewDataBinding
 * is initialized with the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public abstract class LottieActionBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final ImageView leftImage;
  @NonNull
  public final ImageView rightImage;
  @NonNull
  public final TextView messageText;
  protected LottieActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, MaterialButton actionButton, ImageView leftImage,
      ImageView rightImage, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.actionButton = actionButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.messageText = messageText;
  }
}
