/*
 * Draws a vertical dashed line down the horizontal centre of the view, 1.4dp thick in the theme's
 * divider colour, with 3dp dashes and 3dp gaps.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eldaza.day.R;

import app.util.DisplayUtil;
import app.util.ViewUtils;

public class DashedLineView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public DashedLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint(attrs);
  }

  private void initPaint(AttributeSet attrs) {
    paint.setColor(ViewUtils.getThemeColor(getContext(), R.attr.dividerColorTheme));
    paint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 1.4f));
    paint.setStyle(Paint.Style.STROKE);
    paint.setPathEffect(new DashPathEffect(
        new float[]{DisplayUtil.dpToPx(getContext(), 3), DisplayUtil.dpToPx(getContext(), 3)},
        0));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // centerY holds half the width and is the x of both line ends, so the line runs the full
    // height at the horizontal middle.
    float centerY = (float) getWidth() / 2;
    canvas.drawLine(centerY, 0, centerY, getHeight(), paint);
  }
}
