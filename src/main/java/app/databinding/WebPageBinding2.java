/*
 * Base binding for a web page layout. It keeps a toolbar, title and content text views and a
 * WebView as public final fields, set once in the constructor after ViewDataBinding is initialised
 * with the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding2 extends ViewDataBinding  {

    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView contentView;
    public final WebView webView;

    protected WebPageBinding2(Object bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView titleView
        , TextView contentView
        , WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.contentView = contentView;
        this.webView = webView;
    }
}
