package com.eldaza.day.view;

import text.StringUtils;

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

import imageload.ImageLoader;

/**
 * Keeps this class and its constructor through code shrinking.
 */
@Keep
public class PicMonthView extends MonthView {


    /**
     * Set in onPreviewHook; stays 0 until that hook has run.
     */
    private int mRadius;

    private float mRadiusScheme;

    public PicMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Scheme and selected circles share the cell centre.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadiusScheme, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        if (StringUtils.isEmpty(calendar.p())) {
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        } else {
            // A non-empty p() grows the selected circle by 1dp, making it 2dp wider than the
            // scheme circle, which is mRadius minus 1dp.
            canvas.drawCircle(cx, cy, mRadius + DisplayUtil.dpToPxFloat(getContext(), 1), mSelectedPaint);
        }

        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        final int cx = x + mItemWidth / 2;
        // Raises the first text line by a sixth of the cell height so the second line, offset by
        // mItemHeight / 10, fits below it.
        final int top = y - mItemHeight / 6;
        // Only this branch draws the second line from m(); the other branch draws the f() value
        // alone at the plain baseline.
        if (AppUtils.isChina()) {
            if (hasScheme) {
                ImageLoader.load(getContext(), "", null, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoaded(File file, boolean fromCache) {
                        m3.b_2.a(PicMonthView.this.getContext())
                                .h()
                                .z0(file)
                                .s0(new d3.b_2<Bitmap>() {
                                    @Override
                                    public void ا(Bitmap resource, e3.c_2<? super Bitmap> transition) {

                                    }

                                    @Override
                                    public void l(@Nullable Drawable placeholder) {

                                    }
                                });
                    }

                    @Override
                    public void onError(String error) {

                    }
                });


                canvas.drawText(String.valueOf(calendar.f()), cx, mTextBaseLine + top,
                        calendar.A() ? mSchemeTextPaint : mOtherMonthTextPaint);
                canvas.drawText(calendar.m(), cx, mTextBaseLine + y + mItemHeight / 10, mSchemeLunarTextPaint);
            } else {
                if (!isSelected) {
                    // Paint precedence is z() first, then A(), then the other-month paint; both
                    // lines follow the same order.
                    canvas.drawText(String.valueOf(calendar.f()), cx, mTextBaseLine + top,
                            calendar.z() ? mCurDayTextPaint :
                                    calendar.A() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                    canvas.drawText(calendar.m(), cx, mTextBaseLine + y + mItemHeight / 10,
                            calendar.z() ? mCurDayLunarTextPaint :
                                    calendar.A() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
                } else {
                    canvas.drawText(String.valueOf(calendar.f()), cx, mTextBaseLine + top, mSelectTextPaint);
                    canvas.drawText(calendar.m(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
                }
            }
        } else {
            if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.f()), cx, y + mTextBaseLine,
                        calendar.A() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                if (isSelected) {
                    canvas.drawText(String.valueOf(calendar.f()), cx, y + mTextBaseLine, mSelectTextPaint);
                } else {
                    canvas.drawText(String.valueOf(calendar.f()), cx, y + mTextBaseLine,
                            calendar.z() ? mCurDayTextPaint :
                                    calendar.A() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                }
            }
        }
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before doubling: a 100 px cell gives 100 / 5 * 2 = 40, but 48
        // px gives 9 * 2 = 18, not 19.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Keeps the scheme circle 1dp inside the selected radius.
        mRadiusScheme = mRadius - DisplayUtil.dpToPxFloat(getContext(), 1);
        mSelectTextPaint.setTypeface(FontManager.getDinTypeface());
        mCurDayTextPaint.setTypeface(FontManager.getDinTypeface());
        mCurMonthTextPaint.setTypeface(FontManager.getDinTypeface());
        mSchemeTextPaint.setTypeface(FontManager.getDinTypeface());
        // Lunar text uses the current font while numbers use DIN; only the selected and
        // current-month lunar paints are changed here.
        mSelectedLunarTextPaint.setTypeface(FontManager.getCurrentFont());
        mCurMonthLunarTextPaint.setTypeface(FontManager.getCurrentFont());
    }
}
