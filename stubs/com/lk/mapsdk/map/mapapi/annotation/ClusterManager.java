/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Puts the points to cluster into the map's style as a GeoJSON source with a circle layer in the
 * options' colour and radius; there is no renderer to group them.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.options.ClusterOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.layers.CircleLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager {

    public final Style style;
    public final ClusterOptions options;
    public final String sourceId = MapIdCreator.createId("lk_cluster_source_id_");
    public final String layerId = MapIdCreator.createId("lk_cluster_layer_id_");

    public ClusterManager(LKMap map, ClusterOptions options) {
        this.style = map.getCurrentMapStyle();
        this.options = options;
    }

    public void startClustered() {
        List<Feature> features = new ArrayList<>();
        if (options.getMarkerPoints() != null) {
            for (LatLng point : options.getMarkerPoints()) {
                features.add(Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude)));
            }
        }
        style.addSource(new GeoJsonSource(sourceId, FeatureCollection.fromFeatures(features.toArray(new Feature[0]))));
        style.addLayer(new CircleLayer(layerId, sourceId).withProperties(
                PropertyFactory.circleColor(options.getBackgroundColor()),
                PropertyFactory.circleRadius(options.getRadius())));
    }

    public void onDestroy() {
        style.removeLayer(layerId);
        style.removeSource(sourceId);
    }
}
