/*
 * Holds the app bar, flexbox layout, toolbar and image of a layout so subclasses and callers reach
 * them without lookups. The protected constructor forwards the component, root and field count to
 * ViewDataBinding, then stores the four views exactly as passed, in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract flexbox.
 */
public abstract class FlexboxBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FlexboxLayout flexLayout;
    public final Toolbar toolbar;
    public final ImageView ivImage;
    protected FlexboxBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , FlexboxLayout flexLayout
        , Toolbar toolbar
        , ImageView ivImage) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.flexLayout = flexLayout;
        this.toolbar = toolbar;
        this.ivImage = ivImage;
    }
}
