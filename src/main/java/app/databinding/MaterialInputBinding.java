/*
 * Keeps final references to a material button and three input fields so callers can read and wire
 * them directly. The protected constructor passes the component, root and local field count to
 * ViewDataBinding, then assigns the four views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract material input.
 */
public abstract class MaterialInputBinding extends ViewDataBinding {
    public final MaterialButton btnMaterial;
    public final EditText etFirst;
    public final EditText etSecond;
    public final EditText etThird;
    protected MaterialInputBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton btnMaterial
        , EditText etFirst
        , EditText etSecond
        , EditText etThird) {
        super(bindingComponent, root, localFieldCount);
        this.btnMaterial = btnMaterial;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.etThird = etThird;
    }
}
