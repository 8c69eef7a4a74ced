/*
 * Holds a layout's image view and title text as public final fields, set once in the protected
 * constructor that concrete subclasses call after handing the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView titleText;
  protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
