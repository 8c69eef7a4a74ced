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

import h6.d_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.yearpage.BarItem;
import app.yearpage.PieItem;

import app.util.FontManager;

import y5.g_2;
import y5.h_2;
import y5.i_2;

import z5.n_2;
import z5.q_2;
import z5.r_2;
import z5.s_2;

public class BarChartController {

    public BarChartController(Context context) {

    }

    public static void setupPieChart(PieChart chart, e6.c_2 chartListener) {
        chart.getDescription().f(false);
        chart.setUsePercentValues(true);
        chart.setDrawCenterText(false);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setHoleRadius(40f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(180);
        chart.setRotationEnabled(false);
        chart.setNoDataText("");
        chart.setEntryLabelColor(y.a_2.b(chart.getContext(), R.color.colorText));
        chart.setEntryLabelTypeface(FontManager.getDinTypeface());
        chart.setEntryLabelTextSize(10f);
        chart.setExtraTopOffset(18f);
        chart.setExtraBottomOffset(18f);
        chart.setCenterTextColor(Color.parseColor("#6F757B"));
        chart.setOnChartValueSelectedListener(chartListener);
    }

    public static void setupBarChart(final BarChart barChart, List<BarItem> monthItemList,
                                     double leftCount, double rightCount) {
        ArrayList<z5.b_2> values = new ArrayList<z5.b_2>();
        for (int i = 0; i < monthItemList.size(); i++) {
            BarItem monthItem = monthItemList.get(i);
            z5.b_2 value = new z5.b_2(i, monthItem.value);
            values.add(value);
        }
        h_2 xa = barChart.getXAxis();
        xa.K(12);
        xa.i(FontManager.getDinTypeface());
        xa.O(new ListAxisFormatter(monthItemList));
        i_2 left = barChart.getAxisLeft();
        left.G((float) leftCount);
        left.F((float) rightCount);
        left.L(6, true);
        left.i(FontManager.getDinTypeface());
        left.f(false);

        ChartMarkerView mv = (ChartMarkerView) barChart.getMarker();
        mv.setData(monthItemList);

        z5.a_2 set1 = new z5.a_2(values, "barSet1");
        set1.V0(false);
        set1.E0(false);
        set1.c1(Color.parseColor("#66ccff"));
        set1.g1(255);
        set1.T0(Color.parseColor("#7066ccff"));
        ArrayList<d6.u627_2> dataSets = new ArrayList<>();
        dataSets.add(set1);

        z5.u627_2 data = new z5.u627_2(dataSets);
        data.x(0.5f);

        barChart.setData(data);
        barChart.invalidate();
    }

    public static void setupPieData(PieChart mChart, List<PieItem> yearPieDataList) {
        Typeface tf = FontManager.getDinTypeface();
        ArrayList<s_2> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (PieItem entity : yearPieDataList) {
            entries.add(new s_2((float) entity.value, entity.label));
            colors.add(entity.color);
        }
        // 表示没数据
        if (entries.isEmpty()) {
            entries.add(new s_2(1, "无"));
            colors.add(Color.parseColor("#CCCCCC"));
        }

        r_2 dataSet = new r_2(entries, "Results");
        dataSet.V0(false);
        dataSet.e1(1f);
        dataSet.d1(8f);
        dataSet.U0(colors);

        dataSet.j1(true);
        dataSet.k1(1f);

        dataSet.G(y.a_2.b(mChart.getContext(), R.color.colorText));
        dataSet.x(tf);
        dataSet.h1(80f);
        dataSet.g1(0.5f);
        dataSet.i1(0.5f);
        dataSet.f1(y.a_2.b(mChart.getContext(), R.color.colorSubTitle));

        dataSet.j1(true);
        dataSet.k1(1f);

        dataSet.l1(r_2.u627_2.OUTSIDE_SLICE);
        dataSet.m1(r_2.u627_2.OUTSIDE_SLICE);
        dataSet.ا(new a6.e_2(new DecimalFormat("#0")));

        q_2 data = new q_2(dataSet);
        data.s(true); //the text in a pie chart
        data.u(12f);
        data.v(tf);
        data.t(y.a_2.b(mChart.getContext(), R.color.colorText)); //the text color in a pie chart

        mChart.setData(data);
        mChart.e(1000);
        mChart.getLegend().f(false);
        mChart.setRotationAngle(-90);
        mChart.invalidate();
    }

    public static void styleBarChart(final BarChart barChart) {
        final Context context = barChart.getContext();
        h6.h_2.u(context);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);

        barChart.getDescription().f(false);
        barChart.getLegend().f(false);
        barChart.setExtraBottomOffset(6);

        barChart.e(1000);
        barChart.setNoDataText("");
        barChart.setExtraTopOffset(48f);
        barChart.setOnTouchListener(new ParentTouchListener(barChart.getParent()));

        h_2 xAxis = barChart.getXAxis();
        xAxis.I(false);
        xAxis.H(false);
        xAxis.h(10f);
        xAxis.j(8);
        xAxis.g(y.a_2.b(context, R.color.colorDesc));
        xAxis.T(h_2.u627_2.BOTTOM);
        xAxis.S(false);

        barChart.getAxisRight().f(false);
        i_2 leftAxis = barChart.getAxisLeft();
        leftAxis.J(Color.parseColor("#E6E6E6"));
        float dashRadius = h6.h_2.d(5f);
        leftAxis.l(dashRadius, dashRadius, 0f);
        leftAxis.e0(false);
        leftAxis.H(false);
        leftAxis.G(0f);
        leftAxis.h(10f);
        leftAxis.g(y.a_2.b(context, R.color.colorDesc));

        g_2 mv = new ChartMarkerView(context, true, false, barChart.getViewPortHandler(), true);
        mv.setChartView(barChart);
        barChart.setMarker(mv); // Set the marker to the chart
        barChart.setOnChartValueSelectedListener(new e6.c_2() {

            private b6.c_2 highlight;

            @Override
            public void ا(n_2 e, b6.c_2 h) {
                highlight = h;
            }

            @Override
            public void a() {
                barChart.p(highlight);
            }
        });
    }

    /**
     * 表格内部滚动
     */
    private static class ParentTouchListener implements View.OnTouchListener {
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
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float xDiff = Math.abs(x - lastX);
                    float yDiff = Math.abs(y - lastY);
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
            lastX = x;
            lastY = y;
            return false;
        }
    }


    private static class ChartMarkerView extends g_2 {

        private TextView tvDate, tvText;
        private final h6.i_2 viewPortHandler;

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

        public ChartMarkerView(Context context, boolean showLine, boolean showCircle, h6.i_2 viewPortHandler, boolean useSwitch) {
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
            linePaint.setStrokeWidth(h6.h_2.d(1f));

            circlePaint = new Paint(linePaint);
            circleFillPaint = new Paint(linePaint);

            circleRadius = h6.h_2.d(5f);
            outerCircleRadius = h6.h_2.d(12f);
            lineOffset = h6.h_2.d(4f);
            horizontalOffset = h6.h_2.d(4f);

            markerPaddingX = (int) h6.h_2.d(7f);
            markerPaddingY = (int) h6.h_2.d(2f);

            linePaint.setColor(Color.parseColor("#66ccff"));
            circlePaint.setColor(Color.parseColor("#66ccff"));
            circleFillPaint.setColor(Color.parseColor("#2266ccff"));
        }

        // shows the title and label of the highlighted item
        @Override
        public void a(n_2 e, b6.c_2 highlight) {
            if (dataList != null) {
                BarItem monthItem = dataList.get((int) e.i());
                tvDate.setText(monthItem.title);
                tvText.setText(monthItem.label);
            }
            super.a(e, highlight);
        }

        public void setData(List<BarItem> monthItemList) {
            dataList = monthItemList;
        }

        @Override
        public d_2 getOffset() {
            return new d_2(-(getWidth() / 2), -getHeight());
        }

        @Override
        public void ا(Canvas canvas, float posX, float posY) {
            d_2 offset = b(posX, posY);

            int saveId = canvas.save();
            canvas.translate(posX + offset.b, 0);
            if (showLine) {
                canvas.drawLine(0 - offset.b, getHeight() + lineOffset, 0 - offset.b, viewPortHandler.e(),
                        linePaint);
            }
            if (showCircle) {
                canvas.drawCircle(0 - offset.b, posY, outerCircleRadius, circleFillPaint);
                canvas.drawCircle(0 - offset.b, posY, circleRadius, circlePaint);
            }

            // avoid going out of the right bounds
            if (viewPortHandler.l() - posX < getWidth()) {
                canvas.translate(-offset.b - (getWidth() - horizontalOffset), 0);
            } else if (posX - (viewPortHandler.l() - viewPortHandler.j()) < getWidth()) {
                canvas.translate(-offset.b - horizontalOffset, 0);
            }
            draw(canvas);
            canvas.restoreToCount(saveId);
        }
    }

    // 使用MPAndroidChart里面的接口定义X轴的显示
    private static class ListAxisFormatter implements a6.b_2 {

        List<BarItem> items;

        ListAxisFormatter(List<BarItem> items) {
            this.items = items;
        }

        @Override
        public String a(float value, y5.u627_2 axis) {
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
