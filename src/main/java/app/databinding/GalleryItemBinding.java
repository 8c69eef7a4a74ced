package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.SquareImageView;

/**
 * Abstract base for the vh_gallery item: two images, a SquareImageView, a FrameLayout container
 * and two text views.
 */
public abstract class GalleryItemBinding extends ViewDataBinding {
    protected GalleryItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , SquareImageView squareImage
            , ImageView badgeImage
            , FrameLayout container
            , TextView titleText
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.squareImage = squareImage;
        this.badgeImage = badgeImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    // Fields
    public final ImageView badgeImage;
    public final FrameLayout container;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final SquareImageView squareImage;
    public final TextView titleText;

    /**
     * Binds a view inflated from the vh_gallery layout.
     *
     * @param root The view to bind to.
     * @param bindingComponent The binding component to use.
     */
    @Deprecated
    public static GalleryItemBinding bind(View root, Object bindingComponent) {
        // The cast requires root to come from vh_gallery. A root from another layout yields a
        // different binding type, and the cast fails.
        return (GalleryItemBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.vh_gallery);
    }

    /**
     * Binds a view inflated from the vh_gallery layout, using the default binding component.
     *
     * @param root The view to bind to.
     */
    public static GalleryItemBinding bind(View root) {
        // Same as above, using DataBindingUtil's default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

}
