/*
 * Keeps final handles to an EmptyRecyclerView and an icon image, both assigned once by the
 * protected constructor that subclasses call with the views already found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  public final EmptyRecyclerView recyclerView;

  public final ImageView emptyIcon;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView recyclerView, ImageView emptyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyIcon = emptyIcon;
  }
}
