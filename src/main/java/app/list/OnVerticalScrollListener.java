/*
 * Turns RecyclerView scroll callbacks into direction hooks, all empty by default, so subclasses
 * override only what they need. The bottom check runs before the direction check on every
 * onScrolled call.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports vertical scrolls by direction, and reaching the bottom of the list.
 */
public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false when nothing lies below. onScrolledToBottom therefore
        // fires on every callback while at the end, including ones with dy 0, and also for a list
        // too short to scroll.
        if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        }
        // A dy of 0 calls neither direction hook.
        if (dy < 0) {
            onScrollUp(dy);
        } else if (dy > 0) {
            onScrollDown(dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onStateChanged(recyclerView, newState);
    }

    public void onStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolledToBottom() {
    }

    public void onScrollUp(int dy) {
    }

    /**
     * onScrolledDown is reached only through this default, so an override that skips super drops
     * it.
     */
    public void onScrollDown(int dy) {
        onScrolledDown();
    }

    public void onScrolledDown() {
    }

    public void onPagedUp() {
    }

    public void onPagedDown() {
    }
}
