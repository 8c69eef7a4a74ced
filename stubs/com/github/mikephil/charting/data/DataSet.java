// Stand-in for MPAndroidChart's DataSet (not served here), written from the app's callers: the
// entries of one series with their colours and how their values are written.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private int valueTextColor = 0xff000000;
    private float valueTextSize = Utils.convertDpToPixel(12f);
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xff8cebff);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Colours repeat when there are fewer colours than entries. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawIcons(boolean enabled) {
        // Entries here carry no icons, so there is nothing to draw either way.
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set, or null for the plain number. */
    public IValueFormatter getValueFormatter() {
        // MPAndroidChart hands back its default formatter here when none is set, where this stub
        // gives null and leaves the plain number to the caller.
        return valueFormatter;
    }
}
