/*
 * Supplies the ids, layer and source for one line annotation set, numbered from a static counter.
 * The nth provider built gets lk-map-android-line-layer-n. The counter is separate from the fill
 * one, so line and fill providers can share a number without their ids clashing.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.lk.mapsdk.map.platform.style.layers.LineLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.concurrent.atomic.AtomicLong;

public class LineElementProvider implements CoreElementProvider<LineLayer> {

  public final String sourceId;
  public final String layerId;

  public final static AtomicLong idCounter = new AtomicLong(0);

  public LineElementProvider() {
    long counter = idCounter.incrementAndGet();
    layerId = String.format("lk-map-android-line-layer-%s", counter);
    sourceId = String.format("lk-map-android-line-source-%s", counter);
  }

  @Override
  public LineLayer getLayer() {
    return new LineLayer(layerId, sourceId);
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
