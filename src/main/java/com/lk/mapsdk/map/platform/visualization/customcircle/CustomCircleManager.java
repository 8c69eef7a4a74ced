/*
 * Draws circles from a GeoJSON string, using one source and one circle layer per options key. Each
 * circle's color comes from matching a feature property against a list of mappings.
 * addCustomCircle replaces any earlier entry for the key, then adds the source and layer and
 * records their ids; removeCustomCircle and destroy use those maps to clear the style. Options are
 * ignored when they have no key ID or while the style is not loaded.
 */
package com.lk.mapsdk.map.platform.visualization.customcircle;

import android.text.TextUtils;

import com.lk.mapsdk.map.mapapi.annotation.options.CustomCircleOptions;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.CircleLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.lang.ref.WeakReference;

import java.util.HashMap;

public class CustomCircleManager extends BaseVisualizationAnnotationManager {
    public final HashMap<String, String> sourceIds = new HashMap<>();
    public final HashMap<String, String> layerIds = new HashMap<>();
    /**
     * Holds the source id of the latest add; removeCustomCircle uses a local of the same name.
     */
    public String sourceId;

    public CustomCircleManager(WeakReference weakReference) {
        super(weakReference);
    }

    @Override
    public void destroy() {
        if (!isStyleLoaded()) {
            return;
        }
        removeLayers(layerIds);
        removeSources(sourceIds);
    }

    public void addCustomCircle(CustomCircleOptions customCircleOptions) {
        if (customCircleOptions == null) {
            return;
        }

        if (TextUtils.isEmpty(customCircleOptions.getOptionsKeyID())) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        // A key already present has its old layer and source removed before new ids are made; the
        // puts then overwrite its entries.
        if (sourceIds.containsKey(customCircleOptions.getOptionsKeyID())) {
            removeCustomCircle(customCircleOptions);
        }
        sourceId = MapIdCreator.createId("CUSTOM_CIRCLE_SOURCE_ID");
        // The source id is stored before the GeoJSON check. With an empty string, the key maps to
        // an id whose source was never added, and no layer id is recorded.
        sourceIds.put(customCircleOptions.getOptionsKeyID(), sourceId);
        boolean ready = true;
        if (!TextUtils.isEmpty(customCircleOptions.getGeojson())) {
            addSource(new GeoJsonSource(sourceId, customCircleOptions.getGeojson()));
        } else {
            ready = false;
        }
        if (!ready) {
            return;
        }
        String layerId = MapIdCreator.createId("CUSTOM_CIRCLE_LAYER_ID");
        layerIds.put(customCircleOptions.getOptionsKeyID(), layerId);
        CircleLayer layer = new CircleLayer(layerId, sourceId);
        Expression.Stop[] expressionStops;
        // With no mappings, a single stop labeled 1 maps to the fill color, so every feature gets
        // the fill color either way.
        if (customCircleOptions.getMappings() == null || customCircleOptions.getMappings().isEmpty()) {
            expressionStops = new Expression.Stop[]{Expression.stop(1, Expression.color(adjustIndex(customCircleOptions.getFillColor())))};
        } else {
            expressionStops = new Expression.Stop[customCircleOptions.getMappings().size()];
            int index = 0;
            // Each mapping's name is a match label and its value the color. For example, mappings
            // "a" to red and "b" to blue color features red or blue by their colorKey value.
            for (PropertyValue<Integer> mapping : customCircleOptions.getMappings()) {
                expressionStops[index] = Expression.stop(mapping.name, Expression.color(adjustIndex(mapping.getValue())));
                index++;
            }
        }
        // match compares the colorKey property to the stop labels and falls back to the fill color
        // when none equals it; opacity and radius are the same for every circle.
        layer.withProperties(
                PropertyFactory.circleOpacity(customCircleOptions.getOpacity()),
                PropertyFactory.circleColor(Expression.match(
                        Expression.get(customCircleOptions.getColorKey()),
                        Expression.color(adjustIndex(customCircleOptions.getFillColor())),
                        expressionStops
                )),
                PropertyFactory.circleRadius(customCircleOptions.getRadius())
        );
        addLayer(layer);
    }

    @Override
    public void addVisualization(BaseVisualizationOptions visualizationOptions) {
        addCustomCircle((CustomCircleOptions) visualizationOptions);
    }

    public void removeCustomCircle(CustomCircleOptions customCircleOptions) {
        if (customCircleOptions == null) {
            return;
        }
        if (TextUtils.isEmpty(customCircleOptions.getOptionsKeyID())) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        String layerId = layerIds.get(customCircleOptions.getOptionsKeyID());
        String sourceId = sourceIds.get(customCircleOptions.getOptionsKeyID());
        // The layer goes before the source it reads from; a key that was never added gives null
        // ids.
        removeLayer(layerId);
        removeSource(sourceId);
    }

    @Override
    public void removeVisualization(BaseVisualizationOptions visualizationOptions) {
        removeCustomCircle((CustomCircleOptions) visualizationOptions);
    }

    public void refresh() {

    }

    @Override
    public void releaseVisualization(BaseVisualizationOptions baseVisualizationOptions) {
        // The cast throws for other option types; refresh() is empty, so nothing else is done.
        CustomCircleOptions customCircleOptions = (CustomCircleOptions) baseVisualizationOptions;
        refresh();
    }

}
