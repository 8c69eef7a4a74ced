/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the camera as LKMap reports it back.
 */
package com.lk.mapsdk.map.mapapi.map;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;
    public final double zoom;

    public MapStatus(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
