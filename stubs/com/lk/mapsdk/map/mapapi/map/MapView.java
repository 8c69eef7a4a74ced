/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * A plain View with a plain background in place of the map renderer. It holds an LKMap, forwards
 * taps and drags to it, and keeps its UI settings across saved instance state.
 */
package com.lk.mapsdk.map.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {

    public static String customMapStyleFilePath;

    public final LKMap map;
    public boolean zoomControlsShown = true;
    public boolean compassViewShown = true;
    public int logoGravity;

    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public boolean moving;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE1));
        }
        map = new LKMap(this);
    }

    public static void setCustomMapStyleFilePath(String path) {
        customMapStyleFilePath = path;
    }

    public LKMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            map.getUiSettings().loadFromBundle(savedInstanceState);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.getUiSettings().saveToBundle(outState);
    }

    public void onDestroy() {
        map.destroy();
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showCompassView(boolean show) {
        compassViewShown = show;
    }

    public void setLogoGravity(int gravity) {
        logoGravity = gravity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moving = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moving && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moving = true;
                    map.onMoveBegin();
                }
                if (moving) {
                    map.moveBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    map.onMoveEnd();
                } else {
                    map.onTap(new PointF(event.getX(), event.getY()));
                    performClick();
                }
                moving = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    map.onMoveEnd();
                }
                moving = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
