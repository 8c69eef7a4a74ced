/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.List;

/**
 * Builder for clustering options; textColor and maxZoom are stored but have no getters.
 */
public class ClusterOptions {

    public List<LatLng> markerPoints;
    public int backgroundColor;
    public int textColor;
    public int maxZoom;
    public int radius;

    public ClusterOptions markerPoints(List<LatLng> markerPoints) {
        this.markerPoints = markerPoints;
        return this;
    }

    public ClusterOptions backgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ClusterOptions textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ClusterOptions maxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public ClusterOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public List<LatLng> getMarkerPoints() {
        return markerPoints;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getRadius() {
        return radius;
    }
}
