/*
 * Base binding that holds five Buttons and two TextViews for a layout. It defines no binding logic
 * of its own: a subclass constructor looks up the views and passes them in, and ViewDataBinding
 * receives the root and the observable-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The fields are final and public, so callers read the views straight from the binding, and they
 * stay fixed for its lifetime.
 */
public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final TextView titleText;
    public final TextView messageText;

    protected DialogButtonsBinding(Object _bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, TextView titleText, TextView messageText) {
        // localFieldCount is forwarded unchanged to the data binding base, which sizes its
        // observable-field tracking from it.
        super(_bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
