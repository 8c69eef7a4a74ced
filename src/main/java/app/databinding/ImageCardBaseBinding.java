/*
 * Exposes the card's image as one final field set by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the image of a memory card.
 */
public abstract class ImageCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  protected ImageCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    // The image is stored after ViewDataBinding is set up with the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }
}
