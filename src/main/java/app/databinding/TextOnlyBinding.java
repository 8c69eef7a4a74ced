/*
 * Minimal binding holding one TextView. The constructor forwards the component, root and local
 * field count to ViewDataBinding, then stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected TextOnlyBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
