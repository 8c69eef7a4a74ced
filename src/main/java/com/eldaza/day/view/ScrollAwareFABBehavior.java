/*
 * Hides a FloatingActionButton when the content under it scrolls down and shows it again when the
 * content scrolls up, as a CoordinatorLayout behavior. The CoordinatorLayout calls
 * onStartNestedScroll to decide whether this behavior follows a nested scroll, then calls
 * onNestedScroll for each scroll step. That method picks hideFab or showFab from the sign of
 * dyConsumed and the button's visibility. The animating flag, set only by the hide animation's
 * listener, stops a second hide from starting while one is still running.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

  private static final Interpolator interpolator = new FastOutSlowInInterpolator();
  /**
   * True only between the start and the end or cancel of a hide animation; a show animation never
   * changes it.
   */
  private boolean animating = false;

  /**
   * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior when a
   * layout names it through layout_behavior; both arguments are ignored.
   */
  public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    super();
  }

  @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
    // We are only interested with the vertical scroll (axis value 2)
    return nestedScrollAxes == 2 ||
        super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
  }

  @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    // During a hide the button stays VISIBLE until the animation ends, so scrolling up mid-hide
    // does not call showFab, and the button becomes GONE afterwards.
    if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
      // User scrolled down and the FAB is currently visible -> hide the FAB
      hideFab(child);
    } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
      // User scrolled up and the FAB is currently not visible -> show the FAB
      showFab(child);
    }
  }

  private void hideFab(FloatingActionButton button) {
    ViewCompat.animate(button)
        .scaleX(0)
        .scaleY(0)
        .alpha(0)
        .setInterpolator(interpolator)
        .withLayer()
        .setListener(new ViewPropertyAnimatorListener() {
          @Override
          public void onAnimationStart(View view) {
            // Written from the animator's callbacks, so the flag only changes once the animation
            // has actually started.
            animating = true;
          }

          @Override
          public void onAnimationCancel(View view) {
            animating = false;
          }

          @Override
          public void onAnimationEnd(View view) {
            animating = false;
            // Setting GONE at the end is what lets the show branch in onNestedScroll fire on the
            // next upward scroll.
            view.setVisibility(View.GONE);
          }
        }).start();
  }

  private void showFab(FloatingActionButton button) {
    // The view is made visible before it scales back up, or the show animation would run on a GONE
    // view that is not drawn.
    button.setVisibility(View.VISIBLE);
    ViewCompat.animate(button)
        .scaleX(1)
        .scaleY(1)
        .alpha(1)
        .setInterpolator(interpolator)
        .withLayer()
        .setListener(null)
        .start();
  }

}
