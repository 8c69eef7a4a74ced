/*
 * Calls the direction hooks only after scrolling in one direction goes past the system paging
 * touch slop. totalDy adds up dy while the sign stays the same and starts again from the new dy
 * when the direction flips. It goes back to 0 when scrolling becomes idle.
 */
package com.eldaza.day.extra.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

public abstract class TouchSlopScrollListener extends ScrollDirectionListener {

    private final int touchSlop;
    private int totalDy;

    public TouchSlopScrollListener(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledPagingTouchSlop();
    }

    @Override
    public void onScrolledUpBy(int dy) {
        // Example: with a slop of 16, moves of -10 and then -10 give -20 and call onScrolledUp. A
        // following +5 restarts the count at 5.
        totalDy = totalDy < 0 ? totalDy + dy : dy;
        // Once past the slop, every further move in the same direction calls onScrolledUp again.
        if (totalDy < -touchSlop) {
            onScrolledUp();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // resets the cumulative scroll when the recyclerview is stopped
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            totalDy = 0;
        }
    }

    @Override
    public void onScrolledDownBy(int dy) {
        totalDy = totalDy > 0 ? totalDy + dy : dy;
        if (totalDy > touchSlop) {
            onScrolledDown();
        }
    }
}
