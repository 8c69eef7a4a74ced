/*
 * Holds public, final references to an AppBarLayout, a content FrameLayout and a Toolbar, so
 * callers use fields instead of view lookups; the constructor passes the component, root and
 * observable-field count to ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarFrameBaseBinding extends ViewDataBinding {
  public final AppBarLayout appbar;
  public final FrameLayout frameContent;
  public final Toolbar toolbar;
  protected AppBarFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FrameLayout frameContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.frameContent = frameContent;
    this.toolbar = toolbar;
  }
}
