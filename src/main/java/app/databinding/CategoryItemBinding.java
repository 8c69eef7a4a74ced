/*
 * Holds the views of one category list item: a card, a container, a colour view, name, count,
 * title and subtitle texts, and a "more" button. The constructor stores what a subclass passes in,
 * and the static helpers bind an existing root that was inflated from layout vh_category.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final View colorView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CardView cardView;

  /**
   * Parameters are positional. The three TextViews share a type, so their order must match the
   * subclass's call exactly or names and counts end up in the wrong fields.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton moreButton, View colorView, FrameLayout container, TextView nameText,
      TextView countText, TextView subtitleText, AppCompatTextView titleText, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreButton = moreButton;
    this.colorView = colorView;
    this.container = container;
    this.nameText = nameText;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.cardView = cardView;
  }

  @Deprecated
  @NonNull
  public static CategoryItemBinding bindView(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The cast holds only when the binding for vh_category is of this type.
    return (CategoryItemBinding)bind(bindingComponent, root, R.layout.vh_category);
  }

  @NonNull
  public static CategoryItemBinding inflateView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }
}
