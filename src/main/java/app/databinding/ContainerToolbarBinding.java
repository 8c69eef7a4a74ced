/*
 * Exposes a toolbar, its title text and a content frame as final fields set once by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a toolbar with its title and the frame the page content goes into.
 */
public abstract class ContainerToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  protected ContainerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      Toolbar toolbar,
      TextView toolbarTitle) {
    // The three views are assigned in the order the subclass passes them; container comes first,
    // toolbar second.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
