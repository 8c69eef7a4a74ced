/*
 * Abstract base keeping typed references to an app bar, a toolbar, a progress bar and a web view,
 * which a subclass finds and passes in; nothing is bound here.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebViewBinding3 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    /**
     * Parameters follow the field order: app bar, progress bar, toolbar, web view.
     */
    protected WebViewBinding3(Object _bindingComponent, @NonNull View _root,
                              int _localFieldCount, AppBarLayout appBar, ProgressBar progressBar, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
