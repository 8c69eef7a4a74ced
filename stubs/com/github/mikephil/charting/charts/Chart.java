// Stand-in for MPAndroidChart's Chart (not served here), written from the app's callers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * What the bar and pie charts share: data, extra offsets, the no-data text, a Y animation, tapping
 * to highlight an entry (reported to the listener) and the marker drawn at the highlight.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private static final float DEFAULT_HEIGHT_DP = 250f;

    protected T data;
    protected float phaseY = 1f;
    protected float extraTopOffset;
    protected float extraBottomOffset;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected Highlight highlighted;
    private final Description description;
    private final Legend legend;
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private final GestureDetector gestures;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.init(context);
        // The description and legend keep their settings but are never drawn here, while
        // MPAndroidChart draws both.
        description = new Description();
        legend = new Legend();
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(Utils.convertDpToPixel(12f));
        // The no-data text is grey here, while MPAndroidChart draws it in amber by default.
        noDataPaint.setColor(0xff888888);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** dp */
    public void setExtraTopOffset(float offset) {
        extraTopOffset = Utils.convertDpToPixel(offset);
    }

    /** dp */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Grows the values from 0 to their height over the given time. */
    public void animateY(int durationMillis) {
        // ValueAnimator's default accelerate-decelerate timing applies here, while
        // MPAndroidChart's animateY(int) runs linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Highlights the entry (null clears) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight != null && entryFor(highlight) != null ? highlight : null;
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new Highlight(x, dataSetIndex));
    }

    private void onTap(float x, float y) {
        Highlight touched = data == null ? null : highlightAt(x, y);
        if (touched == null || (highlighted != null && highlighted.getX() == touched.getX()
                && highlighted.getDataSetIndex() == touched.getDataSetIndex())) {
            highlighted = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = touched;
            if (selectionListener != null) {
                selectionListener.onValueSelected(entryFor(touched), touched);
            }
        }
        invalidate();
    }

    /** Without a size from the layout, a chart is as wide as allowed and DEFAULT_HEIGHT_DP high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MPAndroidChart's Chart falls back to 50 dp in each direction instead.
        int height = (int) Utils.convertDpToPixel(DEFAULT_HEIGHT_DP);
        setMeasuredDimension(resolveSize(height, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        drawData(canvas);
        Entry entry = highlighted == null ? null : entryFor(highlighted);
        if (marker != null && entry != null) {
            MPPointF point = markerPosition(highlighted);
            marker.refreshContent(entry, highlighted);
            marker.draw(canvas, point.x, point.y);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The highlight for a tap at the point, or null when it hits no entry. */
    protected abstract Highlight highlightAt(float x, float y);

    /** The highlighted entry, or null if the data has none there. */
    protected abstract Entry entryFor(Highlight highlight);

    /** Where the marker is drawn for the highlight. */
    protected abstract MPPointF markerPosition(Highlight highlight);
}
