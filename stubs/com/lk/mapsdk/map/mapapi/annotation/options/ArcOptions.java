/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * A line geometry gives the arc its start and end (its first and last points).
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import android.graphics.Color;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.annotationplug.Options;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;

import java.util.List;

/**
 * Builder for an arc's options. geometry keeps only the first and last coordinates as start and
 * end, and leaves both null when the line has no points. No builder method sets radian or
 * draggable, so they stay 0 and false unless the public fields are assigned.
 */
public class ArcOptions extends Options {

    public LatLng start;
    public LatLng end;
    public float radian;
    public int color = Color.BLACK;
    public float width = 1f;
    public float opacity = 1f;
    public boolean visibility = true;
    public boolean dottedLine;
    public boolean draggable;

    public ArcOptions geometry(LineString line) {
        List<Point> points = line.coordinates();
        if (points != null && !points.isEmpty()) {
            Point first = points.get(0);
            Point last = points.get(points.size() - 1);
            start = new LatLng(first.latitude(), first.longitude());
            end = new LatLng(last.latitude(), last.longitude());
        }
        return this;
    }

    public ArcOptions color(int color) {
        this.color = color;
        return this;
    }

    public ArcOptions width(float width) {
        this.width = width;
        return this;
    }

    public ArcOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public ArcOptions visibility(boolean visibility) {
        this.visibility = visibility;
        return this;
    }

    public ArcOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public LatLng getStart() {
        return start;
    }

    public LatLng getEnd() {
        return end;
    }

    public float getRadian() {
        return radian;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getOpacity() {
        return opacity;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
