/*
 * Holds a layout's EmptyRecyclerView and its accompanying text view as public final fields; the
 * constructor passes the rest to ViewDataBinding and keeps the two views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class EmptyRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView emptyRecyclerView;
  @NonNull
  public final TextView emptyText;
  protected EmptyRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView emptyRecyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRecyclerView = emptyRecyclerView;
    this.emptyText = emptyText;
  }
}
