/*
 * Holds a file list row's title and description text views. Its bind methods attach to a view
 * already inflated from R.layout.vh_file and return the binding cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * A list item representing a piece of content.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvDesc comes before tvTitle, so subclasses must pass the description view first.
     */
    protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Supplies the default component so callers can bind with just the view.
     */
    public static FileItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id vh_file tells the binding mapper which binding class to build for this
        // view.
        return (FileItemBinding) ViewDataBinding.bind(component, view, R.layout.vh_file);
    }
}
