/*
 * ScrollView that lets the user drag its scrollbar thumb to jump through the content. On touch
 * down, dispatchTouchEvent works out where the thumb is and whether the touch lands on or near it.
 * While that drag lasts, move events set the scroll position directly and are not passed to normal
 * scrolling.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class FastScrollView extends ScrollView {

    /**
     * Set on a down event that hits the thumb and cleared only by the next down event.
     */
    private boolean dragging;

    private int touchDownX;
    private int touchDownY;

    /**
     * Touch tolerance around the thumb: 50dp above and below it, and 16dp to its left.
     */
    private int verticalSlop;
    private int horizontalSlop;
    private Rect thumbRect = new Rect();
    private int thumbMargin;

    public FastScrollView(Context context) {
        super(context);
        initDimens();
    }


    public FastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating.
     */
    private int dpToPx(float dp){
        return (int)(dp * getContext().getResources().getDisplayMetrics().density+0.5f);
    }

    private void initDimens(){
        horizontalSlop = dpToPx(16);
        verticalSlop = dpToPx(50);
    }

    private View getChildView(){
        if(getChildCount() > 0){
            return getChildAt(0);
        }
        return null;
    }

    /**
     * Only the first child is measured; content no taller than the view has no thumb to drag.
     */
    private boolean isScrollable(){
        View parent = getChildView();
        return parent != null && parent.getHeight() > getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:

                dragging = false;

                if(isScrollable()){
                    touchDownX = (int)ev.getX();
                    touchDownY = (int)ev.getY();

                    // init thumb rect
                    float ratio = getHeight() / (float)getChildView().getHeight();
                    // Thumb size and position follow the view-to-content ratio: a 1000px view over
                    // 4000px of content gives a ratio of 0.25 and a 250px thumb, which at scrollY
                    // 2000 spans 500 to 750.
                    int thumbHeight = (int) (getHeight() * ratio);
                    thumbRect.left = getWidth() - thumbMargin - getVerticalScrollbarWidth();
                    thumbRect.right = getWidth() - thumbMargin;
                    thumbRect.top = (int)(getScrollY() * ratio);
                    thumbRect.bottom = (int)(thumbRect.top + thumbHeight);

                    int posX = (int) ev.getX();
                    int posY = (int) ev.getY();
                    // A touch outside the widened thumb area leaves dragging false and falls
                    // through to normal scrolling.
                    if(posX < thumbRect.left - horizontalSlop || posX >= thumbRect.right){
                        break;
                    }
                    if(posY < thumbRect.top - verticalSlop || posY >= thumbRect.bottom + verticalSlop){
                        break;
                    }

                    // touch the thumb
                    dragging = true;

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(dragging) {
                    // The thumb top plus the finger's travel is mapped back to content: in the
                    // example above, moving 100px gives (600 / 1000) × 4000 = 2400, which is then
                    // clamped between 0 and the content height minus the view height.
                    int offsetY = (int)ev.getY() - touchDownY;
                    int offsetY2 = (int) ((float) (offsetY + thumbRect.top) / getHeight() * getChildView().getHeight());
                    offsetY = offsetY2 < 0 ? 0 : offsetY2;
                    if(offsetY > getChildView().getHeight() - getHeight()){
                        offsetY = getChildView().getHeight() - getHeight();
                    }
                    setScrollY(offsetY);
                    // Consuming the move keeps the ScrollView from also scrolling by the finger's
                    // movement.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
