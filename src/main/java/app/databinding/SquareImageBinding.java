/*
 * Holds references to a square image view and a label text view, which the constructor stores in
 * that order; no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SquareImageView;

public abstract class SquareImageBinding extends ViewDataBinding {

    public final SquareImageView image;

    public final TextView label;

    protected SquareImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareImageView image
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.label = label;
    }

}
