/*
 * Holds a refreshable list: an EmptyRecyclerView, the SwipeRefreshLayout around it and an
 * empty-state TextView. A subclass supplies the three views positionally through the protected
 * constructor; no refresh listener or adapter is attached here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  protected RecyclerRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }
}
