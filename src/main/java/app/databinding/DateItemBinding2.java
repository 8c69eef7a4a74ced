/*
 * Exposes the single date text view of the vh_date layout and resolves a binding for an inflated
 * root through the library's layout lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class DateItemBinding2 extends ViewDataBinding {

    // views
    public final TextView dateText;

    protected DateItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
    }

    /**
     * The root must come from the vh_date layout, since the layout id tells the library which
     * binding class to build for it.
     */
    @Deprecated
    public static DateItemBinding2 bindWithComponent(View root, Object bindingComponent) {
        return (DateItemBinding2) ViewDataBinding.bind(bindingComponent, root,
                R.layout.vh_date);
    }

    public static DateItemBinding2 bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
