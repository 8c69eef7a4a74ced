/*
 * Holds public, final references to an app bar, a toolbar and a WebView, each stored once by the
 * constructor after ViewDataBinding receives the component, root and observable-field count.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  public final AppBarLayout appbar;
  public final Toolbar toolbar;
  public final WebView webView;
  protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
