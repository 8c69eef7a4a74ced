/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.geojson;

import java.util.List;

public class LineString implements Geometry {

    public final List<Point> coordinates;

    public LineString(List<Point> coordinates) {
        this.coordinates = coordinates;
    }

    public static LineString fromLngLats(List<Point> points) {
        return new LineString(points);
    }

    public List<Point> coordinates() {
        return coordinates;
    }
}
