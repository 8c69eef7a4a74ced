/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Its options carry no data, so there is nothing to put into the style.
 */
package com.lk.mapsdk.map.platform.visualization.multiplegeometries;

import com.lk.mapsdk.map.mapapi.annotation.options.MultipleGeometriesOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;

import java.lang.ref.WeakReference;

public class MultipleGeometriesManager extends BaseVisualizationAnnotationManager<MultipleGeometriesOptions> {

    public MultipleGeometriesManager(WeakReference<LKMap> map) {
        super(map);
    }

    @Override
    public void addVisualization(MultipleGeometriesOptions options) {
    }

    @Override
    public void releaseVisualization(MultipleGeometriesOptions options) {
    }

    @Override
    public void removeVisualization(MultipleGeometriesOptions options) {
    }

    @Override
    public void destroy() {
    }
}
