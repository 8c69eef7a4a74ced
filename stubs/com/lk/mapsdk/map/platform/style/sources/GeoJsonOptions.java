/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.style.sources;

public class GeoJsonOptions {

    public boolean lineMetrics;

    public GeoJsonOptions withLineMetrics(boolean lineMetrics) {
        this.lineMetrics = lineMetrics;
        return this;
    }
}
