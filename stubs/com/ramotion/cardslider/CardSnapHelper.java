// Stand-in for cardslider's CardSnapHelper (not served here), written from the app's callers.
package com.ramotion.cardslider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a CardSliderLayoutManager settle with one card at the active place, a fling moving on by
 * one card in its direction.
 */
public class CardSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        CardSliderLayoutManager cards = (CardSliderLayoutManager) layoutManager;
        return new int[]{layoutManager.getDecoratedLeft(targetView) - cards.activeCardLeft, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        CardSliderLayoutManager cards = (CardSliderLayoutManager) layoutManager;
        View nearest = null;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (nearest == null || Math.abs(layoutManager.getDecoratedLeft(child) - cards.activeCardLeft)
                    < Math.abs(layoutManager.getDecoratedLeft(nearest) - cards.activeCardLeft)) {
                nearest = child;
            }
        }
        return nearest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        CardSliderLayoutManager cards = (CardSliderLayoutManager) layoutManager;
        if (cards.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        float position = cards.scrollPosition();
        int target = (int) (velocityX > 0 ? Math.ceil(position) : Math.floor(position));
        return Math.max(0, Math.min(cards.getItemCount() - 1, target));
    }
}
