/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the values its visualization manager reads.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.util.List;

public class CustomSymbolOptions extends BaseVisualizationOptions {

    public String geoJson;
    public String iconKey;
    public List<PropertyValue<BitmapDescriptor>> iconMappings;
    public boolean allowOverlap;

    public String getGeoJson() {
        return geoJson;
    }

    public String getIconKey() {
        return iconKey;
    }

    public List<PropertyValue<BitmapDescriptor>> getIconMappings() {
        return iconMappings;
    }

    public boolean isAllowOverlap() {
        return allowOverlap;
    }
}
