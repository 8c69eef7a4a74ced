// Stand-in for MPAndroidChart's ChartData (not served here), written from the app's callers: a
// chart's data sets, with settings that apply to all of them.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    /** size in dp. */
    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : dataSets) {
            set.setValueTypeface(typeface);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }
}
