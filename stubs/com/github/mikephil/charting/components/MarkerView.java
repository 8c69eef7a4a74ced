// Stand-in for MPAndroidChart's MarkerView (not served here), written from the app's callers: a
// layout drawn by a chart at its highlighted entry, kept inside the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    private Chart<?> chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setChartView(Chart<?> chart) {
        this.chart = chart;
    }

    /** Called before drawing for the highlighted entry; subclasses fill their views first. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /** Where the marker's top left goes relative to the entry's point. */
    public MPPointF getOffset() {
        // Always (0, 0) here, since this stub has no setOffset as MPAndroidChart does, so only a
        // subclass that overrides this moves the marker away from the entry's point.
        return new MPPointF(0, 0);
    }

    /** getOffset, moved so that the marker stays inside the chart. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        if (posX + offset.x < 0) {
            offset.x = -posX;
        } else if (chart != null && posX + getWidth() + offset.x > chart.getWidth()) {
            offset.x = chart.getWidth() - posX - getWidth();
        }
        if (posY + offset.y < 0) {
            offset.y = -posY;
        } else if (chart != null && posY + getHeight() + offset.y > chart.getHeight()) {
            offset.y = chart.getHeight() - posY - getHeight();
        }
        return offset;
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
