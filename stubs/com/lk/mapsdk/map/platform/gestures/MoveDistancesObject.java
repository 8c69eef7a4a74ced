/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the previous and current position of the pointer a move gesture follows.
 */
package com.lk.mapsdk.map.platform.gestures;

public class MoveDistancesObject {

    public final float initialX;
    public final float initialY;
    public float previousX;
    public float previousY;
    public float currentX;
    public float currentY;

    public MoveDistancesObject(float x, float y) {
        initialX = previousX = currentX = x;
        initialY = previousY = currentY = y;
    }

    public void addNewPosition(float x, float y) {
        previousX = currentX;
        previousY = currentY;
        currentX = x;
        currentY = y;
    }

    public float getPreviousX() {
        return previousX;
    }

    public float getPreviousY() {
        return previousY;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }
}
