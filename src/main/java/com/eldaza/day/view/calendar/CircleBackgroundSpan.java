/*
 * Line background span that paints a filled, anti-aliased circle centred on the line's box. It
 * uses the given color, or the paint's current color when color is 0. Afterwards it restores the
 * paint's color.
 */
package com.eldaza.day.view.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a filled circle behind the line's text.
 */
public class CircleBackgroundSpan implements LineBackgroundSpan {

  private final float radius;
  private final int color;

  /**
   * With color 0, the circle takes whatever color the paint already has.
   */
  public CircleBackgroundSpan() {
    this.radius = 30;
    this.color = 0;
  }

  public CircleBackgroundSpan(float radius, int color) {
    this.radius = radius;
    this.color = color;
  }

  @Override
  public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline,
      int bottom, CharSequence text, int start, int end, int lineNum) {
    final int oldColor = p.getColor();
    if (color != 0) {
      p.setColor(color);
    }
    p.setAntiAlias(true);
    // For example, left 0, right 100, top 0 and bottom 60 give a centre of (50, 30).
    c.drawCircle((left + right) / 2.0F, (top + bottom) / 2.0F, radius, p);
    // Restored because the same Paint is shared with later drawing.
    p.setColor(oldColor);
  }

}
