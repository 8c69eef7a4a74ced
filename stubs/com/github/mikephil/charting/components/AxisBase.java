// Stand-in for MPAndroidChart's AxisBase (not served here), written from the app's callers: an
// axis's range, labels and grid lines.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private Float axisMinimum;
    private Float axisMaximum;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor = 0xffa0a0a0;
    private DashPathEffect gridDashPathEffect;
    private int labelCount = 6;
    private boolean forceLabels;
    private IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The minimum set, else the given data minimum. */
    public float getAxisMinimum(float dataMinimum) {
        return axisMinimum == null ? dataMinimum : axisMinimum;
    }

    /** The maximum set, else the given data maximum. */
    public float getAxisMaximum(float dataMaximum) {
        return axisMaximum == null ? dataMaximum : axisMaximum;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        // Counts above 25 are kept as given here; MPAndroidChart caps the label count at 25 as
        // well as raising it to at least 2.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label text for a value: the formatter's, else the number. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        // Without a formatter, a whole value loses its decimal point (3.0 gives "3", 2.5 gives
        // "2.5"), whereas MPAndroidChart labels by entry index and falls back to its default axis
        // formatter.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
