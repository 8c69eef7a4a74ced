/*
 * A FrameLayout that is always as tall as it is wide.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

  public SquareFrameLayout(Context mContext) {
    super(mContext);
  }

  public SquareFrameLayout(Context mContext, AttributeSet attrs) {
    super(mContext, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Uses the width spec for the height as well, so an EXACTLY 300px width also gives a height of
    // 300px.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
