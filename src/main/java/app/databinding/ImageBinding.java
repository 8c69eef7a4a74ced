/*
 * Wraps a layout whose single bound widget is an ImageView. The widget is stored as a final field
 * once the ViewDataBinding base is constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public final ImageView imageView;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
