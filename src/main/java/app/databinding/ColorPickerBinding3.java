/*
 * Declares the view references for a color picker screen: an app bar with toolbar, two spectrum
 * palettes, a seek bar with its opacity label, a set of text labels and two horizontal scroll
 * areas. Every field is public final and assigned exactly once in the constructor. Callers
 * therefore read views directly, and a subclass must resolve them all before calling it.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.thebluealliance.spectrum.SpectrumPalette;

public abstract class ColorPickerBinding3 extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final LinearLayout bodyLayout;

  /**
   * Both palettes share a type, so which one becomes colorPalette depends only on argument
   * position in the constructor call.
   */
  public final SpectrumPalette colorPalette;

  public final SpectrumPalette accentPalette;

  public final SeekBar seekBar;

  public final Toolbar toolbar;

  public final TextView seekbarLabelOpacity;

  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final TextView colorLabel;

  public final TextView sizeLabel;

  public final TextView opacityLabel;

  public final TextView previewLabel;

  public final TextView resetLabel;

  public final TextView applyLabel;

  public final HorizontalScrollView optionsScroll;

  public final HorizontalScrollView previewScroll;

  /**
   * Parameters are positional and many share a type, such as the ten TextViews and two
   * HorizontalScrollViews. An argument passed in the wrong place still compiles and binds the
   * wrong view.
   */
  protected ColorPickerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleText, LinearLayout contentLayout,
      LinearLayout bodyLayout, SpectrumPalette colorPalette, SpectrumPalette accentPalette,
      SeekBar seekBar, Toolbar toolbar, TextView seekbarLabelOpacity, TextView titleLabel,
      TextView subtitleLabel, TextView colorLabel, TextView sizeLabel, TextView opacityLabel,
      TextView previewLabel, TextView resetLabel, TextView applyLabel,
      HorizontalScrollView optionsScroll, HorizontalScrollView previewScroll) {
    // The local field count is passed to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.colorPalette = colorPalette;
    this.accentPalette = accentPalette;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.seekbarLabelOpacity = seekbarLabelOpacity;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.colorLabel = colorLabel;
    this.sizeLabel = sizeLabel;
    this.opacityLabel = opacityLabel;
    this.previewLabel = previewLabel;
    this.resetLabel = resetLabel;
    this.applyLabel = applyLabel;
    this.optionsScroll = optionsScroll;
    this.previewScroll = previewScroll;
  }
}
