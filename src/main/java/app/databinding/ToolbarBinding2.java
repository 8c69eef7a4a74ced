/*
 * Abstract binding that exposes five views of a toolbar layout as public final fields: left and
 * right buttons, an icon, the Toolbar itself and a title. A subclass supplies them through the
 * constructor, which first initialises ViewDataBinding and then assigns each field exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {
  public final Button leftButton;

  public final Button rightButton;

  public final ImageView icon;

  public final Toolbar toolbar;

  public final TextView title;

  protected ToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, ImageView icon, Toolbar toolbar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.icon = icon;
    this.toolbar = toolbar;
    this.title = title;
  }
}
