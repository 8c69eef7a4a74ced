/*
 * Holds the background image, the swipeable card stack and the toolbar of a layout as public final
 * fields, each assigned once in the constructor after ViewDataBinding is initialized.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import link.fls.swipestack.SwipeStack;

public abstract class SwipeStackBinding extends ViewDataBinding {
  public final ImageView background;

  public final SwipeStack cardStack;

  public final Toolbar toolbar;

  protected SwipeStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, SwipeStack cardStack, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cardStack = cardStack;
    this.toolbar = toolbar;
  }
}
