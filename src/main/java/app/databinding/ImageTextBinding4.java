/*
 * Holds typed references to an icon ImageView and primary and secondary TextViews. The protected
 * constructor takes them from a subclass in that order and keeps each in a public final field;
 * there are no variables or bind helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvSecondary;

  protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvPrimary, TextView tvSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvPrimary = tvPrimary;
    this.tvSecondary = tvSecondary;
  }
}
