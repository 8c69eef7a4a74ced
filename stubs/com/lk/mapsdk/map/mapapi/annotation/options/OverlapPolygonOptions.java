/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the values its visualization manager reads.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.net.URI;
import java.util.List;

public class OverlapPolygonOptions extends BaseVisualizationOptions {

    public String geoJson;
    public URI uri;
    public String colorKey;
    public List<PropertyValue<Integer>> colorMapping;
    public float opacity = 1f;
    public float textSize;
    public int textColor;

    public String getGeoJson() {
        return geoJson;
    }

    public URI getUri() {
        return uri;
    }

    public String getColorKey() {
        return colorKey;
    }

    public List<PropertyValue<Integer>> getColorMapping() {
        return colorMapping;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
