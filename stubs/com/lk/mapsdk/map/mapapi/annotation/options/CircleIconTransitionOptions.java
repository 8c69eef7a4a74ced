/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the values its visualization manager reads.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.util.List;

public class CircleIconTransitionOptions extends BaseVisualizationOptions {

    public BitmapDescriptor icon;
    public List<LatLng> points;
    public int circleColor;
    public float smallCircleRadius;
    public float bigCircleRadius;

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getSmallCircleRadius() {
        return smallCircleRadius;
    }

    public float getBigCircleRadius() {
        return bigCircleRadius;
    }
}
