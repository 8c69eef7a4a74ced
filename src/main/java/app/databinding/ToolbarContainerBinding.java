/*
 * Abstract base for layouts made of an app bar, a toolbar, a title label and a FrameLayout that
 * holds content. The constructor stores the four views in public final fields, and a subclass
 * supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final FrameLayout contentFrame;

    public final Toolbar toolbar;

    public final TextView titleView;

    protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppBarLayout appBar, FrameLayout contentFrame, Toolbar toolbar, TextView titleView) {
        // Passes the component, the root and the count of observed local fields to ViewDataBinding
        // before storing the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
