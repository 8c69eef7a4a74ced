// Stand-in for MPAndroidChart's ViewPortHandler (not served here), written from the app's
// callers: the rectangle of a chart that its data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    /**
     * Starts empty and changes only through the returned RectF; MPAndroidChart sets it from the
     * chart's size.
     */
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentWidth() {
        return contentRect.width();
    }
}
