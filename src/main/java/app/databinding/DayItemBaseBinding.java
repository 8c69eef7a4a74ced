/*
 * Exposes the date and category views of a vh_date_gallery header as final fields, and bind
 * attaches a binding to an existing header root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Holds the day, month and week texts and the category row of a gallery date header.
 */
public abstract class DayItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final LinearLayout vgCategory;

  /**
   * dayText, monthText and weekText are all TextViews taken by position, as is tvCategory, so the
   * subclass must pass them in exactly this order.
   */
  protected DayItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCategory,
      TextView tvCategory,
      TextView dayText,
      TextView monthText,
      TextView weekText,
      LinearLayout vgCategory) {
    // Field assignment waits until ViewDataBinding has been built with the root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategory = ivCategory;
    this.tvCategory = tvCategory;
    this.dayText = dayText;
    this.monthText = monthText;
    this.weekText = weekText;
    this.vgCategory = vgCategory;
  }

  /**
   * Binds an already inflated vh_date_gallery root using the default binding component.
   */
  public static DayItemBaseBinding bind(View view) {
    // Looks up the binding for vh_date_gallery with the default component; the cast works only if
    // that binding extends this class.
    return (DayItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vh_date_gallery);
  }
}
