/*
 * Exposes the date text of a vh_date4 row, and bind attaches a binding to an already inflated row
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Holds the single date text of a vh_date4 row.
 */
public abstract class DateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  protected DateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText) {
    // Stores the view only after ViewDataBinding has taken the root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }

  /**
   * Binds an already inflated vh_date4 root using the default binding component.
   */
  public static DateItemBinding bind(View view) {
    // The binding is found by the layout id vh_date4; the cast holds only if that binding extends
    // this class.
    return (DateItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vh_date4);
  }
}
