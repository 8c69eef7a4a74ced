/*
 * An ImageView whose height is measured with the same constraint as its width, making it square.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Passing widthMeasureSpec twice makes a view laid out 120px wide measure 120px tall, whatever
    // height its parent offers.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
