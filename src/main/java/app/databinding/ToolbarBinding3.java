/*
 * Abstract binding base that keeps a toolbar and an icon ImageView as public final fields, set
 * once in the constructor after ViewDataBinding receives the component, root and local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding3 extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final Toolbar toolbar;

    protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.toolbar = toolbar;
    }

}
