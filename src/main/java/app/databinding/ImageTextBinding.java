/*
 * Stores an icon and two text views as final fields so callers skip view lookups. The protected
 * constructor first hands the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract image text.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvFirst;
    public final TextView tvSecond;
    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , TextView tvFirst
        , TextView tvSecond) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
