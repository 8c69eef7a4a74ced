/*
 * Base binding that holds a SquareImageView, a RelativeLayout and two TextViews for a layout. A
 * subclass locates the views and passes them in. The constructor forwards the root and field count
 * to ViewDataBinding and stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SquareImageView;

public abstract class ItemImageBinding extends ViewDataBinding {
    public final SquareImageView image;
    public final RelativeLayout container;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Both TextViews share one type, so the order of title and subtitle is set only by the
     * caller's argument order.
     */
    protected ItemImageBinding(Object _bindingComponent, View root, int localFieldCount, SquareImageView image, RelativeLayout container, TextView title, TextView subtitle) {
        super(_bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

}
