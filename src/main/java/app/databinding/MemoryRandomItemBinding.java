/*
 * Holds the views of a memory card item: a CardView, an image, and title, content and date text
 * views. Its static bind methods attach to a view already inflated from R.layout.vh_memory_random
 * and return the binding cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * A list item representing a piece of content.
 */
public abstract class MemoryRandomItemBinding extends ViewDataBinding {
    /**
     * The card inside the item. It is separate from the root view passed as _root, which the
     * subclass casts to FrameLayout.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters run cardView, ivImg, tvContent, tvDate, tvTitle. The three TextView arguments
     * share a type, so mixing them up still compiles.
     */
    protected MemoryRandomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull CardView cardView, @NonNull ImageView ivImg, @NonNull TextView tvContent,
        @NonNull TextView tvDate, @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivImg = ivImg;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    /**
     * Supplies the default component so callers can bind with just the view.
     */
    public static MemoryRandomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemoryRandomItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding mapper which binding class to build for the view.
        return (MemoryRandomItemBinding) ViewDataBinding.bind(component, view, R.layout.vh_memory_random);
    }
}
