/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the values its visualization manager reads.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.util.List;

public class CustomLineOptions extends BaseVisualizationOptions {

    public String geoJson;
    public List<LatLng> points;
    public float opacity = 1f;
    public int color;
    public float width;
    public String lineCap;
    public String lineJoin;
    public boolean lineGradient;
    public int[] lineMultiColors;

    public String getGeoJson() {
        return geoJson;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public String getLineCap() {
        return lineCap;
    }

    public String getLineJoin() {
        return lineJoin;
    }

    public boolean isLineGradient() {
        return lineGradient;
    }

    public int[] getLineMultiColors() {
        return lineMultiColors;
    }
}
