/*
 * Stores a toolbar, its title text and a frame container as final fields for direct access. The
 * protected constructor hands the component, root and local field count to ViewDataBinding, then
 * assigns the three views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract toolbar frame.
 */
public abstract class ToolbarFrameBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final FrameLayout flContainer;
    protected ToolbarFrameBinding(Object bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView tvTitle
        , FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.flContainer = flContainer;
    }
}
