/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Its options carry no data, so there is nothing to put into the style.
 */
package com.lk.mapsdk.map.platform.visualization.polygonholeoutline;

import com.lk.mapsdk.map.mapapi.annotation.options.PolygonHoleOutlineOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;

import java.lang.ref.WeakReference;

public class PolygonHoleOutlineManager extends BaseVisualizationAnnotationManager<PolygonHoleOutlineOptions> {

    public PolygonHoleOutlineManager(WeakReference<LKMap> map) {
        super(map);
    }

    @Override
    public void addVisualization(PolygonHoleOutlineOptions options) {
    }

    @Override
    public void releaseVisualization(PolygonHoleOutlineOptions options) {
    }

    @Override
    public void removeVisualization(PolygonHoleOutlineOptions options) {
    }

    @Override
    public void destroy() {
    }
}
