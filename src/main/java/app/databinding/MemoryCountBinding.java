/*
 * Exposes the single count TextView of the vh_memory_count layout, stored by the protected
 * constructor. Static bind methods attach a binding to a view already inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class MemoryCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  protected MemoryCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
  }

  public static MemoryCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemoryCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on data binding producing a MemoryCountBinding for vh_memory_count. The
    // component argument may be null.
    return (MemoryCountBinding)bind(component, view, R.layout.vh_memory_count);
  }
}
