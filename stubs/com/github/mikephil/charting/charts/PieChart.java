// Stand-in for MPAndroidChart's PieChart (not served here), written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * The slices of the data set as a ring around a hole, with values (as percent when asked) and
 * entry labels inside the slices or outside at the end of a line; a tapped slice moves out.
 */
public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private boolean usePercentValues;
    private int holeColor = 0xffffffff;
    private float holeRadiusPercent = 50f;
    private float rotationAngle = 270f;
    private int entryLabelColor = 0xffffffff;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = Utils.convertDpToPixel(13f);
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are written as their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        // No centre text is ever set, so there is none to draw.
    }

    public void setCenterTextColor(int color) {
        // No centre text is ever set, so there is none to colour.
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // The stand-in pie does not turn by touch, so rotation is always off.
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    /** size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = Utils.convertDpToPixel(size);
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float top = getPaddingTop() + extraTopOffset;
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset;
        viewPortHandler.getContentRect().set(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
        centerX = viewPortHandler.getContentRect().centerX();
        centerY = (top + bottom) / 2;
        float half = Math.min(viewPortHandler.getContentRect().width(), bottom - top) / 2;
        float labelRoom = outside ? 1f + set.getValueLinePart1Length() : 1f;
        radius = Math.max(0f, (half - set.getSelectionShift()) / labelRoom);
        float holeRadius = radius * holeRadiusPercent / 100f;
        float total = total(set);
        float angle = rotationAngle;
        IValueFormatter formatter = set.getValueFormatter();
        DecimalFormat plain = new DecimalFormat("#.#");
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getY() / total * 360f * phaseY;
            float gap = set.getEntryCount() > 1 ? (float) Math.toDegrees(set.getSliceSpace() / Math.max(1f, radius)) : 0f;
            double middle = Math.toRadians(angle + sweep / 2);
            float shift = highlighted != null && (int) highlighted.getX() == i ? set.getSelectionShift() : 0f;
            float cx = centerX + (float) Math.cos(middle) * shift;
            float cy = centerY + (float) Math.sin(middle) * shift;
            float start = angle + gap / 2;
            float slice = Math.max(0f, sweep - gap);
            path.reset();
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            path.arcTo(oval, start, slice, true);
            oval.set(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);
            path.arcTo(oval, start + slice, -slice);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawPath(path, paint);

            float value = usePercentValues ? entry.getY() / total * 100f : entry.getY();
            String valueText = !set.isDrawValuesEnabled() ? null
                    : formatter != null ? formatter.getFormattedValue(value, entry, 0, viewPortHandler) : plain.format(value);
            drawTexts(canvas, set, middle, cx, cy, holeRadius, valueText, entry.getLabel());
            angle += sweep;
        }
        // Only the hole is painted here, while MPAndroidChart also draws a half-transparent ring
        // around the hole, 55 percent of the radius by default.
        if (holeRadius > 0f && (holeColor >>> 24) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, holeRadius, paint);
        }
    }

    /** Writes a slice's value and label, each inside the slice or at the end of its line. */
    private void drawTexts(Canvas canvas, PieDataSet set, double middle, float cx, float cy, float holeRadius,
                           String valueText, String label) {
        float cos = (float) Math.cos(middle);
        float sin = (float) Math.sin(middle);
        boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float insideRadius = (radius + holeRadius) / 2;
        float lineStart = radius * set.getValueLinePart1OffsetPercentage() / 100f;
        float lineEndX = cx + cos * radius * (1f + set.getValueLinePart1Length());
        float lineEndY = cy + sin * radius * (1f + set.getValueLinePart1Length());
        float sideX = lineEndX + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
        if ((valueOutside && valueText != null) || (labelOutside && label != null)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getValueLineColor());
            paint.setStrokeWidth(set.getValueLineWidth());
            path.reset();
            path.moveTo(cx + cos * lineStart, cy + sin * lineStart);
            path.lineTo(lineEndX, lineEndY);
            path.lineTo(sideX, lineEndY);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (valueText != null) {
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(set.getValueTextSize());
            paint.setTypeface(set.getValueTypeface());
            drawText(canvas, valueText, valueOutside, cos, sin, cx, cy, insideRadius, sideX, lineEndY - paint.descent());
        }
        if (label != null) {
            paint.setColor(entryLabelColor);
            paint.setTextSize(entryLabelTextSize);
            paint.setTypeface(entryLabelTypeface);
            drawText(canvas, label, labelOutside, cos, sin, cx, cy, insideRadius, sideX, lineEndY - paint.ascent());
        }
    }

    private void drawText(Canvas canvas, String text, boolean outside, float cos, float sin, float cx, float cy,
                          float insideRadius, float sideX, float outsideY) {
        if (outside) {
            paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, sideX, outsideY, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx + cos * insideRadius, cy + sin * insideRadius - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.hypot(dx, dy);
        float total = total(set);
        if (distance > radius || distance < radius * holeRadiusPercent / 100f || total <= 0f) {
            return null;
        }
        double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 360) % 360;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += set.getEntryForIndex(i).getY() / total * 360f;
            if (angle < start) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        int index = (int) highlight.getX();
        return data == null || index < 0 || index >= data.getDataSet().getEntryCount() ? null
                : data.getDataSet().getEntryForIndex(index);
    }

    @Override
    protected MPPointF markerPosition(Highlight highlight) {
        // The marker sits at the pie's centre here, while MPAndroidChart places it on the
        // highlighted slice, part way out along the slice's middle angle.
        return new MPPointF(centerX, centerY);
    }
}
