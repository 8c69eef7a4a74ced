/*
 * Base binding that keeps seven views of a layout in public final fields: an AppBarLayout, a
 * Button, two EditTexts, a Toolbar and two TextViews. A subclass finds the views and passes them
 * to the constructor. The constructor forwards the root and the observable-field count to
 * ViewDataBinding and stores each view unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class EditAccountBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button saveButton;
    public final EditText oldPasswordInput;
    public final EditText newPasswordInput;
    public final Toolbar toolbar;
    public final TextView tipText;
    public final TextView forgetText;

    /**
     * The views must be passed in this parameter order. Both password inputs are EditText, so if
     * they were swapped the compiler would not catch it.
     */
    protected EditAccountBinding(Object _bindingComponent, View root, int localFieldCount, AppBarLayout appBar, Button saveButton, EditText oldPasswordInput, EditText newPasswordInput, Toolbar toolbar, TextView tipText, TextView forgetText) {
        super(_bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.toolbar = toolbar;
        this.tipText = tipText;
        this.forgetText = forgetText;
    }

}
