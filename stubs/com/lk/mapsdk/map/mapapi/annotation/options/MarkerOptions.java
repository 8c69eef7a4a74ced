/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.annotationplug.Options;

/**
 * Builder for a marker's options, with iconScale starting at 1. showInfoWindow can be set but has
 * no getter, so nothing reads it back.
 */
public class MarkerOptions extends Options {

    public LatLng position;
    public boolean showInfoWindow;
    public String animType;
    public float iconScale = 1f;
    public boolean allowOverlap;
    public String text;
    public boolean draggable;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions showInfoWindow(boolean showInfoWindow) {
        this.showInfoWindow = showInfoWindow;
        return this;
    }

    public MarkerOptions animType(String animType) {
        this.animType = animType;
        return this;
    }

    public MarkerOptions iconScale(float iconScale) {
        this.iconScale = iconScale;
        return this;
    }

    public MarkerOptions allowOverlap(boolean allowOverlap) {
        this.allowOverlap = allowOverlap;
        return this;
    }

    public MarkerOptions text(String text) {
        this.text = text;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getAnimType() {
        return animType;
    }

    public float getIconScale() {
        return iconScale;
    }

    public boolean isAllowOverlap() {
        return allowOverlap;
    }

    public String getText() {
        return text;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
