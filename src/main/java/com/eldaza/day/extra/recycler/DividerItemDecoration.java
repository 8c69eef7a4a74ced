/*
 * Draws a Drawable divider between the rows of a RecyclerView that uses a LinearLayoutManager, and
 * reserves space for it. getItemOffsets adds the divider's intrinsic height (vertical) or width
 * (horizontal) before each item from adapter position 1 on. onDraw paints into that gap just
 * before each visible child, and can also draw before the first visible child and after the last
 * one. A null divider turns both off. Any other layout manager makes getOrientation throw
 * IllegalStateException.
 */
package com.eldaza.day.extra.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private boolean drawLast = false;
    private boolean drawFirst = false;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    public DividerItemDecoration(Drawable divider, boolean drawFirstDivider, boolean
            drawLastDivider) {
        this(divider);
        this.drawFirst = drawFirstDivider;
        this.drawLast = drawLastDivider;
    }

    /**
     * onDraw and getItemOffsets both call this every time, so the orientation is read from the
     * current layout manager. GridLayoutManager, a LinearLayoutManager subclass, passes this
     * check.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        int orientation = getOrientation(parent);
        int extent;
        // Only the pair across the scroll axis is fixed here. The pair along the scroll axis is
        // set for each child inside the loops.
        int dividerLeftPosition = 0, dividerTopPosition = 0, dividerRightPosition = 0,
                dividerBottomPosition = 0;
        int count = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            extent = divider.getIntrinsicHeight();
            dividerLeftPosition = parent.getPaddingLeft();
            // In a vertical list the divider spans the parent's width inside its left and right
            // padding.
            dividerRightPosition = parent.getWidth() - parent.getPaddingRight();
        } else {
            extent = divider.getIntrinsicWidth();
            dividerTopPosition = parent.getPaddingTop();
            dividerBottomPosition = parent.getHeight() - parent.getPaddingBottom();
        }

        // Child index 0 is skipped unless drawFirst is set, because each divider is drawn above or
        // left of its child.
        for (int i = drawFirst ? 0 : 1; i < count; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: child top 100, top margin 8, divider height 2 gives a divider from y 90
                // to 92.
                dividerTopPosition = child.getTop() - params.topMargin - extent;
                dividerBottomPosition = dividerTopPosition + extent;
            } else {
                // Example: child left 50, left margin 4, divider width 3 gives a divider from x 43
                // to 46.
                dividerLeftPosition = child.getLeft() - params.leftMargin - extent;
                dividerRightPosition = dividerLeftPosition + extent;
            }
            divider.setBounds(dividerLeftPosition, dividerTopPosition,
                    dividerRightPosition, dividerBottomPosition);
            divider.draw(c);
        }

        // count > 0 keeps getChildAt from running on an empty list. The trailing divider starts at
        // the last child's bottom or right edge plus its margin. getItemOffsets reserves no space
        // for it.
        if (drawLast && count > 0) {
            final View child = parent.getChildAt(count - 1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                dividerTopPosition = child.getBottom() + params.bottomMargin;
                dividerBottomPosition = dividerTopPosition + extent;
            } else {
                dividerLeftPosition = child.getRight() + params.rightMargin;
                dividerRightPosition = dividerLeftPosition + extent;
            }
            divider.setBounds(dividerLeftPosition, dividerTopPosition,
                    dividerRightPosition, dividerBottomPosition);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // super sets outRect to zero, so each early return below leaves the item without an
        // offset.
        super.getItemOffsets(outRect, view, parent, state);
        if (divider == null) {
            return;
        }
        // getChildAdapterPosition is 0 for the first item and NO_POSITION (-1) for a view that is
        // being removed, so neither gets space.
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        } else {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = divider.getIntrinsicHeight();
            } else {
                outRect.left = divider.getIntrinsicWidth();
            }
        }

    }
}
