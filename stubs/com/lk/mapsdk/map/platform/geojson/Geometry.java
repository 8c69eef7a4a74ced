/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the common type of Point, LineString and Polygon.
 */
package com.lk.mapsdk.map.platform.geojson;

public interface Geometry {
}
