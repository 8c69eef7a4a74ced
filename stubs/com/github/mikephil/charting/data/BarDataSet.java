// Stand-in for MPAndroidChart's BarDataSet (not served here), written from the app's callers:
// bars with the colour a highlighted bar takes.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int highLightColor = 0xff000000;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    /** The highlight colour with the highlight alpha. */
    public int getHighLightColorWithAlpha() {
        return (highLightAlpha << 24) | (highLightColor & 0xffffff);
    }
}
