/*
 * Holds final handles to a back button, an action button, a recycler view and an empty-state text
 * of one layout, set once by the protected constructor that subclasses call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final Button actionButton;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * The parameters come in a different order from the fields: the recycler view is second and the
   * action button third, so callers must follow this order, not the declarations.
   */
  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, RecyclerView recyclerView, Button actionButton, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.emptyText = emptyText;
  }
}
