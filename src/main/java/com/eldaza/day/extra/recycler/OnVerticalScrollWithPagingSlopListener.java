/*
 * Turns vertical scroll deltas into paging events once the distance moved in one direction exceeds
 * the platform's scaled paging touch slop. A running total keeps adding deltas while the direction
 * holds, restarts from the new delta when it flips, and is cleared when the list comes to rest.
 */
package com.eldaza.day.extra.recycler;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.list.OnVerticalScrollListener;

/**
 * Scroll listener
 *
 */
public abstract class OnVerticalScrollWithPagingSlopListener extends OnVerticalScrollListener {

    private final int pagingTouchSlop;
    private int scrollAccumulator;

    public OnVerticalScrollWithPagingSlopListener(Context context) {
        pagingTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    @Override
    public void onScrollUp(int dy) {
        if(scrollAccumulator < 0) {
            scrollAccumulator += dy;
        } else {
            scrollAccumulator = dy;
        }
        if (scrollAccumulator < -pagingTouchSlop) {
            onPagedUp();
        }
    }

    @Override
    public void onScrollDown(int dy) {
        if(scrollAccumulator > 0) {
            scrollAccumulator += dy;
        } else {
            scrollAccumulator = dy;
        }
        // E.g. with a slop of 24 and down deltas of 10, 10 and 10, the total reaches 30 on the
        // third and onPagedDown fires; it fires again on each further down delta until the total
        // is reset.
        if (scrollAccumulator > pagingTouchSlop) {
            onPagedDown();
        }
    }

    @Override
    public void onStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollAccumulator = 0;
        }
    }


}
