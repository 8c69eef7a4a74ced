// Stand-in for MPAndroidChart's BarChart (not served here), written from the app's callers: bars
// of the first data set over x, with a left value axis (grid lines and labels) and x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Only the first data set is drawn and tapped here, while MPAndroidChart's BarChart draws every
 * data set in the BarData.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    private float minY;
    private float maxY;
    private float minX;
    private float maxX;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** The right axis repeats the left axis's labels on the right when enabled. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // The stand-in chart does not zoom, so scaling is always off.
    }

    private BarDataSet set() {
        return data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
    }

    private float xToPixel(float x) {
        RectF content = viewPortHandler.getContentRect();
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    private float yToPixel(float y) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    private void setText(Paint paint, int color, float size, android.graphics.Typeface typeface) {
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
    }

    /** Works out the ranges and the content rectangle from the data and the axes. */
    private void measureContent() {
        BarDataSet set = set();
        float dataMin = 0f;
        float dataMax = 0f;
        minX = 0f;
        maxX = 0f;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            dataMin = Math.min(dataMin, e.getY());
            dataMax = Math.max(dataMax, e.getY());
            minX = i == 0 ? e.getX() : Math.min(minX, e.getX());
            maxX = i == 0 ? e.getX() : Math.max(maxX, e.getX());
        }
        minX -= 0.5f;
        maxX += 0.5f;
        minY = axisLeft.getAxisMinimum(dataMin);
        maxY = axisLeft.getAxisMaximum(dataMax);
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        setText(paint, axisLeft.getTextColor(), axisLeft.getTextSize(), axisLeft.getTypeface());
        float labelWidth = 0f;
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(yLabel(i))));
        }
        float sideSpace = labelWidth + axisLeft.getYOffset();
        setText(paint, xAxis.getTextColor(), xAxis.getTextSize(), xAxis.getTypeface());
        float xLabelSpace = xAxis.isEnabled() ? paint.getFontSpacing() + xAxis.getYOffset() : 0f;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        viewPortHandler.getContentRect().set(
                getPaddingLeft() + (axisLeft.isEnabled() ? sideSpace : 0f),
                getPaddingTop() + extraTopOffset + (bottom ? 0f : xLabelSpace),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? sideSpace : 0f),
                getHeight() - getPaddingBottom() - extraBottomOffset - (bottom ? xLabelSpace : 0f));
    }

    /**
     * Labels split the range into exactly equal steps here, while MPAndroidChart rounds the label
     * interval to a readable number unless the label count is forced.
     */
    private float yLabel(int index) {
        return minY + (maxY - minY) * index / (axisLeft.getLabelCount() - 1);
    }

    @Override
    protected void drawData(Canvas canvas) {
        measureContent();
        RectF content = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, content);
        BarDataSet set = set();
        if (set == null) {
            return;
        }
        float halfBar = data.getBarWidth() / 2f;
        IValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            boolean isHighlighted = highlighted != null && highlighted.getX() == e.getX();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isHighlighted ? set.getHighLightColorWithAlpha() : set.getColor(i));
            float top = yToPixel(Math.max(0f, e.getY()) * phaseY);
            // Negative bars are not scaled by phaseY here, so animateY grows only positive bars,
            // while MPAndroidChart animates both.
            float base = yToPixel(Math.max(minY, Math.min(0f, e.getY())));
            canvas.drawRect(xToPixel(e.getX() - halfBar), top, xToPixel(e.getX() + halfBar), base, paint);
            if (set.isDrawValuesEnabled()) {
                setText(paint, set.getValueTextColor(), set.getValueTextSize(), set.getValueTypeface());
                paint.setTextAlign(Paint.Align.CENTER);
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, 0, viewPortHandler)
                        : axisLeft.getFormattedLabel(e.getY());
                canvas.drawText(text, xToPixel(e.getX()), top - paint.descent(), paint);
            }
        }
        drawXAxis(canvas, content, set);
    }

    private void drawYAxis(Canvas canvas, RectF content) {
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float value = yLabel(i);
            float y = yToPixel(value);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axisLeft.getGridColor());
                paint.setPathEffect(axisLeft.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            setText(paint, axisLeft.getTextColor(), axisLeft.getTextSize(), axisLeft.getTypeface());
            String label = axisLeft.getFormattedLabel(value);
            float textY = y + (paint.descent() - paint.ascent()) / 2 - paint.descent();
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - axisLeft.getYOffset(), textY, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + axisLeft.getYOffset(), textY, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        // The axis line and the zero line take the grid colour here, while MPAndroidChart has a
        // separate colour setting for each.
        paint.setColor(axisLeft.getGridColor());
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled() && minY <= 0f && maxY >= 0f) {
            canvas.drawLine(content.left, yToPixel(0f), content.right, yToPixel(0f), paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, BarDataSet set) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(xAxis.getGridColor());
        paint.setPathEffect(xAxis.getGridDashPathEffect());
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
        setText(paint, xAxis.getTextColor(), xAxis.getTextSize(), xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? lineY + xAxis.getYOffset() - paint.ascent() : lineY - xAxis.getYOffset() - paint.descent();
        // Labels sit on every step-th entry here, so no more than the label count appear, while
        // MPAndroidChart places x labels at evenly spaced axis values.
        int step = (int) Math.ceil((double) set.getEntryCount() / xAxis.getLabelCount());
        for (int i = 0; i < set.getEntryCount(); i += Math.max(1, step)) {
            float x = xToPixel(set.getEntryForIndex(i).getX());
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                setText(paint, xAxis.getTextColor(), xAxis.getTextSize(), xAxis.getTypeface());
            }
            String label = xAxis.getFormattedLabel(set.getEntryForIndex(i).getX());
            float half = paint.measureText(label) / 2;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, textY, paint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        BarDataSet set = set();
        RectF content = viewPortHandler.getContentRect();
        if (set == null || !content.contains(x, y)) {
            return null;
        }
        float halfBar = data.getBarWidth() / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            // A tap counts only inside a bar's width here, while MPAndroidChart highlights the
            // entry nearest in x to a tap anywhere on the content.
            if (x >= xToPixel(e.getX() - halfBar) && x <= xToPixel(e.getX() + halfBar)) {
                return new Highlight(e.getX(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        BarDataSet set = data == null ? null : set();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    protected MPPointF markerPosition(Highlight highlight) {
        Entry e = entryFor(highlight);
        return new MPPointF(xToPixel(e.getX()), yToPixel(Math.max(0f, e.getY()) * phaseY));
    }
}
