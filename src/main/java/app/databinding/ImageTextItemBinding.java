/*
 * Holds an icon image and a title text view for one item layout. Both are final and set by the
 * constructor in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * The icon is passed before the title. _localFieldCount is forwarded to ViewDataBinding
     * unchanged.
     */
    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView iconImage, @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
