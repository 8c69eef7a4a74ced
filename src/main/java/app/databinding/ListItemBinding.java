/*
 * Holds the view references of a list item: an icon, a divider, start and end containers, and
 * primary and secondary texts. Each is public final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final View divider;

  public final LinearLayout startContainer;

  public final LinearLayout endContainer;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * The two containers share a type, as do the two texts, so argument order alone decides which
   * view lands in which field.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, LinearLayout startContainer, LinearLayout endContainer,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.startContainer = startContainer;
    this.endContainer = endContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
