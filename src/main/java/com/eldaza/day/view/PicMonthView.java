/*
 * Draws each day cell of a month calendar: a circle for days with a scheme, a circle for the
 * selected day, and the day number, with a lunar line beneath it when AppUtils.isChina() is true.
 * onPreviewHook computes both circle radii and assigns fonts to the text paints. The draw
 * callbacks only read those values, so mRadius stays 0 until that hook has run. Every cell is
 * drawn around the centre of the item box whose top-left corner is x, y.
 */
package com.eldaza.day.view;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.io.File;

import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;

import app.imageload.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

@Keep
public class PicMonthView extends MonthView {


    /**
     * Selected-circle radius: two fifths of the shorter cell side, in whole pixels.
     */
    private int mRadius;

    /**
     * Scheme-circle radius, 1dp smaller than mRadius.
     */
    private float mRadiusScheme;

    public PicMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Cell centre; for a 100x120 cell at x 0 and y 0, this is 50, 60.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadiusScheme, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // With no scheme text, the selected circle uses exactly mRadius.
        if (StringUtils.isEmpty(calendar.getScheme())) {
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        } else {
            // A non-empty scheme grows the selected circle by 1dp, making it 2dp wider than the
            // scheme circle, which is mRadius minus 1dp.
            canvas.drawCircle(cx, cy, mRadius + DisplayUtil.dpToPxFloat(getContext(), 1), mSelectedPaint);
        }

        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        final int cx = x + mItemWidth / 2;
        // Shifts the day number up by a sixth of the cell height. For a 120px cell, the number
        // sits at mTextBaseLine + y - 20 and the lunar text at mTextBaseLine + y + 12, so the two
        // lines are 32px apart.
        final int top = y - mItemHeight / 6;
        // Only this branch draws the lunar second line; the other branch draws the day number
        // alone at the plain baseline.
        if (AppUtils.isChina()) {
            if (hasScheme) {
                ImageLoader.load(getContext(), "", null, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoaded(File file, boolean fromCache) {
                        Glide.with(PicMonthView.this.getContext())
                                .asBitmap()
                                .load(file)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }

                    @Override
                    public void onError(String error) {

                    }
                });


                // A scheme day uses mSchemeTextPaint only inside the current month and ignores
                // current-day and selection state. Its lunar line always uses
                // mSchemeLunarTextPaint.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSchemeLunarTextPaint);
            } else {
                if (!isSelected) {
                    // Paint precedence is current day first, then current month, then the other-month paint; both
                    // lines follow the same order.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint :
                                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                    canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                            calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
                } else {
                    // Selection overrides the current-day and current-month paints on both lines.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
                    canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
                }
            }
        } else {
            // With only one line, the day number keeps the unshifted baseline y + mTextBaseLine.
            if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine,
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                // Selection is checked only for days without a scheme, so a selected scheme day
                // keeps the scheme paint.
                if (isSelected) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine, mSelectTextPaint);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine,
                            calendar.isCurrentDay() ? mCurDayTextPaint :
                                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                }
            }
        }
    }

    @Override
    protected void onPreviewHook() {
        // The integer division happens before the doubling: a 100px side gives 20 * 2 = 40, and a
        // 99px side gives 19 * 2 = 38 rather than 39.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mRadiusScheme = mRadius - DisplayUtil.dpToPxFloat(getContext(), 1);
        // The day-number paints get DIN and two lunar paints get the current font.
        // mCurDayLunarTextPaint, mOtherMonthLunarTextPaint and mSchemeLunarTextPaint keep whatever
        // typeface they already had.
        mSelectTextPaint.setTypeface(FontManager.getDinTypeface());
        mCurDayTextPaint.setTypeface(FontManager.getDinTypeface());
        mCurMonthTextPaint.setTypeface(FontManager.getDinTypeface());
        mSchemeTextPaint.setTypeface(FontManager.getDinTypeface());
        mSelectedLunarTextPaint.setTypeface(FontManager.getCurrentFont());
        mCurMonthLunarTextPaint.setTypeface(FontManager.getCurrentFont());
    }
}
