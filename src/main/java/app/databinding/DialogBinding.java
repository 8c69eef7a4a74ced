/*
 * Abstract base that keeps typed references to a dialog's two buttons, content frame, message text
 * and title text; a subclass finds the views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {

    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters run negative, positive, message, title, then content frame, unlike the field
     * order; callers must follow this list.
     */
    protected DialogBinding(Object _bindingComponent, @NonNull View _root,
                            int _localFieldCount, Button negativeButton, Button positiveButton, TextView messageText, TextView titleText, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.contentFrame = contentFrame;
        this.messageText = messageText;
        this.titleText = titleText;
    }

}
