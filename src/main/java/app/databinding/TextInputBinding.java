/*
 * Wraps a layout whose single bound widget is an EditText. The widget is stored as a final field
 * after the ViewDataBinding base is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {

    public final EditText etInput;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
    }

}
