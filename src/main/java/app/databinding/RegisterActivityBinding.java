/*
 * Holds the views of a registration screen and a RegisterActivity reference. The views are an app
 * bar and toolbar, a title, four EditTexts, two buttons, agreeCheckBox, a divider and a container
 * layout. A subclass supplies the views through the protected constructor and must implement
 * setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.login.RegisterActivity;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RegisterActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button firstButton;
    public final Button secondButton;
    public final CheckBox agreeCheckBox;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final EditText fourthEditText;
    public final View divider;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final LinearLayout rootContainer;
    /**
     * The constructor does not set this field, so it stays null until a subclass assigns it, for
     * example in setActivity.
     */
    protected RegisterActivity mActivity;

    /**
     * The four EditTexts and the two Buttons are told apart only by position, so a subclass must
     * pass them in first-to-fourth and first-to-second order.
     */
    protected RegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Button firstButton
        , Button secondButton
        , CheckBox agreeCheckBox
        , EditText firstEditText
        , EditText secondEditText
        , EditText thirdEditText
        , EditText fourthEditText
        , View divider
        , Toolbar toolbar
        , TextView titleText
        , LinearLayout rootContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.agreeCheckBox = agreeCheckBox;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.rootContainer = rootContainer;
    }

    /**
     * Abstract, so each concrete binding decides how the activity is kept and whether a rebind
     * follows.
     */
    public abstract void setActivity(RegisterActivity activity);
}
