/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the values its visualization manager reads.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.net.URI;

public class FillExtrusionOptions extends BaseVisualizationOptions {

    public String geoJson;
    public URI uri;
    public int fillColor;
    public float opacity = 1f;
    public float height;

    public String getGeoJson() {
        return geoJson;
    }

    public URI getURI() {
        return uri;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getHeight() {
        return height;
    }
}
