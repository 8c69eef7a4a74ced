/*
 * Holds typed references to a TextView label, a FlexboxLayout named flexTags and an ImageButton
 * btnAdd, stored as public final fields by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final FlexboxLayout flexTags;

  @NonNull
  public final TextView tvLabel;

  /**
   * The arguments come as flexTags, btnAdd, tvLabel, not in field order, so subclasses must follow
   * this sequence.
   */
  protected FlexTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexTags, ImageButton btnAdd, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.flexTags = flexTags;
    this.tvLabel = tvLabel;
  }
}
