/*
 * Draws each day cell of a month calendar as text over optional circles: a dot for days with a
 * scheme and a larger circle for the selected day. onPreviewHook derives both radii from the cell
 * size and sets fonts on the paints, so it must run before the draw callbacks read mRadius and
 * mRadiusScheme. The text layout depends on AppUtils.isChina(): when it is true, each day shows
 * its number raised above a lunar label; otherwise only the number is drawn, on the base line.
 */
package com.eldaza.day.view;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.Keep;

import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

@Keep
public class CircleMonthView extends MonthView {

  public CircleMonthView(Context context) {
    super(context);
  }

  private int mRadius;

  /**
   * 圆点半径
   */
  private float mRadiusScheme;

  @Override
  protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2,
        mRadiusScheme, mSchemePaint);
  }

  @Override
  protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    int cx = x + mItemWidth / 2;
    int cy = y + mItemHeight / 2;
    // The selection circle is mRadius, or 1dp larger when calendar.getScheme() is non-empty.
    canvas.drawCircle(cx, cy, StringUtils.isEmpty(calendar.getScheme()) ?
            mRadius : mRadius + DisplayUtil.dpToPxFloat(getContext(), 1),
        mSelectedPaint);
    // Returning true lets the base MonthView also call onDrawScheme for scheme days, so those days
    // get both circles.
    return true;
  }

  @Override
  protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
    int cx = x + mItemWidth / 2;
    // Raises the day number by a sixth of the cell height and places the lunar text a tenth of it
    // below y; with mItemHeight 60 that is 10 px up and 6 px down, using integer division.
    int cy = y - mItemHeight / 6;
    if(AppUtils.isChina()){
      if (hasScheme) {
        canvas.drawText(String.valueOf(calendar.getDay()), cx,
                mTextBaseLine + cy,
                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        canvas.drawText(calendar.getLunar(), cx,
                mTextBaseLine + y + mItemHeight / 10,
                this.mSchemeLunarTextPaint);
      }else {
        // The paint is chosen in this order: selected, then today, then current month, then other
        // month. Scheme days in the branch above skip the selected and today paints.
        canvas.drawText(String.valueOf(calendar.getDay()), cx,
                mTextBaseLine + cy,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        canvas.drawText(calendar.getLunar(), cx,
                mTextBaseLine + y + mItemHeight / 10,
                isSelected ? mSelectedLunarTextPaint : calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
      }
    }else{
      if (hasScheme) {
        canvas.drawText(String.valueOf(calendar.getDay()), cx,
                y + mTextBaseLine,
                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
      }else {
        if(isSelected)
          canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine, mSelectTextPaint);
        else
          canvas.drawText(String.valueOf(calendar.getDay()), cx,
                  y + mTextBaseLine,
                  calendar.isCurrentDay() ? mCurDayTextPaint :
                          calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
      }
    }
  }

  @Override
  protected void onPreviewHook() {
    // Integer division runs first: a 48 px cell gives 48 / 5 = 9, times 2 = 18 px, and the scheme
    // dot is 1dp smaller than that.
    mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    mRadiusScheme = mRadius - DisplayUtil.dpToPxFloat(getContext(), 1);
    mSelectTextPaint.setTypeface(FontManager.getDinTypeface());
    mCurDayTextPaint.setTypeface(FontManager.getDinTypeface());
    mCurMonthTextPaint.setTypeface(FontManager.getDinTypeface());
    mSchemeTextPaint.setTypeface(FontManager.getDinTypeface());
    mSelectedLunarTextPaint.setTypeface(FontManager.getCurrentFont());
    mCurMonthLunarTextPaint.setTypeface(FontManager.getCurrentFont());
  }
}
