/*
 * Holds typed references to the views of one card layout: an image button, two text views and a
 * card view. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view argument in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final TextView textView;
    @NonNull
    public final AppCompatTextView appCompatTextView;
    @NonNull
    public final CardView cardView;

    protected CardItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton imageButton
        , TextView textView
        , AppCompatTextView appCompatTextView
        , CardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.textView = textView;
        this.appCompatTextView = appCompatTextView;
        this.cardView = cardView;
    }

}
