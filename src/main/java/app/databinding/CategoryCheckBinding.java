/*
 * Holds an icon and three text views from the vh_category_check layout, and adds static bind
 * methods that turn a view inflated from that layout into this binding type; bind simply calls
 * bindWithComponent with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class CategoryCheckBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView nameText;

  public final TextView countText;

  public final TextView dateText;

  protected CategoryCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView nameText, TextView countText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.countText = countText;
    this.dateText = dateText;
  }

  @Deprecated
  public static CategoryCheckBinding bindWithComponent(View view, Object component) {
    // Resolves the binding for view against layout vh_category_check; the cast only holds when
    // view was inflated from that layout.
    return (CategoryCheckBinding)ViewDataBinding.bind(component, view, R.layout.vh_category_check);
  }

  public static CategoryCheckBinding bind(View view) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component has been set,
    // and that value is passed on as is.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
