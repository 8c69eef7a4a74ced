/*
 * Exposes the toolbar, a picture and two buttons of the diary intro as final fields set once by a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the toolbar, the picture and the two download buttons of the diary intro.
 */
public abstract class ToolbarDownloadBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnStore;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final Toolbar toolbar;

  /**
   * btnDownload and btnStore are both Buttons passed by position, so their order in the call
   * decides which field gets which button.
   */
  protected ToolbarDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownload,
      Button btnStore,
      ImageView iv1,
      Toolbar toolbar) {
    // ViewDataBinding gets the root first; the four views are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnStore = btnStore;
    this.iv1 = iv1;
    this.toolbar = toolbar;
  }
}
