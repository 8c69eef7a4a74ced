/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * a camera change; a null target or a NaN zoom leaves that part as it is.
 */
package com.lk.mapsdk.map.mapapi.camera;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class MapStatusUpdate {

    public final LatLng target;
    public final double zoom;

    public MapStatusUpdate(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
