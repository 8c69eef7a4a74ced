/*
 * Pairs a button with a title text view from one item layout. Both are stored by the constructor
 * as final public fields, in the order button then title.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;

    @NonNull
    public final TextView tvTitle;

    /**
     * The button is passed before the title. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ButtonTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull Button btn, @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.tvTitle = tvTitle;
    }
}
