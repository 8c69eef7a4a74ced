/*
 * Holds typed references to a color picker's views: four preset buttons inside a horizontal
 * scroll, a palette, a seek bar with a value label, a toolbar and the surrounding layouts. The
 * constructor stores each view an implementing subclass passes in a public final field. No
 * variables are bound, so every update to these views goes through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.thebluealliance.spectrum.SpectrumPalette;

public abstract class ColorPickerBinding2 extends ViewDataBinding {

    public final Button btnPreset1;

    public final Button btnPreset2;

    public final Button btnPreset3;

    public final Button btnPreset4;

    public final RelativeLayout colorPanel;

    public final LinearLayout layoutFirst;

    public final LinearLayout layoutSecond;

    public final HorizontalScrollView presetScroll;

    public final SpectrumPalette palette;

    public final SeekBar seekBar;

    public final Toolbar toolbar;

    public final TextView tvValue;

    /**
     * Subclasses pass views in this parameter order, which puts presetScroll last even though its
     * field sits in the middle. A mismatch among the same-typed Buttons or LinearLayouts compiles
     * but swaps views.
     */
    protected ColorPickerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnPreset1
        , Button btnPreset2
        , Button btnPreset3
        , Button btnPreset4
        , RelativeLayout colorPanel
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , SpectrumPalette palette
        , SeekBar seekBar
        , Toolbar toolbar
        , TextView tvValue
        , HorizontalScrollView presetScroll
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPreset1 = btnPreset1;
        this.btnPreset2 = btnPreset2;
        this.btnPreset3 = btnPreset3;
        this.btnPreset4 = btnPreset4;
        this.colorPanel = colorPanel;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.palette = palette;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.tvValue = tvValue;
        this.presetScroll = presetScroll;
    }

}
