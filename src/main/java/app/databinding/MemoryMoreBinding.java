/*
 * Exposes the two text views of the vh_memory_more layout and binds a view to it. bind uses the
 * default component and calls bindWith, which builds the binding for that layout id through
 * ViewDataBinding and casts it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Abstract memory more.
 */
public abstract class MemoryMoreBinding extends ViewDataBinding {
    public final TextView tvFirst;
    public final TextView tvSecond;
    protected MemoryMoreBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tvFirst
        , TextView tvSecond) {
        super(bindingComponent, root, localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
    /**
     * The cast assumes the view was inflated from vh_memory_more.
     */
    @Deprecated
    public static MemoryMoreBinding bindWith(View view,
                                             Object component) {
        return (MemoryMoreBinding)bind(component, view, R.layout.vh_memory_more);
    }
    public static MemoryMoreBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
