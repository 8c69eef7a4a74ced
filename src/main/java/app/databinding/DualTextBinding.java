/*
 * Holds references to a title text view and a subtitle text view, which the constructor stores in
 * that order from an implementing subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , TextView tvSubtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

}
