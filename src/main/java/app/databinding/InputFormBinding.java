/*
 * Holds the views of an input form: a close button, two image views, an EditText for the content,
 * a title and three action text views. It declares no bind helper or variables, so a subclass
 * supplies the views through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
    public final ImageButton btnClose;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final EditText etContent;
    public final TextView tvTitle;
    public final TextView tvFirstAction;
    public final TextView tvSecondAction;
    public final TextView tvThirdAction;
    /**
     * Views are positional. tvTitle and the three action TextViews share a type, so their order
     * must match what the subclass passes.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnClose
        , ImageView ivFirst
        , ImageView ivSecond
        , EditText etContent
        , TextView tvTitle
        , TextView tvFirstAction
        , TextView tvSecondAction
        , TextView tvThirdAction
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.etContent = etContent;
        this.tvTitle = tvTitle;
        this.tvFirstAction = tvFirstAction;
        this.tvSecondAction = tvSecondAction;
        this.tvThirdAction = tvThirdAction;
    }
}
