/*
 * Exposes a HorizontalScrollView and a YearView from the vh_year_view layout, and resolves the
 * binding for an inflated root through the library's layout lookup. A subclass supplies both
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.YearView;

public abstract class YearViewBinding extends ViewDataBinding {

    // views
    public final HorizontalScrollView scrollView;
    public final YearView yearView;

    protected YearViewBinding(Object bindingComponent, View root, int localFieldCount, HorizontalScrollView scrollView
            , YearView yearView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.yearView = yearView;
    }

    /**
     * Marked deprecated; bind below is the entry point that fills in DataBindingUtil's default
     * component, which may be null.
     */
    @Deprecated
    public static YearViewBinding bindWithComponent(View root, Object bindingComponent) {
        return (YearViewBinding) ViewDataBinding.bind(bindingComponent, root,
                R.layout.vh_year_view);
    }

    public static YearViewBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
