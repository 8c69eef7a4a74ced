/*
 * Exposes an image view and a date text from the vh_category_item layout as public fields, and
 * binds an already inflated view of that layout either with the default component or with one the
 * caller gives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class CategoryItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView imageView;

    protected CategoryItemBinding2(Object _bindingComponent, @NonNull View _root,
                                   int _localFieldCount, ImageView imageView, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.dateText = dateText;
    }

    public static CategoryItemBinding2 bindView(@NonNull View view) {
        // The default component is null unless one was set through DataBindingUtil.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryItemBinding2 bindViewWithComponent(@NonNull View view
            , Object bindingComponent) {
        // The cast expects the view to come from vh_category_item.
        return (CategoryItemBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.vh_category_item);
    }

}
