/*
 * Exposes the widgets of the vh_memory4 item layout as final fields: an icon, three text views and
 * two linear layouts. bind(View) supplies the default DataBindingComponent and goes through
 * bindWithComponent. That method lets ViewDataBinding.bind build the binding for the layout and
 * casts it to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class MemoryItemBinding extends ViewDataBinding {

    public final ImageView ivIcon;

    public final TextView tvOne;

    public final TextView tvTwo;

    public final TextView tvThree;

    public final LinearLayout llOne;

    public final LinearLayout llTwo;

    protected MemoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvOne, TextView tvTwo, TextView tvThree, LinearLayout llOne, LinearLayout llTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.llOne = llOne;
        this.llTwo = llTwo;
    }

    /**
     * The view must have been inflated from vh_memory4, because the result is cast to this type.
     */
    @Deprecated
    public static MemoryItemBinding bindWithComponent(View view, Object bindingComponent) {
        return (MemoryItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.vh_memory4);
    }


    /**
     * Takes the default component from DataBindingUtil, so callers need no component of their own.
     */
    public static MemoryItemBinding bind(View view) {
        return MemoryItemBinding.bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
