/*
 * Holds public, final references to a toolbar, an EmptyRecyclerView and the ImageView ivEmpty,
 * each set once by the constructor after ViewDataBinding receives the component, root and
 * observable-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class ListToolbarBaseBinding extends ViewDataBinding {
  public final ImageView ivEmpty;
  public final EmptyRecyclerView recyclerView;
  public final Toolbar toolbar;
  protected ListToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, EmptyRecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
