/*
 * Exposes two text views from a bound layout as public final fields, which the constructor stores
 * in parameter order after the parent binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBase extends ViewDataBinding {
    // views
    public final TextView firstText;
    public final TextView secondText;

    protected TextPairBase(Object bindingComponent, View root, int localFieldCount, 
            TextView firstText
            , TextView secondText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
