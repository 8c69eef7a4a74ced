/*
 * Supplies a circle layer and a GeoJSON source whose ids share one suffix, so the layer is bound
 * to that source. Each instance takes the next number from a static counter shared by all
 * instances, so ids differ between instances. getLayer and getSource build new objects on every
 * call.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.lk.mapsdk.map.platform.style.layers.CircleLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.concurrent.atomic.AtomicLong;

public class CircleElementProvider implements CoreElementProvider<CircleLayer> {

  /**
   * The atomic increment gives concurrent constructors distinct numbers. The first instance gets
   * 1.
   */
  public static final AtomicLong sequence = new AtomicLong(0);
  public final String layerId;
  public final String sourceId;

  public CircleElementProvider() {
    long uniqueSequenceId = sequence.incrementAndGet();
    // For example, the second instance uses "lk-map-android-circle-layer-2" and
    // "lk-map-android-circle-source-2".
    layerId = String.format("lk-map-android-circle-layer-%s", uniqueSequenceId);
    sourceId = String.format("lk-map-android-circle-source-%s", uniqueSequenceId);
  }

  @Override
  public CircleLayer getLayer() {
    CircleLayer layer = new CircleLayer(layerId, sourceId);
    return layer;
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
