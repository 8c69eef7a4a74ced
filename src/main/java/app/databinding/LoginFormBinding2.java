/*
 * Abstract binding base for a login form that keeps eight views as public final fields: a button,
 * email and URL inputs of type EmailAutoCompleteEditText, a password TextInputEditText, a loading
 * layout, a toolbar and two tip texts. The constructor passes the component, root and local field
 * count to ViewDataBinding and then stores each view as given, so a subclass must supply them in
 * this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginFormBinding2 extends ViewDataBinding {

    // views
    public final Button button;
    public final EmailAutoCompleteEditText emailInput;
    public final TextInputEditText passwordInput;
    public final EmailAutoCompleteEditText urlInput;
    public final LinearLayout loadingLayout;
    public final Toolbar toolbar;
    public final TextView tipText;
    public final TextView tipText2;

    protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , EmailAutoCompleteEditText emailInput
        , TextInputEditText passwordInput
        , EmailAutoCompleteEditText urlInput
        , LinearLayout loadingLayout
        , Toolbar toolbar
        , TextView tipText
        , TextView tipText2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.urlInput = urlInput;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.tipText = tipText;
        this.tipText2 = tipText2;
    }

}
