/*
 * Holds public, final references to three LinearLayout rows, llMemory, llMoney and llText, stored
 * by the constructor after ViewDataBinding receives the component, root and observable-field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MenuItemsBaseBinding extends ViewDataBinding {
  public final LinearLayout llMemory;
  public final LinearLayout llMoney;
  public final LinearLayout llText;
  protected MenuItemsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMemory, LinearLayout llMoney, LinearLayout llText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMemory = llMemory;
    this.llMoney = llMoney;
    this.llText = llText;
  }
}
