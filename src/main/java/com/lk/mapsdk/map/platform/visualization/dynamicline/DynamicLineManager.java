/*
 * Adds two GeoJSON sources with no data under fixed ids whenever a visualization is added; removal
 * and release only call empty hook methods, and destroy does nothing.
 */
package com.lk.mapsdk.map.platform.visualization.dynamicline;

import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DynamicLineManager extends BaseVisualizationAnnotationManager {

    public DynamicLineManager(WeakReference map) {
        super(map);
        new ArrayList<>();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void addVisualization(BaseVisualizationOptions options) {
        // The cast throws ClassCastException for other option types, and the options are not read
        // further.
        DynamicLineOptions dynamicLineOptions = (DynamicLineOptions) options;
        addSources();
    }

    @Override
    public void removeVisualization(BaseVisualizationOptions options) {
        DynamicLineOptions dynamicLineOptions = (DynamicLineOptions) options;
        onRemoveDynamicLine();
    }

    public void addSources() {
        // The ids are fixed strings rather than generated ones, so every call uses the same two
        // ids and no map records them.
        String id1 = "dot-source-id";
        addSource(new GeoJsonSource(id1));
        String id2 = "line-source-id";
        addSource(new GeoJsonSource(id2));
    }

    @Override
    public void releaseVisualization(BaseVisualizationOptions options) {
        DynamicLineOptions dynamicLineOptions = (DynamicLineOptions) options;
        onReleaseDynamicLine();
    }

    public void onRemoveDynamicLine() {

    }

    public void onReleaseDynamicLine() {

    }
}
