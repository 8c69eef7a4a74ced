/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.style.layers;

public class FillLayer extends Layer {

    public FillLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public PropertyValue<Boolean> getFillAntialias() {
        return getProperty("fill-antialias");
    }

    public PropertyValue<Float[]> getFillTranslate() {
        return getProperty("fill-translate");
    }

    public PropertyValue<String> getFillTranslateAnchor() {
        return getProperty("fill-translate-anchor");
    }
}
