/*
 * Wraps both of ViewPager's touch entry points in a catch for IllegalArgumentException, so an
 * event that makes the parent throw is dropped.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable pages: a multi-touch gesture handed over by a page can leave ViewPager
 * with a pointer index it no longer has, which throws IllegalArgumentException. Such an event is
 * dropped instead of crashing.
 */
public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false: the event is not intercepted, so it stays with the child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false reports the event as not handled.
            return false;
        }
    }
}
