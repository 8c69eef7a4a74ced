// Stand-in for haibin CalendarView's MonthView (not served here), written from the app's month
// views (CircleMonthView, PicMonthView).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws the shown month as 6 rows of 7 days, handing each day to the onDraw* hooks, selects a
 * tapped day and pages months with a horizontal fling.
 */
public class MonthView extends View {

    private static final int ROWS = 6;

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    /**
     * Colours and text sizes are fixed here, while the library sets these paints from the
     * CalendarView's XML attributes.
     */
    protected final Paint mCurMonthTextPaint = textPaint(0xff333333, 16);
    protected final Paint mOtherMonthTextPaint = textPaint(0xffbbbbbb, 16);
    protected final Paint mCurDayTextPaint = textPaint(0xffe91e63, 16);
    protected final Paint mSelectTextPaint = textPaint(0xffffffff, 16);
    protected final Paint mSchemeTextPaint = textPaint(0xffffffff, 16);
    protected final Paint mCurMonthLunarTextPaint = textPaint(0xff888888, 10);
    protected final Paint mOtherMonthLunarTextPaint = textPaint(0xffcccccc, 10);
    protected final Paint mCurDayLunarTextPaint = textPaint(0xffe91e63, 10);
    protected final Paint mSelectedLunarTextPaint = textPaint(0xffffffff, 10);
    protected final Paint mSchemeLunarTextPaint = textPaint(0xffffffff, 10);
    protected final Paint mSchemePaint = fillPaint(0xff66ccff);
    protected final Paint mSelectedPaint = fillPaint(0xff3f51b5);

    CalendarView calendarView;
    private final GestureDetector gestures;

    public MonthView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int column = Math.min(6, (int) (e.getX() / Math.max(1, mItemWidth)));
                int row = Math.min(ROWS - 1, (int) (e.getY() / Math.max(1, mItemHeight)));
                calendarView.onDayTapped(calendarView.monthDays().get(row * 7 + column));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // The library pages months by swiping its ViewPager, but here a fling that is more
                // horizontal than vertical moves one month, forward when it goes left.
                calendarView.pageMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private Paint textPaint(int color, int sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each row is a fixed 52 dp here, while the library takes the row height from its
        // calendar_height attribute.
        int height = (int) (ROWS * 52 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / ROWS;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        List<Calendar> days = calendarView.monthDays();
        Calendar selected = calendarView.getSelectedCalendar();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendarView.applyScheme(day);
            boolean isSelected = day.isSameDay(selected);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme &= onDrawSelected(canvas, day, x, y, hasScheme);
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    /** Runs before each drawing, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /**
     * The library declares onDrawSelected, onDrawScheme and onDrawText abstract, so every month
     * view must override them, but here each one has a plain default drawing.
     */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
    }

    /** Returns whether the day's mark is still to be drawn over the selection. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
