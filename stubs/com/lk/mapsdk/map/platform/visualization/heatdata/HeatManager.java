/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Its options carry no data, so there is nothing to put into the style.
 */
package com.lk.mapsdk.map.platform.visualization.heatdata;

import com.lk.mapsdk.map.mapapi.annotation.options.HeatOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;

import java.lang.ref.WeakReference;

public class HeatManager extends BaseVisualizationAnnotationManager<HeatOptions> {

    public HeatManager(WeakReference<LKMap> map) {
        super(map);
    }

    @Override
    public void addVisualization(HeatOptions options) {
    }

    @Override
    public void releaseVisualization(HeatOptions options) {
    }

    @Override
    public void removeVisualization(HeatOptions options) {
    }

    @Override
    public void destroy() {
    }
}
