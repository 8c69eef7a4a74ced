/*
 * Holds typed references to the views of an action panel: buttons, three ItemView rows and a hint
 * text. An implementing subclass finds these views and passes them to the constructor. The
 * constructor stores each one in a public final field, so callers reach views without lookups. The
 * class binds no variables and has no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.ItemView;

public abstract class ActionPanelBinding extends ViewDataBinding {

    public final Button btnCancel;

    public final ImageButton btnMore;

    public final Button btnEdit;

    public final Button btnShare;

    public final Button btnRemove;

    public final ItemView itemFirst;

    public final ItemView itemSecond;

    public final ItemView itemThird;

    public final Button btnClose;

    public final TextView tvHint;

    public final Button btnConfirm;

    /**
     * Parameter order differs from field order, so a subclass must pass views positionally in this
     * sequence. Several parameters are Buttons, so a swapped pair still compiles but wires the
     * wrong view.
     */
    protected ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , ItemView itemFirst
        , ItemView itemSecond
        , ImageButton btnMore
        , Button btnEdit
        , Button btnShare
        , ItemView itemThird
        , Button btnRemove
        , TextView tvHint
        , Button btnConfirm
        , Button btnClose
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.btnMore = btnMore;
        this.btnEdit = btnEdit;
        this.btnShare = btnShare;
        this.itemThird = itemThird;
        this.btnRemove = btnRemove;
        this.tvHint = tvHint;
        this.btnConfirm = btnConfirm;
        this.btnClose = btnClose;
    }

}
