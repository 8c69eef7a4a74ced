// Stand-in for cardslider's CardSliderLayoutManager (not served here), written from the app's
// callers.
package com.ramotion.cardslider;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays cards of one width in a horizontal row with a gap, the active card's left edge at
 * activeCardLeft, and scrolls them sideways.
 */
public class CardSliderLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    final int activeCardLeft;
    private final int cardWidth;
    private final int step;
    private int scrollX;

    public CardSliderLayoutManager(int activeCardLeft, int cardWidth, float cardsGap) {
        this.activeCardLeft = activeCardLeft;
        this.cardWidth = cardWidth;
        this.step = Math.max(1, cardWidth + Math.round(cardsGap));
    }

    /** The card at (or nearest to) the active place, or NO_POSITION without cards. */
    public int getActiveCardPosition() {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        return Math.min(getItemCount() - 1, Math.round((float) scrollX / step));
    }

    /** Scroll offset in cards, e.g. 1.5 halfway between the second and third card. */
    float scrollPosition() {
        return (float) scrollX / step;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollX = Math.max(0, Math.min(scrollX, maxScroll(state.getItemCount())));
        fill(recycler, state.getItemCount());
    }

    private int maxScroll(int itemCount) {
        return Math.max(0, (itemCount - 1) * step);
    }

    /**
     * Cards keep their full size side by side here, with no scaling, fading or overlap, where the
     * library's default view updater shrinks and fades the cards away from the active one.
     */
    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        for (int position = 0; position < itemCount; position++) {
            int left = activeCardLeft + position * step - scrollX;
            if (left >= getWidth() || left + cardWidth <= 0) {
                continue;
            }
            View card = recycler.getViewForPosition(position);
            addView(card);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) card.getLayoutParams();
            int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom(), params.height, false);
            card.measure(View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY), heightSpec);
            layoutDecorated(card, left, getPaddingTop(), left + cardWidth, getPaddingTop() + card.getMeasuredHeight());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollX + dx, maxScroll(state.getItemCount())));
        int consumed = target - scrollX;
        scrollX = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollX = position * step;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(targetPosition * step - scrollX), 0f);
    }
}
