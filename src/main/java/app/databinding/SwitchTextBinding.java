/*
 * Holds a layout's Switch and three TextViews as public final fields. The protected constructor
 * initializes ViewDataBinding with the component, root and local field count, then stores each
 * view as passed, so subclasses decide which view fills which field.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchTextBinding extends ViewDataBinding {
  @NonNull
  public final Switch switchToggle;
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textSecond;
  @NonNull
  public final TextView textThird;
  protected SwitchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchToggle, TextView textFirst, TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchToggle = switchToggle;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }
}
