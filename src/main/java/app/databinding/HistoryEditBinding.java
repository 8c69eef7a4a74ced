/*
 * Holds typed references to a row with two buttons, two text views and a card view. It also
 * provides static bind helpers that attach this binding to a view already inflated from
 * R.layout.vh_history_edit.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class HistoryEditBinding extends ViewDataBinding {

    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final CardView cardView;

    protected HistoryEditBinding(Object bindingComponent, View root, int localFieldCount
        , Button button1
        , Button button2
        , TextView textView1
        , TextView textView2
        , CardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.cardView = cardView;
    }

    /**
     * Delegates to the two-argument overload with DataBindingUtil's default component, so most
     * callers need only the view.
     */
    public static HistoryEditBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated entry point. Prefer the one-argument overload.
     */
    @Deprecated
    public static HistoryEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result of ViewDataBinding.bind is cast to HistoryEditBinding, so the view must come
        // from the layout named here.
        return (HistoryEditBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.vh_history_edit);
    }
}
