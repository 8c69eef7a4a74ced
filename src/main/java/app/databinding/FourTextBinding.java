/*
 * Stores four TextViews named text1 to text4 that a subclass passes positionally through the
 * protected constructor. The class holds them and adds no data or behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1, TextView text2, TextView text3, TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }
}
