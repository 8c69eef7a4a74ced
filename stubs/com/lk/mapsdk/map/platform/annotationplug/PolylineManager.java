/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the manager of solid or dotted polylines. PolylineOptions carries only the dotted flag, so a
 * polyline is created with that flag and no geometry.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.google.gson.JsonObject;
import com.lk.mapsdk.map.mapapi.annotation.Polyline;
import com.lk.mapsdk.map.mapapi.annotation.options.PolylineOptions;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;

public class PolylineManager extends AnnotationManager {

    public PolylineManager(NativeMap map, Style style) {
        super(map, style, new LineElementProvider(), null, null);
    }

    @Override
    public String getIdKey() {
        return "id";
    }

    @Override
    public void resetPropertyFlags() {
    }

    @Override
    public void applyProperties(JsonObject properties) {
    }

    @Override
    public <T extends Overlay> T create(Options options) {
        ensureInitialized();
        if (!(options instanceof PolylineOptions)) {
            return null;
        }
        Polyline polyline = new Polyline(new JsonObject(), null, ((PolylineOptions) options).isDottedLine());
        overlays.put(polyline.getId(), polyline);
        updateSource();
        return (T) polyline;
    }

    @Override
    public void onDestroy() {
    }
}
