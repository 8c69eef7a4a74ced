/*
 * Holds references to a back button and three linear layouts, which the constructor stores once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonRowBinding extends ViewDataBinding {

    public final LinearLayout llBottom;

    public final ImageButton btnBack;

    public final LinearLayout llMiddle;

    public final LinearLayout llTop;

    /**
     * Parameters run back button, top, middle, bottom, while the fields are declared bottom first.
     * Pass the layouts in parameter order.
     */
    protected ImageButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnBack
        , LinearLayout llTop
        , LinearLayout llMiddle
        , LinearLayout llBottom
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.llTop = llTop;
        this.llMiddle = llMiddle;
        this.llBottom = llBottom;
    }

}
