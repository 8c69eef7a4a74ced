/*
 * A RecyclerView that always measures tall enough to hold all its items, instead of being limited
 * by the height its parent offers.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class UnRecyclerView extends RecyclerView {

  public UnRecyclerView(Context context) {
    super(context);
  }

  public UnRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent e) {
    return super.onInterceptTouchEvent(e);
  }

  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    // A MeasureSpec keeps the mode in its top two bits, so MAX_VALUE >> 2 is about the largest
    // size it can hold. With AT_MOST the list may grow to its full content height.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthSpec, expandSpec);
  }
}
