/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Each options object gets its own key, under which its manager files the ids it makes.
 */
package com.lk.mapsdk.map.platform.visualization;

import com.lk.mapsdk.map.platform.utils.MapIdCreator;

public abstract class BaseVisualizationOptions {

    public final String optionsKeyID = MapIdCreator.createId("VISUALIZATION_OPTIONS_KEY_ID");

    public String getOptionsKeyID() {
        return optionsKeyID;
    }
}
