// Stand-in for MPAndroidChart's BarData (not served here), written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(barDataSets(dataSets));
    }

    private static List<BarDataSet> barDataSets(List<IBarDataSet> dataSets) {
        List<BarDataSet> sets = new ArrayList<>();
        for (IBarDataSet set : dataSets) {
            // Any IBarDataSet that is not a BarDataSet fails this cast, whereas MPAndroidChart
            // keeps sets by the interface.
            sets.add((BarDataSet) set);
        }
        return sets;
    }

    /** Bar width as a share of the distance between two x values. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
