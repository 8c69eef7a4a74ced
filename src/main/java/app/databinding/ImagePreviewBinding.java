/*
 * Holds references to the views of a media preview: two image views of different types, a video
 * view, a progress bar, and title and description texts. The constructor stores each view an
 * implementing subclass passes in a public final field, and no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class ImagePreviewBinding extends ViewDataBinding {

    public final SubsamplingScaleImageView imagePreview;

    public final TextView descText;

    public final PhotoView photoView;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final VideoView videoView;

    /**
     * titleText comes before descText here, though the fields list them the other way round. Both
     * are TextView, so swapping them compiles.
     */
    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SubsamplingScaleImageView imagePreview
        , PhotoView photoView
        , ProgressBar progressBar
        , TextView titleText
        , TextView descText
        , VideoView videoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePreview = imagePreview;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descText = descText;
        this.videoView = videoView;
    }

}
