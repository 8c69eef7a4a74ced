/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import com.google.gson.JsonObject;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.LineString;

public class Arc extends Overlay {

    public Arc(JsonObject properties, LineString line) {
        super(properties, line);
    }
}
