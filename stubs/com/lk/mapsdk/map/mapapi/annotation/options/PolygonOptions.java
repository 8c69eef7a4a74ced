/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import android.graphics.Color;

import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.annotationplug.Options;
import com.lk.mapsdk.map.platform.geojson.Polygon;

/**
 * Builder for a polygon's options. No builder method sets fillPattern, so it stays null unless the
 * field is assigned directly.
 */
public class PolygonOptions extends Options {

    public Polygon geometry;
    public BitmapDescriptor fillPattern;
    public float opacity = 1f;
    public int fillColor = Color.BLACK;
    public int strokeColor = Color.BLACK;
    public boolean draggable;

    public PolygonOptions geometry(Polygon geometry) {
        this.geometry = geometry;
        return this;
    }

    public PolygonOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public Polygon getGeometry() {
        return geometry;
    }

    public BitmapDescriptor getFillPattern() {
        return fillPattern;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
