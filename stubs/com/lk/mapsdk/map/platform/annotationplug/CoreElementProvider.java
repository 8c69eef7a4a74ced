/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * makes the layer and source an AnnotationManager draws its overlays with.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

public interface CoreElementProvider<L extends Layer> {

    L getLayer();

    String getLayerId();

    GeoJsonSource getSource(GeoJsonOptions options);

    String getSourceId();
}
