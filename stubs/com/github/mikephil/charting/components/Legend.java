// Stand-in for MPAndroidChart's Legend (not served here), written from the app's callers; the app
// turns the legend off, so the stand-in charts draw none.
package com.github.mikephil.charting.components;

/**
 * Only ComponentBase's settings here, none of MPAndroidChart's legend ones.
 */
public class Legend extends ComponentBase {
}
