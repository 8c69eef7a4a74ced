/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the base of the tree's Circle/ArcLine/Polygon managers and of SymbolManager/PolylineManager.
 * It keeps its overlays by id, puts its layer and GeoJSON source into the style, and on every
 * updateSource writes all overlays as features into that source (nothing renders them). Hit
 * testing compares view pixels of the overlays' coordinates with the touched point.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.graphics.PointF;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationManager {

    /**
     * How far from an overlay's coordinate a touch still hits it, in dp.
     */
    public static final float TOUCH_RADIUS_DP = 24;

    public final NativeMap nativeMap;
    public Style style;
    public final CoreElementProvider<? extends Layer> coreElementProvider;
    public final String belowLayerId;
    public final GeoJsonOptions geoJsonOptions;

    public final Map<Long, Overlay> overlays = new LinkedHashMap<>();
    public final Map<String, Boolean> propertyFlags = new HashMap<>();
    public final Map<String, PropertyValue<?>> propertyValues = new HashMap<>();
    public final List<OnAnnotationClickListener> clickListeners = new ArrayList<>();
    public final List<OnAnnotationLongClickListener> longClickListeners = new ArrayList<>();
    public final List<OnAnnotationDragListener> dragListeners = new ArrayList<>();

    public Layer layer;
    public GeoJsonSource geoJsonSource;
    public Expression filter;

    public AnnotationManager(NativeMap nativeMap, Style style, CoreElementProvider<? extends Layer> coreElementProvider,
                             String belowLayerId, GeoJsonOptions geoJsonOptions) {
        this.nativeMap = nativeMap;
        this.style = style;
        this.coreElementProvider = coreElementProvider;
        this.belowLayerId = belowLayerId;
        this.geoJsonOptions = geoJsonOptions;
        ensureInitialized();
    }

    public abstract String getIdKey();

    public abstract void resetPropertyFlags();

    public abstract void applyProperties(JsonObject properties);

    public abstract <T extends Overlay> T create(Options options);

    public abstract void onDestroy();

    /**
     * Puts this manager's source and layer into the style when the style is loaded and doesn't
     * hold them yet, carrying over the property values and filter already set.
     */
    public void ensureInitialized() {
        if (style == null || !style.isFullyLoaded() || style.getSource(coreElementProvider.getSourceId()) != null) {
            return;
        }
        geoJsonSource = coreElementProvider.getSource(geoJsonOptions);
        layer = coreElementProvider.getLayer();
        resetPropertyFlags();
        for (PropertyValue<?> value : propertyValues.values()) {
            layer.setProperties(value);
        }
        layer.setFilter(filter);
        style.addSource(geoJsonSource);
        style.addLayerBelow(layer, belowLayerId);
        updateSource();
    }

    public void updateMapStyle(Style style) {
        this.style = style;
        ensureInitialized();
    }

    /**
     * Writes every overlay, with its id under getIdKey(), as a feature into the source.
     */
    public void updateSource() {
        if (geoJsonSource == null) {
            return;
        }
        List<Feature> features = new ArrayList<>();
        for (Overlay overlay : overlays.values()) {
            JsonObject properties = overlay.getProperties().deepCopy();
            properties.addProperty(getIdKey(), overlay.getId());
            applyProperties(properties);
            features.add(Feature.fromGeometry(overlay.getGeometry(), properties));
        }
        geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(features.toArray(new Feature[0])));
    }

    public <T extends Overlay> List<T> create(List<? extends Options> options) {
        List<T> created = new ArrayList<>();
        for (Options option : options) {
            T overlay = create(option);
            if (overlay != null) {
                created.add(overlay);
            }
        }
        return created;
    }

    public void delete(Overlay overlay) {
        if (overlay != null && overlays.remove(overlay.getId()) != null) {
            updateSource();
        }
    }

    public void delete(List<? extends Overlay> list) {
        for (Overlay overlay : list) {
            if (overlay != null) {
                overlays.remove(overlay.getId());
            }
        }
        updateSource();
    }

    public void update(Overlay overlay) {
        if (overlay != null && overlays.containsKey(overlay.getId())) {
            overlays.put(overlay.getId(), overlay);
            updateSource();
        }
    }

    public void update(List<? extends Overlay> list) {
        for (Overlay overlay : list) {
            if (overlay != null && overlays.containsKey(overlay.getId())) {
                overlays.put(overlay.getId(), overlay);
            }
        }
        updateSource();
    }

    public void deleteAll() {
        overlays.clear();
        updateSource();
    }

    public void setFilter(Expression expression) {
        filter = expression;
        layer.setFilter(expression);
    }

    /**
     * The first overlay (in creation order) with a coordinate within TOUCH_RADIUS_DP of the point.
     */
    public Overlay queryRenderedAnnotation(PointF point) {
        float radius = TOUCH_RADIUS_DP * nativeMap.view.getResources().getDisplayMetrics().density;
        for (Overlay overlay : overlays.values()) {
            for (Point coordinate : overlay.points()) {
                PointF pixel = nativeMap.pixelForLatLng(new LatLng(coordinate.latitude(), coordinate.longitude()));
                if (Math.hypot(pixel.x - point.x, pixel.y - point.y) <= radius) {
                    return overlay;
                }
            }
        }
        return null;
    }

    public void addClickListener(OnAnnotationClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeClickListener(OnAnnotationClickListener listener) {
        clickListeners.remove(listener);
    }

    public List<OnAnnotationClickListener> getClickListeners() {
        return clickListeners;
    }

    public void addLongClickListener(OnAnnotationLongClickListener listener) {
        longClickListeners.add(listener);
    }

    public void removeLongClickListener(OnAnnotationLongClickListener listener) {
        longClickListeners.remove(listener);
    }

    public List<OnAnnotationLongClickListener> getLongClickListeners() {
        return longClickListeners;
    }

    public void addDragListener(OnAnnotationDragListener listener) {
        dragListeners.add(listener);
    }

    public void removeDragListener(OnAnnotationDragListener listener) {
        dragListeners.remove(listener);
    }

    public List<OnAnnotationDragListener> getDragListeners() {
        return dragListeners;
    }
}
