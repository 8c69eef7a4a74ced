/*
 * Holds five views of one layout as public final fields: a toolbar, a title text view, an icon
 * image and two buttons. The protected constructor sets them once, after the ViewDataBinding base
 * is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    /**
     * A subclass must pass the views in this order: left button, right button, icon, toolbar,
     * title.
     */
    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , Button leftButton
            , Button rightButton
            , ImageView iconView
            , Toolbar toolbar
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.iconView = iconView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    // Fields
    public final Button leftButton;
    public final Button rightButton;
    public final ImageView iconView;
    public final Toolbar toolbar;
    public final TextView titleText;

}
