/*
 * Abstract binding for a gallery layout that holds its container frame and toolbar in public final
 * fields, set once by the constructor. Subclasses must implement setActivity, and mActivity is the
 * protected field available to them for the GalleryActivity they are given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.gallery.GalleryActivity;

public abstract class GalleryBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final Toolbar toolbar;

  protected GalleryActivity mActivity;

  protected GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(GalleryActivity activity);
}
