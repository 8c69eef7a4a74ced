/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * an outer ring followed by any holes.
 */
package com.lk.mapsdk.map.platform.geojson;

import java.util.List;

public class Polygon implements Geometry {

    public final List<List<Point>> coordinates;

    public Polygon(List<List<Point>> coordinates) {
        this.coordinates = coordinates;
    }

    public static Polygon fromLngLats(List<List<Point>> rings) {
        return new Polygon(rings);
    }

    public List<List<Point>> coordinates() {
        return coordinates;
    }
}
