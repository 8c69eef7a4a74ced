/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Keeps the layers (in drawing order) and sources it is given and reports them back; images go
 * to the NativeMap. A style is loaded from the start until it is cleared.
 */
package com.lk.mapsdk.map.platform.maps;

import android.graphics.Bitmap;

import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.sources.Source;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    public final NativeMap nativeMap;
    public final List<Layer> layers = new ArrayList<>();
    public final Map<String, Source> sources = new LinkedHashMap<>();
    public boolean fullyLoaded = true;

    public Style(NativeMap nativeMap) {
        this.nativeMap = nativeMap;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    /**
     * A missing reference layer puts the new layer on top.
     */
    public void addLayerBelow(Layer layer, String below) {
        int index = indexOf(below);
        layers.add(index < 0 ? layers.size() : index, layer);
    }

    public void addLayerAbove(Layer layer, String above) {
        int index = indexOf(above);
        layers.add(index < 0 ? layers.size() : index + 1, layer);
    }

    public void removeLayer(String id) {
        int index = indexOf(id);
        if (index >= 0) {
            layers.remove(index);
        }
    }

    public Layer getLayer(String id) {
        int index = indexOf(id);
        return index < 0 ? null : layers.get(index);
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public void removeSource(String id) {
        sources.remove(id);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public void addImage(String id, Bitmap bitmap) {
        nativeMap.addImage(id, bitmap);
    }

    public void removeImage(String id) {
        nativeMap.removeImage(id);
    }

    public void clear() {
        layers.clear();
        sources.clear();
        fullyLoaded = false;
    }

    public int indexOf(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
