/*
 * Holds public, final references to the category-picker views: a close button, three option rows
 * with their labels, the list and the change button, so callers need no lookups. The constructor
 * forwards the component, root and observable-field count to ViewDataBinding and then stores each
 * view once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.UnRecyclerView;

public abstract class CategoryPickerBaseBinding extends ViewDataBinding {
  public final Button btnChange;
  public final ImageButton ibClose;
  public final LinearLayout llAuto;
  public final LinearLayout llCustom;
  public final LinearLayout llDelete;
  public final UnRecyclerView recyclerView;
  public final TextView tvAuto;
  public final TextView tvCustom;
  public final TextView tvDelete;
  /**
   * Subclasses must pass views in this parameter order, which is not the order the fields are
   * declared in.
   */
  protected CategoryPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChange, ImageButton ibClose, LinearLayout llAuto, LinearLayout llCustom,
      LinearLayout llDelete, UnRecyclerView recyclerView, TextView tvAuto, TextView tvCustom,
      TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.ibClose = ibClose;
    this.llAuto = llAuto;
    this.llCustom = llCustom;
    this.llDelete = llDelete;
    this.recyclerView = recyclerView;
    this.tvAuto = tvAuto;
    this.tvCustom = tvCustom;
    this.tvDelete = tvDelete;
  }
}
