/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * a marker, whose text and icon state live in its feature properties.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.annotationplug.SymbolManager;
import com.lk.mapsdk.map.platform.geojson.Point;

public class Marker extends Overlay {

    public Marker(JsonObject properties, Point position) {
        super(properties, position);
    }

    public String getTextField() {
        JsonElement text = properties.get(SymbolManager.PROPERTY_TEXT_FIELD);
        return text == null || text.isJsonNull() ? null : text.getAsString();
    }

    public void setRotationAngle(float angle) {
        properties.addProperty(SymbolManager.PROPERTY_ICON_ROTATE, angle);
    }

    public void setOffset(float x, float y) {
        JsonArray offset = new JsonArray();
        offset.add(x);
        offset.add(y);
        properties.add(SymbolManager.PROPERTY_ICON_OFFSET, offset);
    }

    public void setAlpha(float alpha) {
        properties.addProperty(SymbolManager.PROPERTY_ICON_OPACITY, alpha);
    }

    public void setScale(float scale) {
        properties.addProperty(SymbolManager.PROPERTY_ICON_SIZE, scale);
    }
}
