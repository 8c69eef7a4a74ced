/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import com.google.gson.JsonObject;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;

public class Polygon extends Overlay {

    public BitmapDescriptor fillPattern;

    public Polygon(JsonObject properties, com.lk.mapsdk.map.platform.geojson.Polygon polygon) {
        super(properties, polygon);
    }

    public BitmapDescriptor getFillPattern() {
        return fillPattern;
    }
}
