/*
 * Exposes the app bar, toolbar, list and empty-state image of a list screen as final fields, all
 * set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the app bar, toolbar, list and empty-state image of a list screen (activity_tag_list, activity_recover).
 */
public abstract class ListScreenBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tvEmpty;

  /**
   * Arguments are taken by position; the four have different types, so the compiler rejects a
   * swapped order.
   */
  protected ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar,
      EmptyRecyclerView recyclerView,
      Toolbar toolbar,
      ImageView tvEmpty) {
    // ViewDataBinding receives the root and field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    // tvEmpty holds the ImageView passed last.
    this.tvEmpty = tvEmpty;
  }
}
