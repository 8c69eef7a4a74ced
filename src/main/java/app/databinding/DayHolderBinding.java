/*
 * Exposes the two text views of the vh_day_5 layout and binds an existing view to it. bind passes
 * the default component to bindWith, which builds the binding for the layout id through
 * ViewDataBinding and casts it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Abstract day holder.
 */
public abstract class DayHolderBinding extends ViewDataBinding {
    public final TextView tvFirst;
    public final TextView tvSecond;
    protected DayHolderBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tvFirst
        , TextView tvSecond) {
        super(bindingComponent, root, localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
    /**
     * The cast assumes the view was inflated from vh_day_5.
     */
    @Deprecated
    public static DayHolderBinding bindWith(View view,
                                            Object component) {
        return (DayHolderBinding)bind(component, view, R.layout.vh_day_5);
    }
    public static DayHolderBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
