/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the symbol counterpart of the tree's CircleElementProvider, used by SymbolManager.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.lk.mapsdk.map.platform.style.layers.SymbolLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.concurrent.atomic.AtomicLong;

public class SymbolElementProvider implements CoreElementProvider<SymbolLayer> {

    public static final AtomicLong idCounter = new AtomicLong(0);
    public final String layerId;
    public final String sourceId;

    public SymbolElementProvider() {
        long counter = idCounter.incrementAndGet();
        layerId = String.format("lk-map-android-symbol-layer-%s", counter);
        sourceId = String.format("lk-map-android-symbol-source-%s", counter);
    }

    @Override
    public SymbolLayer getLayer() {
        return new SymbolLayer(layerId, sourceId);
    }

    @Override
    public String getLayerId() {
        return layerId;
    }

    @Override
    public GeoJsonSource getSource(GeoJsonOptions options) {
        return new GeoJsonSource(sourceId, options);
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }
}
