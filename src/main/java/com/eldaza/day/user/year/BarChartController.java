/*
 * Static helpers that configure MPAndroidChart bar and pie charts and fill them from BarItem and
 * PieItem lists. For the bar chart, styleBarChart must run first: it sets the axes and the touch
 * handler, and it installs the ChartMarkerView that setupBarChart later casts and feeds. After
 * that, setupBarChart can be called whenever the data changes. The marker and the
 * ListAxisFormatter both keep the same BarItem list and look items up by bar index. For the pie
 * chart, setupPieChart sets the look and the selection listener, and setupPieData supplies the
 * slices.
 */
package com.eldaza.day.user.year;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.eldaza.day.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.yearpage.BarItem;
import app.yearpage.PieItem;

import app.util.FontManager;


/**
 * Holds no state: the constructor ignores its context, and every helper is static.
 */
public class BarChartController {

    public BarChartController(Context context) {

    }

    /**
     * Percent mode here is what makes the PercentFormatter set in setupPieData label each slice
     * with its share of the total. The 180 degree rotation set here is later replaced by
     * setupPieData.
     */
    public static void setupPieChart(PieChart chart, OnChartValueSelectedListener chartListener) {
        chart.getDescription().setEnabled(false);
        chart.setUsePercentValues(true);
        chart.setDrawCenterText(false);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setHoleRadius(40f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(180);
        chart.setRotationEnabled(false);
        chart.setNoDataText("");
        chart.setEntryLabelColor(ContextCompat.getColor(chart.getContext(), R.color.colorText));
        chart.setEntryLabelTypeface(FontManager.getDinTypeface());
        chart.setEntryLabelTextSize(10f);
        chart.setExtraTopOffset(18f);
        chart.setExtraBottomOffset(18f);
        chart.setCenterTextColor(Color.parseColor("#6F757B"));
        chart.setOnChartValueSelectedListener(chartListener);
    }

    /**
     * Bar i gets x = i, so x values are list positions that the axis formatter and the marker map
     * back to items. leftCount and rightCount become the left axis minimum and maximum. The axis
     * is then disabled, so it fixes the bar scale but draws no labels. Example: with leftCount 0
     * and rightCount 30, a value of 15 fills half the height.
     */
    public static void setupBarChart(final BarChart barChart, List<BarItem> monthItemList,
                                     double leftCount, double rightCount) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < monthItemList.size(); i++) {
            BarItem monthItem = monthItemList.get(i);
            BarEntry value = new BarEntry(i, monthItem.value);
            values.add(value);
        }
        XAxis xa = barChart.getXAxis();
        xa.setLabelCount(12);
        xa.setTypeface(FontManager.getDinTypeface());
        xa.setValueFormatter(new ListAxisFormatter(monthItemList));
        YAxis left = barChart.getAxisLeft();
        left.setAxisMinimum((float) leftCount);
        left.setAxisMaximum((float) rightCount);
        left.setLabelCount(6, true);
        left.setTypeface(FontManager.getDinTypeface());
        left.setEnabled(false);

        // The cast assumes styleBarChart has already installed a ChartMarkerView on this chart, so
        // that call must come first.
        ChartMarkerView mv = (ChartMarkerView) barChart.getMarker();
        mv.setData(monthItemList);

        BarDataSet set1 = new BarDataSet(values, "barSet1");
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        // The highlighted bar uses the same blue at full opacity, while unselected bars use a
        // partly transparent version of it.
        set1.setHighLightColor(Color.parseColor("#66ccff"));
        set1.setHighLightAlpha(255);
        set1.setColor(Color.parseColor("#7066ccff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // Bar width is measured in x units, so each bar fills half of the one-unit step between
        // neighbouring bars.
        data.setBarWidth(0.5f);

        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Each PieItem adds one slice and one colour at the same position, so entries and colours stay
     * aligned by index. Example: values 3 and 1 become 75 and 25 percent labels, drawn outside
     * their slices with leader lines.
     */
    public static void setupPieData(PieChart mChart, List<PieItem> yearPieDataList) {
        Typeface tf = FontManager.getDinTypeface();
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (PieItem entity : yearPieDataList) {
            entries.add(new PieEntry((float) entity.value, entity.label));
            colors.add(entity.color);
        }
        // 表示没数据
        if (entries.isEmpty()) {
            entries.add(new PieEntry(1, "无"));
            colors.add(Color.parseColor("#CCCCCC"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Results");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(8f);
        dataSet.setColors(colors);

        dataSet.setValueLineVariableLength(true);
        dataSet.setValueLineWidth(1f);

        dataSet.setValueTextColor(ContextCompat.getColor(mChart.getContext(), R.color.colorText));
        dataSet.setValueTypeface(tf);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setValueLineColor(ContextCompat.getColor(mChart.getContext(), R.color.colorSubTitle));

        dataSet.setValueLineVariableLength(true);
        dataSet.setValueLineWidth(1f);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // The "#0" pattern drops decimals, so a 33.3 percent share shows as 33, followed by the
        // formatter's percent sign.
        dataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("#0")));

        PieData data = new PieData(dataSet);
        data.setDrawValues(true); //the text in a pie chart
        data.setValueTextSize(12f);
        data.setValueTypeface(tf);
        data.setValueTextColor(ContextCompat.getColor(mChart.getContext(), R.color.colorText)); //the text color in a pie chart

        mChart.setData(data);
        mChart.animateY(1000);
        mChart.getLegend().setEnabled(false);
        // Because this runs after setupPieChart, it overrides that method's 180 degree start
        // angle.
        mChart.setRotationAngle(-90);
        mChart.invalidate();
    }

    public static void styleBarChart(final BarChart barChart) {
        final Context context = barChart.getContext();
        // Utils needs a context for display metrics, so it is initialised here before any dp
        // conversion in this method or in the marker.
        Utils.init(context);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);

        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setExtraBottomOffset(6);

        barChart.animateY(1000);
        barChart.setNoDataText("");
        barChart.setExtraTopOffset(48f);
        // The parent is read only once, here, so the chart must already be attached to its parent
        // when this runs.
        barChart.setOnTouchListener(new ParentTouchListener(barChart.getParent()));

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);
        xAxis.setYOffset(8);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.colorDesc));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);

        barChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setGridColor(Color.parseColor("#E6E6E6"));
        float dashRadius = Utils.convertDpToPixel(5f);
        leftAxis.enableGridDashedLine(dashRadius, dashRadius, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.colorDesc));

        // Shows the vertical guide line but no circle. The viewport handler lets the marker keep
        // itself inside the content area.
        MarkerView mv = new ChartMarkerView(context, true, false, barChart.getViewPortHandler(), true);
        mv.setChartView(barChart);
        barChart.setMarker(mv); // Set the marker to the chart
        // The last highlight is remembered so that a tap which selects nothing restores it. This
        // keeps a bar selected and its marker visible instead of clearing them.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            private Highlight highlight;

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                highlight = h;
            }

            @Override
            public void onNothingSelected() {
                barChart.highlightValue(highlight);
            }
        });
    }

    /**
     * 表格内部滚动
     */
    private static class ParentTouchListener implements View.OnTouchListener {
        /**
         * Ratio of horizontal to vertical movement above which a drag counts as sideways.
         */
        private float threshold = 1.0f;
        private float lastX;
        private float lastY;

        private ViewParent parent;

        ParentTouchListener(ViewParent parent) {
            this.parent = parent;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // Keeps sideways drags with the chart: when a move is mostly horizontal, the parent is
            // asked not to intercept. The request is withdrawn on up or cancel, so the parent can
            // scroll vertically again in the next gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float xDiff = Math.abs(x - lastX);
                    float yDiff = Math.abs(y - lastY);
                    // Example: moving 10 px across and 4 px down gives 2.5, which is above 1, so
                    // the parent stops intercepting. A purely sideways move divides by zero and
                    // gives infinity, which also passes. No movement at all gives NaN, which fails
                    // the test.
                    if (xDiff / yDiff > threshold) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_UP:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Positions are stored after every event, including the down event that the switch
            // ignores, so the first move is measured from where the touch started.
            lastX = x;
            lastY = y;
            // Returning false leaves the chart's own touch handling, such as highlighting, in
            // place.
            return false;
        }
    }


    /**
     * Marker pinned to the top of the chart above the highlighted bar. It can draw a guide line
     * down to the content bottom and a circle at the point, and it takes its text from the BarItem
     * list given to setData.
     */
    private static class ChartMarkerView extends MarkerView {

        private TextView tvDate, tvText;
        private final ViewPortHandler viewPortHandler;

        private List<BarItem> dataList;
        private Paint linePaint;
        private Paint circlePaint;
        private float circleRadius;
        private float lineOffset;
        private float horizontalOffset;
        private boolean showLine;
        private boolean showCircle;
        private float outerCircleRadius;
        private Paint circleFillPaint;
        private int markerPaddingX, markerPaddingY;
        private final boolean useSwitch;

        public ChartMarkerView(Context context, boolean showLine, boolean showCircle, ViewPortHandler viewPortHandler, boolean useSwitch) {
            super(context, R.layout.view_marker);
            this.showLine = showLine;
            this.showCircle = showCircle;
            this.viewPortHandler = viewPortHandler;
            this.useSwitch = useSwitch;
            tvDate = (TextView) findViewById(R.id.tvDate);
            tvText = (TextView) findViewById(R.id.tvText);

            Typeface typeface = FontManager.getDinTypeface();
            tvText.setTypeface(typeface);
            tvDate.setTypeface(typeface);

            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));

            circlePaint = new Paint(linePaint);
            circleFillPaint = new Paint(linePaint);

            circleRadius = Utils.convertDpToPixel(5f);
            outerCircleRadius = Utils.convertDpToPixel(12f);
            lineOffset = Utils.convertDpToPixel(4f);
            horizontalOffset = Utils.convertDpToPixel(4f);

            markerPaddingX = (int) Utils.convertDpToPixel(7f);
            markerPaddingY = (int) Utils.convertDpToPixel(2f);

            linePaint.setColor(Color.parseColor("#66ccff"));
            circlePaint.setColor(Color.parseColor("#66ccff"));
            circleFillPaint.setColor(Color.parseColor("#2266ccff"));
        }

        // shows the title and label of the highlighted item
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            if (dataList != null) {
                // The entry's x is the list index assigned in setupBarChart. Until setData is
                // called, the text views keep their previous content.
                BarItem monthItem = dataList.get((int) e.getX());
                tvDate.setText(monthItem.title);
                tvText.setText(monthItem.label);
            }
            super.refreshContent(e, highlight);
        }

        public void setData(List<BarItem> monthItemList) {
            dataList = monthItemList;
        }

        @Override
        public MPPointF getOffset() {
            // Centres the marker horizontally over the point and places it above the point. draw
            // uses only the horizontal part of this offset.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

            int saveId = canvas.save();
            // Translating by zero vertically pins the marker to the top of the canvas whatever
            // posY is. In this frame, -offset.x is the x position of the point itself.
            canvas.translate(posX + offset.x, 0);
            if (showLine) {
                // The line runs from lineOffset below the marker down to the bottom of the content
                // area.
                canvas.drawLine(0 - offset.x, getHeight() + lineOffset, 0 - offset.x, viewPortHandler.contentBottom(),
                        linePaint);
            }
            if (showCircle) {
                canvas.drawCircle(0 - offset.x, posY, outerCircleRadius, circleFillPaint);
                canvas.drawCircle(0 - offset.x, posY, circleRadius, circlePaint);
            }

            // avoid going out of the right bounds
            if (viewPortHandler.contentRight() - posX < getWidth()) {
                canvas.translate(-offset.x - (getWidth() - horizontalOffset), 0);
            } else if (posX - (viewPortHandler.contentRight() - viewPortHandler.contentWidth()) < getWidth()) {
                canvas.translate(-offset.x - horizontalOffset, 0);
            }
            // Draws the inflated view at the translated origin. Restoring to saveId keeps these
            // translations out of later chart drawing.
            draw(canvas);
            canvas.restoreToCount(saveId);
        }
    }

    // 使用MPAndroidChart里面的接口定义X轴的显示
    private static class ListAxisFormatter implements IAxisValueFormatter {

        List<BarItem> items;

        ListAxisFormatter(List<BarItem> items) {
            this.items = items;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Rounds to the nearest bar index, clamps indices past the end to the last item, and
            // returns an empty label for negative values. Example: with 12 items, 11.6 rounds to
            // 12 and shows item 11's title, while -0.6 rounds to -1 and shows nothing.
            int indexValue = Math.round(value);
            if (indexValue >= 0) {
                if (indexValue >= items.size()) {
                    indexValue = items.size() - 1;
                }
                return items.get(indexValue).title;
            }
            return "";
        }
    }
}
