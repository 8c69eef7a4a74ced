/*
 * Exposes a form's widgets as final fields: a submit Button, account, URL and password inputs, the
 * llForm layout, a Toolbar and six TextViews. As an abstract type it needs a subclass that
 * resolves each view and calls the constructor. The constructor hands the component, root and
 * local-field count to ViewDataBinding and then stores the references. No bind helpers or binding
 * logic live here, so callers read the fields directly.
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

public abstract class LoginBinding5 extends ViewDataBinding {

    public final Button btnSubmit;

    public final EmailAutoCompleteEditText etAccount;

    public final TextInputEditText etPassword;

    public final EmailAutoCompleteEditText etUrl;

    public final LinearLayout llForm;

    public final Toolbar toolbar;

    public final TextView tvTitle;

    public final TextView tvError;

    public final TextView tvLoading;

    public final TextView tvHint;

    public final TextView tvAction;

    public final TextView tvFooter;

    /**
     * etAccount and etUrl share a type, so swapping them in a caller would still compile but wire
     * the wrong fields.
     */
    protected LoginBinding5(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EmailAutoCompleteEditText etAccount, TextInputEditText etPassword, EmailAutoCompleteEditText etUrl, LinearLayout llForm, Toolbar toolbar, TextView tvTitle, TextView tvError, TextView tvLoading, TextView tvHint, TextView tvAction, TextView tvFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.etUrl = etUrl;
        this.llForm = llForm;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvError = tvError;
        this.tvLoading = tvLoading;
        this.tvHint = tvHint;
        this.tvAction = tvAction;
        this.tvFooter = tvFooter;
    }

}
