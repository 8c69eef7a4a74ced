/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * passes touch events to its move gesture detector.
 */
package com.lk.mapsdk.map.platform.gestures;

import android.content.Context;
import android.view.MotionEvent;

public class AndroidGesturesManager {

    public final MoveGestureDetector moveGestureDetector;

    public AndroidGesturesManager(Context context) {
        moveGestureDetector = new MoveGestureDetector(context);
    }

    public void setMoveGestureListener(MoveGestureDetector.OnMoveGestureListener listener) {
        moveGestureDetector.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return moveGestureDetector.onTouchEvent(event);
    }
}
