/*
 * Holds typed references to a toolbar, a RecyclerView, a TextView tvEmpty, an action button and a
 * FrameLayout container. The protected constructor stores the views a subclass passes, in the
 * order btnAction, recyclerView, toolbar, tvEmpty, viewContainer, as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final FrameLayout viewContainer;

  protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, RecyclerView recyclerView, Toolbar toolbar, TextView tvEmpty,
      FrameLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.viewContainer = viewContainer;
  }
}
