/*
 * Gives typed access to the two side images, container and title and subtitle texts of the vh_bg
 * layout, and binds an existing view to that layout. bind calls bindWith with the default
 * component. bindWith asks ViewDataBinding to build the binding for that layout id and casts the
 * result.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Abstract bg holder.
 */
public abstract class BgHolderBinding extends ViewDataBinding {
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final FrameLayout flContainer;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    protected BgHolderBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivLeft
        , ImageView ivRight
        , FrameLayout flContainer
        , TextView tvTitle
        , TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.flContainer = flContainer;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
    /**
     * The cast assumes the view was inflated from vh_bg; bind(View) reaches this method with the
     * default component.
     */
    @Deprecated
    public static BgHolderBinding bindWith(View view,
                                           Object component) {
        return (BgHolderBinding)bind(component, view, R.layout.vh_bg);
    }
    public static BgHolderBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
