/*
 * Supplies the ids, layer and source for one fill annotation set. A static counter shared by all
 * instances gives each new provider the next number, so the third provider built uses
 * lk-map-android-fill-layer-3 and lk-map-android-fill-source-3, and getLayer binds a new FillLayer
 * to that source.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.lk.mapsdk.map.platform.style.layers.FillLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.concurrent.atomic.AtomicLong;

public class FillElementProvider implements CoreElementProvider<FillLayer> {

  public final String sourceId;
  public final String layerId;

  public final static AtomicLong idCounter = new AtomicLong(0);

  public FillElementProvider() {
    long counter = idCounter.incrementAndGet();
    layerId = String.format("lk-map-android-fill-layer-%s", counter);
    sourceId = String.format("lk-map-android-fill-source-%s", counter);
  }

  @Override
  public FillLayer getLayer() {
    return new FillLayer(layerId, sourceId);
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
