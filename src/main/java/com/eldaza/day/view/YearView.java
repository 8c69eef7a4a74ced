package com.eldaza.day.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.eldaza.day.R;


import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

import app.util.FontManager;

/**
 * Draws one year as 54 week columns of 7 day cells, with month labels above and weekday labels on
 * both sides. Cell values: 1 is marked, 0 is plain, 3 is faded, and any other value (such as -1)
 * is not drawn.
 */
public class YearView extends View {
    /**
     * template holds the layout of the year; grid is a copy of it with the marks from the data
     * list added.
     */
    int[][] template = new int[54][7];
    int[][] grid = new int[54][7];

    int[] monthColumns = new int[12];
    private int firstDayOfWeek = 1; // Default is SUNDAY
    private int firstDayOffset;
    /**
     * These are static, so every instance shares the names loaded by the view constructed last.
     */
    private static String[] dayNames;
    private static String[] monthNames;
    private int textColor;

    // Theme (accent) color to be used to draw "active" days. This will be read
    // through {@code attrs}
    private int activeColor;
    private LocalDate currentDate;
    private List<com.haibin.calendarview.Calendar> data;

    /*
    * The size of each cell.
     */
    int cellSize = (int) dp(15);
    /*
     * The gap between each cell.
     */
    int cellGap = (int) dp(4);
    /*
     * cellSize plus cellGap
     */
    int cellStep = cellSize + cellGap;
    /*
    * text size in dp for month & week labels
     */
    int textSize = (int) dp(10);
    /*
     * The height of the month label row.
     */
    int headerHeight = (int) dp(24);
    /*
     * The extra height below the grid.
     */
    int footerHeight = (int) dp(14);
    /*
    * left week_label_width
     */
    int leftPadding = (int) dp(36);
    /*
    * right week_label_width
     */
    int rightPadding = (int) dp(36);
    /*
    * round_radius
     */
    float cornerRadius = (int) dp(2);
    Paint paint;
    TextPaint textPaint;

    public YearView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Both constructors read attributes (none here), create the paints and set the year, and draw
     * relies on all three.
     */
    public YearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void drawMonthLabels(Canvas canvas) {
        canvas.translate(leftPadding, 0);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < 12; i++) {
            int x = cellStep * monthColumns[i];
            // this is a magic number to align labels in the center
            int y = (int) (headerHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
            // draw month label
            canvas.drawText(monthNames[i], x, y, textPaint);
        }
        canvas.translate(-leftPadding, 0);
    }

    /**
     * row is the week and moves right; col is the weekday and moves down. The canvas is shifted
     * past the labels and shifted back, so every call leaves it as it found it.
     */
    private void drawCell(Canvas canvas, int row, int col, boolean draw) {
        canvas.translate(leftPadding, headerHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Rounded rects with float bounds need API 21, so older devices get square cells.
            canvas.drawRoundRect(row * cellStep, col * cellStep, row * cellStep + cellSize, col * cellStep + cellSize, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(row * cellStep, col * cellStep, row * cellStep + cellSize, col * cellStep + cellSize, paint);
        }

        if (draw) {
            canvas.drawText("\u2714\ufe0e", row * cellStep + cellStep / 2, col * cellStep + cellStep / 2, textPaint);
        }
        canvas.translate(-leftPadding, -headerHeight);
    }

    private void drawWeekLabels(Canvas canvas) {
        // ascent is negative, so subtracting half of the sum centres the text vertically on the
        // given y.
        int labelMargin = (int) ((textPaint.descent() + textPaint.ascent()) / 2);

        textPaint.setTextAlign(Paint.Align.CENTER);

        // Labels go on rows 1, 3 and 5, and row r shows dayNames[(firstDayOfWeek + r - 1) % 7].
        // With Monday (2) these are indices 2, 4 and 6.
        canvas.drawText(dayNames[(firstDayOfWeek + 1 - 1) % 7], leftPadding / 2, headerHeight + cellStep * 3 / 2 - labelMargin, textPaint);
        canvas.drawText(dayNames[(firstDayOfWeek + 3 - 1) % 7], leftPadding / 2, headerHeight + cellStep * 7 / 2 - labelMargin, textPaint);
        canvas.drawText(dayNames[(firstDayOfWeek + 5 - 1) % 7], leftPadding / 2, headerHeight + cellStep * 11 / 2 - labelMargin, textPaint);

        // The canvas is already shifted by the left padding, so this x is the centre of the right
        // label strip.
        canvas.drawText(dayNames[(firstDayOfWeek + 1 - 1) % 7], getWidth() - getPaddingRight() - getPaddingLeft() - rightPadding / 2, headerHeight + cellStep * 3 / 2 - labelMargin, textPaint);
        canvas.drawText(dayNames[(firstDayOfWeek + 3 - 1) % 7], getWidth() - getPaddingRight() - getPaddingLeft() - rightPadding / 2, headerHeight + cellStep * 7 / 2 - labelMargin, textPaint);
        canvas.drawText(dayNames[(firstDayOfWeek + 5 - 1) % 7], getWidth() - getPaddingRight() - getPaddingLeft() - rightPadding / 2, headerHeight + cellStep * 11 / 2 - labelMargin, textPaint);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributesArray = context.obtainStyledAttributes(
                attrs, R.styleable.YearView);
        // The indices are positions in yearViewAttrs. A missing attribute yields 0.
        activeColor = attributesArray.getColor(1, 0);
        textColor = attributesArray.getColor(0, 0);
        attributesArray.recycle();

        dayNames = context.getResources().getStringArray(R.array.days);
        monthNames = context.getResources().getStringArray(R.array.months);

        // These will be re-used while drawing
        paint = new Paint();
        paint.setColor(Color.parseColor("#F8F5F6"));
        paint.setAntiAlias(true);
        textPaint = new TextPaint(paint);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(FontManager.getCurrentFont());

        // The preference is stored as a string, and a non-numeric value throws. Any value other
        // than Sunday selects Monday.
        if (Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(
                getContext()).getString("first_day", "1")) != Calendar.SUNDAY) {
            firstDayOfWeek = Calendar.MONDAY;
        } else {
            firstDayOfWeek = Calendar.SUNDAY;
        }
        // This must run after firstDayOfWeek is set, because the offset computed there depends on
        // it.
        this.setData(LocalDate.now());
    }

    /**
     * Converts a dp value to pixels, despite the parameter name.
     */
    private float dp(float px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px,
                displayMetrics);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                int c = grid[i][j];
                // paint is shared, so its colour is set again before each cell.
                if (c == 1) {
                    paint.setColor(activeColor);
                    drawCell(canvas, i, j, true);
                } else if (c == 0) {
                    paint.setColor(Color.parseColor("#EBEDF0"));
                    drawCell(canvas, i, j, false);
                } else if (c == 3) {
                    paint.setColor(Color.parseColor("#88EBEDF0"));
                    drawCell(canvas, i, j, false);
                }
            }
        }

        drawMonthLabels(canvas);
        drawWeekLabels(canvas);

        canvas.translate(-getPaddingLeft(), -getPaddingTop());
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The size is fixed and ignores the specs. With a cellStep of 19dp, the width is 54*19 +
        // 72 = 1098dp and the height is 24 + 14 + 7*19 = 171dp, before view padding.
        int width = 54 * cellStep + leftPadding + rightPadding;
        int height = headerHeight + footerHeight + 7 * cellStep;

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();


        setMeasuredDimension(width, height);
    }

    public void setData(List<com.haibin.calendarview.Calendar> data) {
        // filter data
        this.data = data;
        // Each row is cloned so marks never write into template; a later setData(LocalDate)
        // rebuilds from it.
        for (int i = 0; i < template.length; i++) {
            grid[i] = template[i].clone();
        }
        // currentDate must already be set and data must not be null. Entries whose year differs
        // from currentDate's are skipped. The cell is dayOfYear - 1 + firstDayOffset: for day 10
        // and offset 3, that is cell 12, which is row 1, col 5.
        for (com.haibin.calendarview.Calendar dot : data) {
            LocalDate date = new LocalDate(dot.getYear(), dot.getMonth(), dot.getDay());
            if (currentDate.getYear() == date.getYear()) {
                int x = date.getDayOfYear() - 1 + firstDayOffset;
                int row = x / 7;
                int col = x % 7;
                grid[row][col] = 1;
            }
        }


        requestLayout();
        invalidate();
    }

    public void setData(LocalDate currentDate) {
        this.currentDate = currentDate;

        int year = currentDate.getYear();
        LocalDate lastDate = new LocalDate(year, 12, 31);
        int lastDay = lastDate.getDayOfYear();


        // The result is in the range 0..6. It is the number of hidden leading cells in column 0,
        // and it shifts every position.
        firstDayOffset = ((7 - firstDayOfWeek + 1) + new LocalDate(year, 1, 1).getDayOfWeek()) % 7;
        for (int i = 2; i <= 12; i++) {
            // monthColumns[0] is never assigned and stays 0, so the first label starts at column
            // 0.
            int monthOfDay = new LocalDate(year, i, firstDayOffset + 1).getWeekOfWeekyear();
            monthColumns[i - 1] = monthOfDay - 1;
        }

        // Outside the year of LocalDate.now(), every cell is plain. Otherwise, cells up to
        // currentDate's position stay 0 and the later ones become 3.
        if (LocalDate.now().getYear() != currentDate.getYear()) {
            template = new int[54][7];
        } else {
            int dayOfYear = currentDate.getDayOfYear() - 1;
            int rows = template.length;
            int cols = template[0].length;
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    int offset = row * 7 + col - firstDayOffset;
                    if (offset < dayOfYear) {
                        template[row][col] = 0;
                    } else if (offset == dayOfYear) {
                        template[row][col] = 0;
                    } else {
                        template[row][col] = 3;
                    }
                }
            }
        }

        // Hide the cells that come before the first position.
        for (int i = 0; i < firstDayOffset; i++) {
            template[0][i] = -1;
        }

        // Cell k holds position k - firstDayOffset, and cells at or past lastDay are hidden. For
        // example, with lastDay 365 and offset 3, cells 368 to 377 are hidden: the last three of
        // column 52 and all of column 53, which only a leap year starting on offset 6 reaches.
        for (int k = lastDay + firstDayOffset; k < template.length * 7; k++) {
            template[k / 7][k % 7] = -1;
        }

        // Marks are reapplied so they follow the new offset.
        if (data != null) {
            setData(data);
        } else {
            setData(Collections.<com.haibin.calendarview.Calendar>emptyList());
        }
    }

    /**
     * Set the first day of the week
     *
     * @param startDay      Which day week starts on, either
     *                      {@link Calendar#SUNDAY} or
     *                      {@link Calendar#MONDAY}.
     */
    public void setFirstDayOfWeek(int startDay) {
        // This takes effect only at the next setData(LocalDate), which recomputes the offset.
        firstDayOfWeek = startDay;
    }


}
