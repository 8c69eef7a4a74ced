/*
 * Holds public, final references to two buttons, a logo image, a toolbar and a title label; the
 * constructor hands the component, root and observable-field count to ViewDataBinding, then stores
 * the views in that parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarActionsBaseBinding extends ViewDataBinding {
  public final Button btnFirst;
  public final Button btnSecond;
  public final ImageView ivLogo;
  public final Toolbar toolbar;
  public final TextView tvTitle;
  protected ToolbarActionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, ImageView ivLogo, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.ivLogo = ivLogo;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
