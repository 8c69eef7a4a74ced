/*
 * Pairs an EmptyRecyclerView with a TextView for its empty state. A subclass passes both views to
 * the protected constructor, and this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  protected RecyclerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
