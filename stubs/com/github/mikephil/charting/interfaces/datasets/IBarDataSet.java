// Stand-in for MPAndroidChart's IBarDataSet (not served here), written from the app's callers:
// the type of the data sets a BarData is built from (BarDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
