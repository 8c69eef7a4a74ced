// Stand-in for MPAndroidChart's PercentFormatter (not served here), written from the app's
// callers: a value in the given number format followed by " %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Formats values only; MPAndroidChart's also implements IAxisValueFormatter.
 */
public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat format;

    public PercentFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + " %";
    }
}
