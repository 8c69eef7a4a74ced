/*
 * Holds the RecyclerView of the memories layout and offers bind(View). bind uses the default
 * component and casts the binding returned for layout vh_memories to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.R;

public abstract class MemoriesBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected MemoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @Deprecated
  public static MemoriesBinding bindWithComponent(View root, Object bindingComponent) {
    // A returned object of another binding type makes this cast throw ClassCastException.
    return (MemoriesBinding)bind(bindingComponent, root, R.layout.vh_memories);
  }

  public static MemoriesBinding bind(View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }
}
