/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.style.layers;

public class LineLayer extends Layer {

    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public PropertyValue<String> getLineCap() {
        return getProperty("line-cap");
    }

    public PropertyValue<Float> getLineMiterLimit() {
        return getProperty("line-miter-limit");
    }

    public PropertyValue<Float> getLineRoundLimit() {
        return getProperty("line-round-limit");
    }

    public PropertyValue<Float[]> getLineTranslate() {
        return getProperty("line-translate");
    }
}
