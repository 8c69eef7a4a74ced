/*
 * Holds public, final references to an icon and its title and description labels, which the
 * constructor stores after passing the component, root and observable-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconTextBaseBinding extends ViewDataBinding {
  public final ImageView ivIcon;
  public final TextView tvDesc;
  public final TextView tvTitle;
  protected ItemIconTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }
}
