/*
 * Shows a set of points as circles that grow with zoom and then turn into an icon, using one
 * source, one image and three layers per options key. addCircleIcon builds a GeoJSON point source
 * and a base circle whose radius goes from small at zoom 11 to big at zoom 12. It also adds a
 * shadow circle below that fades in between zoom 10.5 and 11, and an icon layer shown from zoom
 * 12. Ids are stored per key in three maps, so removeCircleIcon and destroy can find them and
 * clear the style. The public id fields are shared state that both add and remove overwrite.
 */
package com.lk.mapsdk.map.platform.visualization.circleicontransition;

import android.text.TextUtils;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.options.CircleIconTransitionOptions;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.CircleLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.SymbolLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.lang.ref.WeakReference;
import java.util.List;

import java.util.HashMap;

public class CircleIconTransitionManager extends BaseVisualizationAnnotationManager {
    public final HashMap<String, String> sourceIds = new HashMap<>();
    /**
     * Holds all three layer ids for each key, stored under the options key with a suffix appended;
     * for example, key "a" gives "aCIRCLE_ICON_BASE_CIRCLE_LAYER_ID".
     */
    public final HashMap<String, String> layerIds = new HashMap<>();
    public final HashMap<String, String> iconIds = new HashMap<>();
    public String sourceId;
    public String baseCircleLayerId;
    public String shadowCircleLayerId;
    public String iconId;
    public String iconLayerId;

    public CircleIconTransitionManager(WeakReference weakReference) {
        super(weakReference);
    }

    @Override
    public void destroy() {
        if (!isStyleLoaded()) {
            return;
        }
        // Layers go first, then the images and sources they draw from.
        removeLayers(layerIds);
        removeImages(iconIds);
        removeSources(sourceIds);
    }

    public void addCircleIcon(CircleIconTransitionOptions circleIconTransitionOptions) {
        if (circleIconTransitionOptions == null) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        // Re-adding a key removes its old layers, image and source first. The remove overwrites
        // the id fields, which are then reassigned just below.
        if (sourceIds.containsKey(circleIconTransitionOptions.getOptionsKeyID())) {
            removeCircleIcon(circleIconTransitionOptions);
        }
        sourceId = MapIdCreator.createId("CIRCLE_ICON_SOURCE_ID");
        iconId = MapIdCreator.createId("CIRCLE_ICON_ICON_ID");
        iconLayerId = MapIdCreator.createId("CIRCLE_ICON_ICON_LAYER_ID");
        baseCircleLayerId = MapIdCreator.createId("CIRCLE_ICON_BASE_CIRCLE_LAYER_ID");
        shadowCircleLayerId = MapIdCreator.createId("CIRCLE_ICON_SHADOW_CIRCLE_LAYER_ID");
        // Ids are recorded in the maps before anything is added to the style.
        sourceIds.put(circleIconTransitionOptions.getOptionsKeyID(), sourceId);
        layerIds.put(circleIconTransitionOptions.getOptionsKeyID() + "CIRCLE_ICON_ICON_LAYER_ID", iconLayerId);
        layerIds.put(circleIconTransitionOptions.getOptionsKeyID() + "CIRCLE_ICON_BASE_CIRCLE_LAYER_ID", baseCircleLayerId);
        layerIds.put(circleIconTransitionOptions.getOptionsKeyID() + "CIRCLE_ICON_SHADOW_CIRCLE_LAYER_ID", shadowCircleLayerId);
        iconIds.put(circleIconTransitionOptions.getOptionsKeyID(), iconId);

        // The icon bitmap is registered under iconId so the symbol layer below can refer to it by
        // that name.
        addImage(iconId, circleIconTransitionOptions.getIcon().getBitmap());
        List<LatLng> points = circleIconTransitionOptions.getPoints();
        GeoJsonSource geoJsonSource = null;
        // Point.fromLngLat takes longitude first, so each LatLng is read in swapped order. With
        // null or empty points, geoJsonSource stays null and is passed to addSource as is.
        if (points != null && !points.isEmpty()) {
            Feature[] features = new Feature[points.size()];
            int index = 0;
            for (LatLng latLng : points) {
                features[index] = Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
                index++;
            }
            FeatureCollection featureCollection = FeatureCollection.fromFeatures(features);
            geoJsonSource = new GeoJsonSource(sourceId, featureCollection);
        }
        addSource(geoJsonSource);
        // The radius interpolates linearly with zoom. With a small radius of 5 and a big one of
        // 10, it is 5 up to zoom 11, 7.5 at 11.5 and 10 from 12 on.
        addLayer(new CircleLayer(baseCircleLayerId, sourceId).withProperties(
                PropertyFactory.circleColor(circleIconTransitionOptions.getCircleColor()),
                PropertyFactory.circleRadius(Expression.interpolate(Expression.linear(), Expression.zoom(),
                        Expression.stop(11.0f, circleIconTransitionOptions.getSmallCircleRadius()),
                        Expression.stop(12.0f, circleIconTransitionOptions.getBigCircleRadius())))));

        // The shadow keeps the big radius throughout. Its opacity is 0 at 10.5, 0.25 at 10.75 and
        // 0.5 from 11 on, so a faint full-size circle appears around the smaller base circle
        // before the base grows.
        CircleLayer shadowCircleLayer = new CircleLayer(shadowCircleLayerId, sourceId).withProperties(
                PropertyFactory.circleColor(circleIconTransitionOptions.getCircleColor()),
                PropertyFactory.circleRadius(circleIconTransitionOptions.getBigCircleRadius()),
                PropertyFactory.circleOpacity(Expression.interpolate(Expression.linear(), Expression.zoom(),
                        Expression.stop(10.5, 0),
                        Expression.stop(11.0f, 0.5f)
                ))
        );
        // The shadow is placed below the base circle, so the base must already be on the style; it
        // is not added if isStyleLoaded() is false at this point.
        if (isStyleLoaded()) {
            mapStyle.addLayerBelow(shadowCircleLayer, baseCircleLayerId);
        }

        SymbolLayer iconLayer = new SymbolLayer(iconLayerId, sourceId);
        iconLayer.withProperties(
                PropertyFactory.iconImage(iconId),
                PropertyFactory.iconSize(1.5f),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true)
        );
        // Icons appear only from zoom 12, where the base circle has reached its big radius.
        iconLayer.setMinZoom(12.0f);
        addLayer(iconLayer);
    }

    @Override
    public void addVisualization(BaseVisualizationOptions visualizationOptions) {
        // The cast is unchecked, so any other options type throws ClassCastException.
        addCircleIcon((CircleIconTransitionOptions) visualizationOptions);
    }

    public void removeCircleIcon(CircleIconTransitionOptions circleIconTransitionOptions) {
        if (circleIconTransitionOptions == null) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        if (TextUtils.isEmpty(circleIconTransitionOptions.getOptionsKeyID())) {
            return;
        }
        // Looks up the ids into the shared fields, overwriting those from the latest add; a key
        // that was never added gives nulls.
        sourceId = sourceIds.get(circleIconTransitionOptions.getOptionsKeyID());
        iconId = iconIds.get(circleIconTransitionOptions.getOptionsKeyID());
        iconLayerId = layerIds.get(circleIconTransitionOptions.getOptionsKeyID() + "CIRCLE_ICON_ICON_LAYER_ID");
        baseCircleLayerId = layerIds.get(circleIconTransitionOptions.getOptionsKeyID() + "CIRCLE_ICON_BASE_CIRCLE_LAYER_ID");
        shadowCircleLayerId = layerIds.get(circleIconTransitionOptions.getOptionsKeyID() + "CIRCLE_ICON_SHADOW_CIRCLE_LAYER_ID");
        // Layers are removed before the image and source they use.
        removeLayer(iconLayerId);
        removeLayer(baseCircleLayerId);
        removeLayer(shadowCircleLayerId);
        removeImage(iconId);
        removeSource(sourceId);
    }

    @Override
    public void removeVisualization(BaseVisualizationOptions visualizationOptions) {
        removeCircleIcon((CircleIconTransitionOptions) visualizationOptions);
    }

    public void refresh() {

    }

    @Override
    public void releaseVisualization(BaseVisualizationOptions baseVisualizationOptions) {
        // The cast throws ClassCastException for other options types; refresh() has an empty body,
        // so nothing else happens.
        CircleIconTransitionOptions circleIconTransitionOptions = (CircleIconTransitionOptions) baseVisualizationOptions;
        refresh();
    }
}
