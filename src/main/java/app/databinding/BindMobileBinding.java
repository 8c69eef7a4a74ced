/*
 * Abstract base for a mobile-binding screen's layout. It holds final references to the app bar,
 * toolbar, three inputs, two buttons, two dividers and two linear layouts, all passed in through
 * the constructor. A subclass supplies the binding logic and setActivity, which stores the
 * screen's activity in the protected field for use in bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.user.BindMobileActivity;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BindMobileBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final Button confirmButton;

    public final Button cancelButton;

    public final EditText codeInput;

    public final EditText mobileInput;

    public final EditText captchaInput;

    public final View topDivider;

    public final View bottomDivider;

    public final Toolbar toolbar;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    /**
     * Binding variable; it is null until setActivity is called, and subclass bindings read it.
     */
    protected BindMobileActivity activity;

    protected BindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Button confirmButton,
                                Button cancelButton, EditText codeInput, EditText mobileInput, EditText captchaInput,
                                View topDivider, View bottomDivider, Toolbar toolbar, LinearLayout contentLayout,
                                LinearLayout footerLayout) {
        // The superclass receives the binding component, the root view and the count of observed
        // local fields; the view references are stored after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.codeInput = codeInput;
        this.mobileInput = mobileInput;
        this.captchaInput = captchaInput;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Implementations store obj in activity and are expected to schedule a rebind.
     */
    public abstract void setActivity(BindMobileActivity obj);
}
