/*
 * Exposes the delete icon and address text of a vh_address row as final fields, and binds an
 * existing row root to them through bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Holds the delete icon and the address text of a vh_address row.
 */
public abstract class AddressItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAddress;

  protected AddressItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete,
      TextView tvAddress) {
    // The local field count goes straight to ViewDataBinding; fields are only stored afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvAddress = tvAddress;
  }

  /**
   * Binds an already inflated vh_address root using the default binding component.
   */
  public static AddressItemBaseBinding bind(View view) {
    // ViewDataBinding.bind looks up the binding for vh_address; the cast assumes that binding
    // extends this class and fails if it does not.
    return (AddressItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vh_address);
  }
}
