/*
 * Exposes the year, month, day and week text views of the vh_memory_date layout and turns an
 * inflated root into its binding through the library's layout lookup. A subclass supplies the four
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class MemoryDateBinding extends ViewDataBinding {

    // views
    public final TextView tvYear;
    public final TextView tvMonth;
    public final TextView tvDay;
    public final TextView tvWeek;

    /**
     * Four TextViews arrive in a row, so a subclass must pass them as year, month, day and week,
     * since any reordering still compiles.
     */
    protected MemoryDateBinding(Object bindingComponent, View root, int localFieldCount, TextView tvYear
            , TextView tvMonth, TextView tvDay, TextView tvWeek
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvYear = tvYear;
        this.tvMonth = tvMonth;
        this.tvDay = tvDay;
        this.tvWeek = tvWeek;
    }

    @Deprecated
    public static MemoryDateBinding bindWithComponent(View root, Object bindingComponent) {
        return (MemoryDateBinding) ViewDataBinding.bind(bindingComponent, root,
                R.layout.vh_memory_date);
    }

    /**
     * Forwards DataBindingUtil's default component, which may be null.
     */
    public static MemoryDateBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
