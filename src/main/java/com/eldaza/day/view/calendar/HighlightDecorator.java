/*
 * MaterialCalendarView decorator that marks a fixed set of days. shouldDecorate tests whether a
 * day is in the set, and decorate adds a CircleBackgroundSpan with the given radius and color plus
 * white text.
 */
package com.eldaza.day.view.calendar;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Highlights the given days with a filled circle and white text.
 */
public class HighlightDecorator implements DayViewDecorator {

  private final float radius;
  private int color;
  private HashSet<CalendarDay> dates;

  public HighlightDecorator(float radius, int color, Collection<CalendarDay> dates) {
    this.radius = radius;
    this.color = color;
    // Copying the dates means later changes to the caller's collection have no effect, and
    // duplicates collapse into one entry. The HashSet also gives constant-time lookups for each
    // day checked.
    this.dates = new HashSet<>(dates);
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    return dates.contains(day);
  }

  @Override
  public void decorate(DayViewFacade view) {
    // A fresh span is created on each call instead of sharing one instance.
    view.addSpan(new CircleBackgroundSpan(radius, color));
    view.addSpan(new ForegroundColorSpan(Color.WHITE));
  }

}
