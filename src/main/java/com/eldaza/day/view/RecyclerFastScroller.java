/*
 * Draws a thin handle at the end edge of this frame and keeps it in step with an attached
 * RecyclerView: each scroll of the list moves the handle, and a drag on the handle scrolls the
 * list. attachRecyclerView must be called before either works. The handle is placed only from the
 * list's scroll listener, and touches are ignored while recyclerView is null.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll handle at the end edge of a RecyclerView: it follows the list's scroll position and
 * dragging it scrolls the list to the matching position. Hidden while the list fits on screen.
 */
public class RecyclerFastScroller extends FrameLayout {

    private final View handle;
    private RecyclerView recyclerView;
    private boolean dragging;

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        // 6 by 48 dp at the end edge; at density 3 that is 18 by 144 px.
        handle.setLayoutParams(new LayoutParams((int) (6 * density), (int) (48 * density), Gravity.END));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // The theme's accent colour, or the given fallback when the theme defines none.
        handle.setBackgroundColor(a.getColor(0, 0xff888888));
        a.recycle();
        // Invisible until the first scroll event reports a scrollable list.
        handle.setVisibility(INVISIBLE);
        addView(handle);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateHandle();
            }
        });
    }

    private int scrollableRange() {
        // Pixels the list can scroll; zero or less when its content fits.
        return recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
    }

    private void updateHandle() {
        int range = scrollableRange();
        if (range <= 0) {
            handle.setVisibility(INVISIBLE);
            return;
        }
        handle.setVisibility(VISIBLE);
        float fraction = recyclerView.computeVerticalScrollOffset() / (float) range;
        // Offset over range maps onto the frame's free height. Range 2000 with offset 500 gives
        // 0.25, and in a 1000 px frame with a 144 px handle that moves the handle 0.25 × 856 = 214
        // px.
        handle.setTranslationY((getHeight() - handle.getHeight()) * fraction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || handle.getVisibility() != VISIBLE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's strip starts a drag; others reach the list.
                dragging = event.getX() >= handle.getLeft() - handle.getWidth() * 2;
                if (!dragging) {
                    return false;
                }
            // ACTION_DOWN falls through to here, so the first touch already jumps the list.
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Finger height over frame height, clamped to 0..1 so a drag past either end
                    // stops at the top or bottom.
                    float fraction = Math.max(0, Math.min(1, event.getY() / getHeight()));
                    int target = (int) (scrollableRange() * fraction);
                    // RecyclerView scrolls by amounts, not to offsets, so this scrolls by the
                    // difference from the current offset.
                    recyclerView.scrollBy(0, target - recyclerView.computeVerticalScrollOffset());
                }
                return dragging;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
                return true;
        }
    }
}
