/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.camera;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate buildUpdateByCenterAndZoom(LatLng center, double zoom) {
        return new MapStatusUpdate(center, zoom);
    }

    public static MapStatusUpdate buildUpdateByZoomLevel(double zoom) {
        return new MapStatusUpdate(null, zoom);
    }
}
