/*
 * Holds a foreground and a background image from the vh_image layout, plus a listener variable,
 * and converts a view of that layout into this type through the static bind methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.ImageItemHolder;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ImageView foregroundImage;

  public final ImageView backgroundImage;

  /**
   * Protected so the subclass that implements setListener can keep the value; it starts as null.
   */
  protected ImageItemHolder mListener;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView foregroundImage, ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foregroundImage = foregroundImage;
    this.backgroundImage = backgroundImage;
  }

  @Deprecated
  public static ImageItemBinding bindWithComponent(View view, Object component) {
    return (ImageItemBinding)ViewDataBinding.bind(component, view, R.layout.vh_image);
  }

  public static ImageItemBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so each concrete binding decides how the given listener reaches its views.
   */
  public abstract void setListener(ImageItemHolder listener);
}
