/*
 * Exposes the widgets of the vh_category_line layout as final fields: two image buttons, four text
 * views, a row layout and a card. Static bind methods attach the type to a view that is already
 * inflated. bind supplies the default DataBindingComponent and delegates to bindWithComponent,
 * which asks ViewDataBinding.bind to build the binding for that layout id and casts the result.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class CategoryLineBinding extends ViewDataBinding {

    public final ImageButton btnOne;

    public final ImageButton btnTwo;

    public final LinearLayout llRoot;

    public final TextView tvOne;

    public final TextView tvTwo;

    public final TextView tvThree;

    public final TextView tvFour;

    public final CardView cardView;

    protected CategoryLineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnOne, ImageButton btnTwo, LinearLayout llRoot, TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.llRoot = llRoot;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.cardView = cardView;
    }

    /**
     * Marked deprecated, yet it is still the path that bind takes. The result is cast to this
     * type, so the view must come from vh_category_line.
     */
    @Deprecated
    public static CategoryLineBinding bindWithComponent(View view, Object bindingComponent) {
        return (CategoryLineBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.vh_category_line);
    }


    /**
     * Entry point for callers. The component it supplies is whatever default DataBindingUtil
     * holds, which may be null when none has been set.
     */
    public static CategoryLineBinding bind(View view) {
        return CategoryLineBinding.bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
