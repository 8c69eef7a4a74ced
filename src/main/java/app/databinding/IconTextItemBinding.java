/*
 * Keeps final handles to one icon image and one text view of a layout, set once through the
 * protected constructor that subclasses call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView textView;

  protected IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textView = textView;
  }
}
