/*
 * Holds the two buttons, two text views and card of the vh_draft layout so a holder can reach them
 * directly. The protected constructor passes the component, root and field count to
 * ViewDataBinding, then stores each view. bind supplies the default component to bindWith, which
 * builds the binding for that layout id and casts it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Abstract draft holder.
 */
public abstract class DraftHolderBinding extends ViewDataBinding {
    public final Button btnFirst;
    public final Button btnSecond;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final CardView cardView;
    protected DraftHolderBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnFirst
        , Button btnSecond
        , TextView tvFirst
        , TextView tvSecond
        , CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.cardView = cardView;
    }
    /**
     * Marked deprecated; bind(View) reaches it with the default component. The cast assumes the
     * view was inflated from vh_draft.
     */
    @Deprecated
    public static DraftHolderBinding bindWith(View view,
                                              Object component) {
        return (DraftHolderBinding)bind(component, view, R.layout.vh_draft);
    }
    public static DraftHolderBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
