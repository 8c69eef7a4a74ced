/*
 * Holds typed references to a scrolling text screen: a container, a nested scroll view, a toolbar
 * and a text view. The constructor stores the views an implementing subclass passes in public
 * final fields, and no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ContentScrollBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final NestedScrollView scrollView;

    public final Toolbar toolbar;

    public final TextView tvContent;

    protected ContentScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , NestedScrollView scrollView
        , Toolbar toolbar
        , TextView tvContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
    }

}
