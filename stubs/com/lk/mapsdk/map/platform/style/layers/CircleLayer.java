/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.style.layers;

public class CircleLayer extends Layer {

    public CircleLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public PropertyValue<String> getCirclePitchAlignment() {
        return getProperty("circle-pitch-alignment");
    }

    public PropertyValue<String> getCirclePitchScale() {
        return getProperty("circle-pitch-scale");
    }

    public PropertyValue<Float[]> getCircleTranslate() {
        return getProperty("circle-translate");
    }

    public PropertyValue<String> getCircleTranslateAnchor() {
        return getProperty("circle-translate-anchor");
    }
}
