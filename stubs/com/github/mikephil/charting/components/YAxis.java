// Stand-in for MPAndroidChart's YAxis (not served here), written from the app's callers.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;

    /** When on, a line is drawn at value 0. */
    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
