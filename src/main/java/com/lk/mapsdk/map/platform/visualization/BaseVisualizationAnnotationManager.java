/*
 * Gives each visualization manager a style taken once from the map when the manager is built, plus
 * guarded helpers that add or remove layers, sources and images only while that style is fully
 * loaded. Subclasses implement the add, release, remove and destroy operations for one options
 * type. The bulk removers take maps whose values are the ids to remove.
 */
package com.lk.mapsdk.map.platform.visualization;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.sources.Source;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import java.util.HashMap;

public abstract class BaseVisualizationAnnotationManager<T extends BaseVisualizationOptions> {
    public Style mapStyle;

    /**
     * If the weak reference is null or cleared, mapStyle stays null and every helper below returns
     * without effect; the style is not fetched again later.
     */
    public BaseVisualizationAnnotationManager(WeakReference<LKMap> map) {
        if (map != null && map.get() != null) {
            mapStyle = map.get().getCurrentMapStyle();
        }
    }


    public abstract void addVisualization(T options);

    public abstract void releaseVisualization(T options);

    public abstract void removeVisualization(T options);

    public abstract void destroy();

    public boolean isStyleLoaded() {
        return mapStyle != null && mapStyle.isFullyLoaded();
    }

    public void addLayer(Layer layer) {
        if (layer == null || !isStyleLoaded()) return;
        mapStyle.addLayer(layer);
    }

    /**
     * Does nothing when below is empty, rather than adding the layer on top.
     */
    public void addLayerBelow(Layer layer, String below) {
        if (layer == null || !isStyleLoaded() || TextUtils.isEmpty(below)) return;
        mapStyle.addLayerBelow(layer, below);
    }

    public void removeLayer(String lid) {
        if (TextUtils.isEmpty(lid) || !isStyleLoaded()) return;
        mapStyle.removeLayer(lid);
    }

    /**
     * Keys are ignored; each value is a layer id. If the style stops being loaded mid-loop, the
     * method returns early without clearing the map, so the remaining ids are kept for a later
     * call.
     */
    public void removeLayers(HashMap<String, String> lids) {
        if (lids == null || lids.isEmpty()) return;
        Iterator<String> iterator = lids.keySet().iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                if (!isStyleLoaded()) return;
                String key = iterator.next();

                String lid = lids.get(key);
                mapStyle.removeLayer(lid);
            }
        }
        lids.clear();
    }

    public void addSource(Source source) {
        if (source == null || !isStyleLoaded()) return;
        mapStyle.addSource(source);
    }

    public void removeSource(String sid) {
        if (TextUtils.isEmpty(sid) || !isStyleLoaded()) return;
        mapStyle.removeSource(sid);
    }

    /**
     * Same early return and clearing rule as removeLayers, with values taken as source ids.
     */
    public void removeSources(HashMap<String, String> sources) {
        if (sources == null || sources.isEmpty()) return;
        Iterator<String> iterable = sources.keySet().iterator();
        if (iterable != null) {
            while (iterable.hasNext()) {
                if (!isStyleLoaded()) return;
                String sid = sources.get(iterable.next());
                mapStyle.removeSource(sid);
            }
        }
        sources.clear();
    }

    public void addImage(String iid, Bitmap bitmap) {
        if (TextUtils.isEmpty(iid) || bitmap == null || !isStyleLoaded()) return;
        mapStyle.addImage(iid, bitmap);
    }

    public void removeImage(String iid) {
        if (TextUtils.isEmpty(iid) || !isStyleLoaded()) return;
        mapStyle.removeImage(iid);
    }

    public void removeImages(HashMap<String, String> images) {
        if (images == null || images.isEmpty()) return;
        Iterator<String> iterable = images.keySet().iterator();
        if (iterable != null) {
            while (iterable.hasNext()) {
                if (!isStyleLoaded()) return;
                String iid = images.get(iterable.next());
                mapStyle.removeImage(iid);
            }
        }
        images.clear();
    }

    /**
     * Returns the index unchanged; subclasses can override it.
     */
    public int adjustIndex(int index) {
        return index;
    }
}
