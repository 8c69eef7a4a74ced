/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import com.google.gson.JsonObject;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.Point;

public class Circle extends Overlay {

    public Circle(JsonObject properties, Point center) {
        super(properties, center);
    }
}
