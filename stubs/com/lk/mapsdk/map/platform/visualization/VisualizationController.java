/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the interface the tree's VisualizationControllerImpl implements.
 */
package com.lk.mapsdk.map.platform.visualization;

public interface VisualizationController {

    void create(BaseVisualizationOptions options);

    void update(BaseVisualizationOptions options);

    void delete(BaseVisualizationOptions options);

    void destory();
}
