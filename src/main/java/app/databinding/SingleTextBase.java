/*
 * Exposes one text view from a bound layout as a public final field, which the constructor sets
 * after the parent setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBase extends ViewDataBinding {
    // views
    public final TextView textView;

    protected SingleTextBase(Object bindingComponent, View root, int localFieldCount, 
            TextView textView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
