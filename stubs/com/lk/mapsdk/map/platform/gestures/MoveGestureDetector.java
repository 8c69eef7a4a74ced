/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Follows the first pointer: once it has moved past the touch slop, onMoveBegin is asked once;
 * if it accepts, every later move goes to onMove and the lifted pointer to onMoveEnd.
 */
package com.lk.mapsdk.map.platform.gestures;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MoveGestureDetector {

    public final float touchSlop;
    public OnMoveGestureListener listener;
    public MoveDistancesObject moveObject;
    public int pointersCount;
    public boolean inProgress;

    public MoveGestureDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        pointersCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moveObject = new MoveDistancesObject(event.getX(), event.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (moveObject == null || listener == null) {
                    return false;
                }
                moveObject.addNewPosition(event.getX(), event.getY());
                if (inProgress) {
                    return listener.onMove(this, moveObject.previousX - moveObject.currentX,
                            moveObject.previousY - moveObject.currentY);
                }
                if (Math.hypot(moveObject.currentX - moveObject.initialX, moveObject.currentY - moveObject.initialY) < touchSlop) {
                    return false;
                }
                inProgress = listener.onMoveBegin(this);
                if (!inProgress) {
                    moveObject = null;
                }
                return inProgress;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    listener.onMoveEnd(this, 0, 0);
                }
                inProgress = false;
                moveObject = null;
                return false;
            default:
                return false;
        }
    }

    public int getPointersCount() {
        return pointersCount;
    }

    /**
     * Only the first pointer is followed, whatever the index.
     */
    public MoveDistancesObject getMoveObject(int index) {
        return moveObject;
    }

    public PointF getFocalPoint() {
        return new PointF(moveObject.initialX, moveObject.initialY);
    }

    public interface OnMoveGestureListener {

        boolean onMoveBegin(MoveGestureDetector detector);

        boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY);

        void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY);
    }
}
