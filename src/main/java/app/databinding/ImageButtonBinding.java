/*
 * Keeps one final reference to an image button. The protected constructor sets it after the
 * component, root and local field count reach ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract image button.
 */
public abstract class ImageButtonBinding extends ViewDataBinding {
    public final ImageButton btnImage;
    protected ImageButtonBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton btnImage) {
        super(bindingComponent, root, localFieldCount);
        this.btnImage = btnImage;
    }
}
