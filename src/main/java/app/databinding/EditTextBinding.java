/*
 * Keeps one final reference to an input field. The protected constructor stores it once
 * ViewDataBinding has received the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract edit text.
 */
public abstract class EditTextBinding extends ViewDataBinding {
    public final EditText etInput;
    protected EditTextBinding(Object bindingComponent, View root, int localFieldCount
        , EditText etInput) {
        super(bindingComponent, root, localFieldCount);
        this.etInput = etInput;
    }
}
