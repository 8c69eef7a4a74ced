package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Abstract base for the vh_model_choose item holding three buttons, assigned once and never
 * reassigned.
 */
public abstract class ModelChooseBinding extends ViewDataBinding {
    protected ModelChooseBinding(Object bindingComponent, View root, int localFieldCount
            , Button buttonOne
            , Button buttonTwo
            , Button buttonThree
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
    }

    // Fields
    public final Button buttonOne;
    public final Button buttonThree;
    public final Button buttonTwo;

    /**
     * Binds a view inflated from the vh_model_choose layout.
     *
     * @param root The view to bind to.
     * @param bindingComponent The binding component to use.
     */
    @Deprecated
    public static ModelChooseBinding bind(View root, Object bindingComponent) {
        // The cast requires root to be inflated from vh_model_choose.
        return (ModelChooseBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.vh_model_choose);
    }

    /**
     * Binds a view inflated from the vh_model_choose layout, using the default binding component.
     *
     * @param root The view to bind to.
     */
    public static ModelChooseBinding bind(View root) {
        // Same as above, using DataBindingUtil's default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

}
