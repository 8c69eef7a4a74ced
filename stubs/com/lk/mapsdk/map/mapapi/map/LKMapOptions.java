/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the gesture switches the tree's UiSettings reads; all are on.
 */
package com.lk.mapsdk.map.mapapi.map;

public class LKMapOptions {

    public boolean zoomGesturesEnabled = true;
    public boolean scrollGesturesEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public boolean tiltGesturesEnabled = true;
    public boolean doubleTapGesturesEnabled = true;
    public boolean quickZoomGesturesEnabled = true;

    public boolean getZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public boolean getScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public boolean getRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean getTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public boolean getDoubleTapGesturesEnabled() {
        return doubleTapGesturesEnabled;
    }

    public boolean getQuickZoomGesturesEnabled() {
        return quickZoomGesturesEnabled;
    }
}
