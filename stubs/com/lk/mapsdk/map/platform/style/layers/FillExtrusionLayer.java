/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.style.layers;

public class FillExtrusionLayer extends Layer {

    public FillExtrusionLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
