/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the manager of markers. A marker keeps its options in its feature properties; its icon bitmap
 * is registered on the map, and its appear animation runs through the tree's
 * MarkerAnimatorManeger.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager extends AnnotationManager implements MarkerAnimatorManeger.OnUpdateMarkerListener {
    public static final String PROPERTY_TEXT_FIELD = "text-field";
    public static final String PROPERTY_ICON_IMAGE = "icon-image";
    public static final String PROPERTY_ICON_SIZE = "icon-size";
    public static final String PROPERTY_ICON_ROTATE = "icon-rotate";
    public static final String PROPERTY_ICON_OFFSET = "icon-offset";
    public static final String PROPERTY_ICON_OPACITY = "icon-opacity";
    public static final String PROPERTY_ICON_ALLOW_OVERLAP = "icon-allow-overlap";
    public static final String PROPERTY_IS_DRAGGABLE = "is-draggable";

    public final List<MarkerAnimatorManeger> animators = new ArrayList<>();

    public SymbolManager(NativeMap map, Style style) {
        super(map, style, new SymbolElementProvider(), null, null);
    }

    @Override
    public String getIdKey() {
        return "id";
    }

    /**
     * The stand-in binds no layer property: a marker's values stay in its feature.
     */
    @Override
    public void resetPropertyFlags() {
    }

    @Override
    public void applyProperties(JsonObject properties) {
    }

    @Override
    public <T extends Overlay> T create(Options options) {
        ensureInitialized();
        if (!(options instanceof MarkerOptions) || ((MarkerOptions) options).getPosition() == null) {
            return null;
        }
        MarkerOptions markerOptions = (MarkerOptions) options;
        LatLng position = markerOptions.getPosition();
        JsonObject properties = new JsonObject();
        properties.addProperty(PROPERTY_TEXT_FIELD, markerOptions.getText());
        properties.addProperty(PROPERTY_ICON_SIZE, markerOptions.getIconScale());
        properties.addProperty(PROPERTY_ICON_ALLOW_OVERLAP, markerOptions.isAllowOverlap());
        properties.addProperty(PROPERTY_IS_DRAGGABLE, markerOptions.isDraggable());
        if (markerOptions.getIcon() != null) {
            String imageId = MapIdCreator.createId("lk_marker_image_id_");
            nativeMap.addImage(imageId, markerOptions.getIcon().getBitmap());
            properties.addProperty(PROPERTY_ICON_IMAGE, imageId);
        }
        Marker marker = new Marker(properties, Point.fromLngLat(position.longitude, position.latitude));
        marker.setDraggable(markerOptions.isDraggable());
        overlays.put(marker.getId(), marker);
        updateSource();
        if (!TextUtils.isEmpty(markerOptions.getAnimType())) {
            MarkerAnimatorManeger animator = new MarkerAnimatorManeger(this);
            animators.add(animator);
            animator.start(markerOptions.getAnimType(), marker);
        }
        return (T) marker;
    }

    @Override
    public void updateMarker(Marker marker) {
        update(marker);
    }

    @Override
    public void onDestroy() {
        for (MarkerAnimatorManeger animator : animators) {
            animator.onDestroy();
        }
        animators.clear();
    }
}
