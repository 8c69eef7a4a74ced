/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the values its visualization manager reads.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.util.List;

public class CustomCircleOptions extends BaseVisualizationOptions {

    public String geojson;
    public String colorKey;
    public List<PropertyValue<Integer>> mappings;
    public int fillColor;
    public float opacity = 1f;
    public float radius;

    public String getGeojson() {
        return geojson;
    }

    public String getColorKey() {
        return colorKey;
    }

    public List<PropertyValue<Integer>> getMappings() {
        return mappings;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getRadius() {
        return radius;
    }
}
