/*
 * Exposes the widgets of the vh_tag layout as final fields: a delete ImageButton, an ImageView, a
 * TextView, an AppCompatTextView label and a CardView. bind(View) passes the default
 * DataBindingComponent to bindWithComponent. That method asks ViewDataBinding.bind for the
 * layout's binding and casts it to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class TagItemBinding extends ViewDataBinding {

    public final ImageButton btnDelete;

    public final ImageView ivIcon;

    public final TextView tvName;

    public final AppCompatTextView tvLabel;

    public final CardView cardView;

    protected TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnDelete, ImageView ivIcon, TextView tvName, AppCompatTextView tvLabel, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvLabel = tvLabel;
        this.cardView = cardView;
    }

    @Deprecated
    public static TagItemBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast means the view must have been inflated from vh_tag.
        return (TagItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.vh_tag);
    }


    /**
     * The component comes from DataBindingUtil's default, which may be null when none has been
     * set.
     */
    public static TagItemBinding bind(View view) {
        return TagItemBinding.bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
