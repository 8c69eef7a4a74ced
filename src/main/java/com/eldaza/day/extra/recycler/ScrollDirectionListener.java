/*
 * Turns RecyclerView scroll callbacks into hooks that are empty by default. Each onScrolled checks
 * the list edges first, then sends a negative dy to onScrolledUpBy and a positive dy to
 * onScrolledDownBy. By default these call the argument-free variants.
 */
package com.eldaza.day.extra.recycler;

import android.support.v7.widget.RecyclerView;

public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 判读RecyclerView 是否能向上滑动
        if (!recyclerView.canScrollVertically(-1)) {
            onReachTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onReachBottom();
        }

        // A dy of 0, such as the call RecyclerView makes after layout, calls neither direction
        // hook.
        if (dy < 0) {
            onScrolledUpBy(dy);
        } else if (dy > 0) {
            onScrolledDownBy(dy);
        }
    }

    public void onScrolledUp() {}

    public void onScrolledUpBy(int dy){
        onScrolledUp();
    }

    public void onScrolledDown() {}

    public void onScrolledDownBy(int dy){
        onScrolledDown();
    }

    public void onReachTop(){

    }

    public void onReachBottom(){

    }
}
