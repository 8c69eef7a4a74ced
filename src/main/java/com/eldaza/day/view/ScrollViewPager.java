/*
 * A pager whose touch handling can be switched off in two ways. When allEventEnabled is false,
 * dispatchTouchEvent returns false without passing the event on, so neither the pager nor its
 * pages get touches. When scrollEnabled is false, only the pager's own intercept and touch
 * handling stop, so pages still get touches but swipes do not change the page.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.MotionEvent;


public class ScrollViewPager extends FixedViewPager {

  private boolean scrollEnabled = true;
  private boolean allEventEnabled = true;

  public ScrollViewPager(Context context) {
    super(context);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    return allEventEnabled && super.dispatchTouchEvent(ev);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return scrollEnabled && super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    return scrollEnabled && super.onTouchEvent(ev);
  }

  public void setScrollEnable(boolean enable) {
    this.scrollEnabled = enable;
  }

  public void setAllEventEnable(boolean allEventEnabled) {
    this.allEventEnabled = allEventEnabled;
  }
}
