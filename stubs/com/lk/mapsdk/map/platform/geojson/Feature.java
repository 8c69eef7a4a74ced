/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * a geometry with its JSON properties.
 */
package com.lk.mapsdk.map.platform.geojson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Feature {

    public final Geometry geometry;
    public final JsonObject properties;

    public Feature(Geometry geometry, JsonObject properties) {
        this.geometry = geometry;
        this.properties = properties != null ? properties : new JsonObject();
    }

    public static Feature fromGeometry(Geometry geometry) {
        return new Feature(geometry, null);
    }

    public static Feature fromGeometry(Geometry geometry, JsonObject properties) {
        return new Feature(geometry, properties);
    }

    public Geometry geometry() {
        return geometry;
    }

    public boolean hasProperty(String key) {
        return properties.has(key);
    }

    public JsonElement getProperty(String key) {
        return properties.get(key);
    }
}
