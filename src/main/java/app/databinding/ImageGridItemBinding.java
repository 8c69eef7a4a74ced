/*
 * Holds references to a grid cell's square image view and icon view, which the constructor stores
 * in the order image, then icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SquareImageView;

public abstract class ImageGridItemBinding extends ViewDataBinding {

    public final SquareImageView image;

    public final ImageView icon;

    protected ImageGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareImageView image
        , ImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.icon = icon;
    }

}
