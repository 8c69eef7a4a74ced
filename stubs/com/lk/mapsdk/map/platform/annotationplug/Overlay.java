/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * an overlay on the map, holding its id, JSON properties, geometry and draggable flag.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.graphics.PointF;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.geojson.Geometry;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.geojson.Polygon;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.NativeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Overlay {

    public static final AtomicLong idCounter = new AtomicLong(0);

    public final long id;
    public final JsonObject properties;
    public Geometry geometry;
    public boolean draggable;

    public Overlay(JsonObject properties, Geometry geometry) {
        this.id = idCounter.incrementAndGet();
        this.properties = properties;
        this.geometry = geometry;
    }

    public long getId() {
        return id;
    }

    public JsonObject getProperties() {
        return properties;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * The geometry moved by the gesture's last step on screen. left and top (the map view's
     * scroll) cancel out of a step, so they are not needed here.
     */
    public Geometry getOffsetGeometry(NativeMap nativeMap, MoveDistancesObject move, int left, int top) {
        float dx = move.getCurrentX() - move.getPreviousX();
        float dy = move.getCurrentY() - move.getPreviousY();
        if (geometry instanceof Point) {
            return offset(nativeMap, (Point) geometry, dx, dy);
        }
        if (geometry instanceof LineString) {
            return LineString.fromLngLats(offset(nativeMap, ((LineString) geometry).coordinates(), dx, dy));
        }
        if (geometry instanceof Polygon) {
            List<List<Point>> rings = new ArrayList<>();
            for (List<Point> ring : ((Polygon) geometry).coordinates()) {
                rings.add(offset(nativeMap, ring, dx, dy));
            }
            return Polygon.fromLngLats(rings);
        }
        return null;
    }

    /**
     * Every coordinate of the geometry, for hit testing.
     */
    public List<Point> points() {
        if (geometry instanceof Point) {
            return Collections.singletonList((Point) geometry);
        }
        if (geometry instanceof LineString) {
            return ((LineString) geometry).coordinates();
        }
        List<Point> points = new ArrayList<>();
        if (geometry instanceof Polygon) {
            for (List<Point> ring : ((Polygon) geometry).coordinates()) {
                points.addAll(ring);
            }
        }
        return points;
    }

    public static List<Point> offset(NativeMap nativeMap, List<Point> points, float dx, float dy) {
        List<Point> moved = new ArrayList<>();
        for (Point point : points) {
            moved.add(offset(nativeMap, point, dx, dy));
        }
        return moved;
    }

    public static Point offset(NativeMap nativeMap, Point point, float dx, float dy) {
        PointF pixel = nativeMap.pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
        pixel.offset(dx, dy);
        LatLng latLng = nativeMap.latLngForPixel(pixel);
        return Point.fromLngLat(latLng.longitude, latLng.latitude);
    }
}
