/*
 * Holds the image view and text view of a simple item layout. A subclass passes both to the
 * protected constructor, and the final references never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding2 extends ViewDataBinding {
    public final ImageView ivImage;
    public final TextView tvText;
    protected SimpleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage
        , TextView tvText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvText = tvText;
    }
}
