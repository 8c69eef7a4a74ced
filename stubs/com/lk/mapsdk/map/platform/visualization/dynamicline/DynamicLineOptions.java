/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.visualization.dynamicline;

import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

public class DynamicLineOptions extends BaseVisualizationOptions {
}
