/*
 * Abstract binding for a list screen that exposes a back button, an EmptyRecyclerView and an
 * action button. A subclass passes the three views to the constructor, which first initialises
 * ViewDataBinding with the root and local field count and then stores each view once in a public
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final EmptyRecyclerView recyclerView;

  public final Button actionButton;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, EmptyRecyclerView recyclerView, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }
}
