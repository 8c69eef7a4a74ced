/*
 * Base binding that keeps a SquareImageView, a RelativeLayout and two TextViews as public final
 * fields. A subclass constructor supplies the views after finding them. ViewDataBinding receives
 * the root and the observable-field count unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SquareImageView;

public abstract class ItemSquareBinding extends ViewDataBinding {
    public final SquareImageView image;
    public final RelativeLayout container;
    public final TextView title;
    public final TextView subtitle;

    /**
     * title and subtitle have the same type, so swapping them at a call site compiles without
     * error.
     */
    protected ItemSquareBinding(Object _bindingComponent, View root, int localFieldCount, SquareImageView image, RelativeLayout container, TextView title, TextView subtitle) {
        super(_bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

}
