/*
 * Draws bathymetry-style polygons from GeoJSON, given as a URI or an inline string, using one
 * source per options key. When a color key is set, addVisualization adds two layers on that
 * source. A fill layer colors Polygon features by interpolating that property, and a symbol layer
 * labels Point features with its value. Three maps record the ids made for each options key, so
 * removeVisualization and destroy can find what to take off the style. The public id fields keep
 * the ids made by the latest add.
 */
package com.lk.mapsdk.map.platform.visualization.bathymetry;

import android.text.TextUtils;

import com.lk.mapsdk.map.mapapi.annotation.options.OverlapPolygonOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.FillLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.style.layers.SymbolLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.List;

import java.util.HashMap;

public class OverlapPolygonManager extends BaseVisualizationAnnotationManager<OverlapPolygonOptions> {
    /**
     * Maps each options key to its fill layer id; an entry is only made when the options had a
     * non-empty color key.
     */
    public final HashMap<String, String> fillLayerIds = new HashMap<>();
    public final HashMap<String, String> symbolLayerIds = new HashMap<>();
    public final HashMap<String, String> sourceIds = new HashMap<>();
    /**
     * These hold the ids from the latest addVisualization call; removeVisualization reads into
     * locals of the same names and leaves them alone.
     */
    public String sourceId;
    public String fillLayerId;
    public String symbolLayerId;

    public OverlapPolygonManager(WeakReference<LKMap> weakReference) {
        super(weakReference);
    }

    @Override
    public void destroy() {
        if (!isStyleLoaded()) {
            return;
        }
        // Layers go before sources, as every layer here was created on one of the tracked sources.
        removeLayers(fillLayerIds);
        removeLayers(symbolLayerIds);
        removeSources(sourceIds);
    }

    @Override
    public void addVisualization(OverlapPolygonOptions overlapPolygonOptions) {
        if (overlapPolygonOptions == null) {
            return;
        }
        URI uri = overlapPolygonOptions.getUri();
        String mValue = overlapPolygonOptions.getGeoJson();
        if (uri == null && TextUtils.isEmpty(mValue)) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        // Adding a key that is already present first clears its old layers and source from the
        // style; the puts below then overwrite that key's entries with the new ids.
        if (sourceIds.containsKey(overlapPolygonOptions.getOptionsKeyID())) {
            removeVisualization(overlapPolygonOptions);
        }
        sourceId = MapIdCreator.createId("BATHYMETRY_GEOJSON_SOURCE_ID");
        GeoJsonSource geoJsonSource = null;
        // When both a URI and a GeoJSON string are set, the URI wins.
        if (uri != null) {
            geoJsonSource =  new GeoJsonSource(sourceId, uri);
        } else if (!TextUtils.isEmpty(mValue)) {
            geoJsonSource =  new GeoJsonSource(sourceId, mValue);
        }
        addSource(geoJsonSource);
        sourceIds.put(overlapPolygonOptions.getOptionsKeyID(), sourceId);

        if (!TextUtils.isEmpty(overlapPolygonOptions.getColorKey())) {
            fillLayerId = MapIdCreator.createId("BATHYMETRY_DEPTH_POLYGON_FILL_LAYER_ID");
            FillLayer fillLayer = new FillLayer(fillLayerId, sourceId);
            Expression.Stop[] expressionStops;
            List<PropertyValue<Integer>> depthColors = overlapPolygonOptions.getColorMapping();
            if (depthColors == null || depthColors.isEmpty()) {
                expressionStops = new Expression.Stop[0];
            } else {
                // There is one stop per mapping, with the stop input taken from the mapping's
                // name. For example, mappings named 0 and 10 with two colors make the fill blend
                // between them as the colorKey property goes from 0 to 10.
                expressionStops = new Expression.Stop[depthColors.size()];
                int index = 0;
                for (PropertyValue<Integer> iPropertyValue : depthColors) {
                    expressionStops[index] = Expression.stop(iPropertyValue.name,
                            Expression.color(adjustIndex(iPropertyValue.getValue())));
                    index++;
                }
            }
            fillLayer.withProperties(PropertyFactory.fillColor(
                    Expression.interpolate(Expression.linear(), Expression.get(overlapPolygonOptions.getColorKey()), expressionStops)),
                    PropertyFactory.fillOpacity(overlapPolygonOptions.getOpacity()));
            // Only Polygon features are filled; Point features in the same source are left to the
            // symbol layer.
            fillLayer.setFilter(Expression.eq(Expression.geometryType(), Expression.literal("Polygon")));
            addLayer(fillLayer);
            fillLayerIds.put(overlapPolygonOptions.getOptionsKeyID(), fillLayerId);
        }
        if (!TextUtils.isEmpty(overlapPolygonOptions.getColorKey())) {
            symbolLayerId = MapIdCreator.createId("BATHYMETRY_DEPTH_NUMBER_SYMBOL_LAYER_ID");
            SymbolLayer symbolLayer = new SymbolLayer(symbolLayerId, sourceId);
            // The text field is the colorKey wrapped in braces, so "depth" becomes "{depth}" and
            // each label shows that feature property; overlap is allowed so labels are not dropped
            // for colliding.
            symbolLayer.withProperties(PropertyFactory.textField(new StringBuilder("{")
                            .append(overlapPolygonOptions.getColorKey()).append("}").toString()),
                    PropertyFactory.textSize(overlapPolygonOptions.getTextSize()),
                    PropertyFactory.textColor(Expression.color(adjustIndex(overlapPolygonOptions.getTextColor()))),
                    PropertyFactory.textAllowOverlap(true));
            symbolLayer.setFilter(Expression.eq(Expression.geometryType(), Expression.literal("Point")));
            // Both blocks test the same condition, so fillLayerId here is always the fill layer
            // just made, and labels sit directly above that fill.
            mapStyle.addLayerAbove(symbolLayer, fillLayerId);
            symbolLayerIds.put(overlapPolygonOptions.getOptionsKeyID(), symbolLayerId);
        }

    }

    @Override
    public void removeVisualization(OverlapPolygonOptions overlapPolygonOptions) {
        if (overlapPolygonOptions == null) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        String keyId = overlapPolygonOptions.getOptionsKeyID();
        if (TextUtils.isEmpty(keyId)) {
            return;
        }
        // A key with no entry, such as one added without a color key, yields a null id that is
        // passed on as is.
        String fillLayerId = fillLayerIds.get(keyId);
        String symbolLayerId = symbolLayerIds.get(keyId);
        String sourceId = sourceIds.get(keyId);
        removeLayer(fillLayerId);
        removeLayer(symbolLayerId);
        removeSource(sourceId);
    }

    @Override
    public void releaseVisualization(OverlapPolygonOptions visualizationOptions) {
    }

}
