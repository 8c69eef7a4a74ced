/*
 * Sends visualization options to a manager chosen by the exact runtime class of the options
 * object: create calls addVisualization, update calls releaseVisualization and delete calls
 * removeVisualization. The constructor fills the registry once with ten managers. destory tears
 * them all down and drops the registry, after which every call returns without doing anything.
 * Options of an unregistered class are ignored without any error.
 */
package com.lk.mapsdk.map.platform.visualization;

import com.lk.mapsdk.map.mapapi.annotation.options.CircleIconTransitionOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.CustomCircleOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.CustomLineOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.CustomSymbolOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.FillExtrusionOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.HeatOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.MultipleGeometriesOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.OverlapPolygonOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.PolygonHoleOutlineOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.visualization.bathymetry.OverlapPolygonManager;
import com.lk.mapsdk.map.platform.visualization.circleicontransition.CircleIconTransitionManager;
import com.lk.mapsdk.map.platform.visualization.customcircle.CustomCircleManager;
import com.lk.mapsdk.map.platform.visualization.customline.CustomLineManager;
import com.lk.mapsdk.map.platform.visualization.customsymbol.CustomSymbolManager;
import com.lk.mapsdk.map.platform.visualization.dynamicline.DynamicLineManager;
import com.lk.mapsdk.map.platform.visualization.dynamicline.DynamicLineOptions;
import com.lk.mapsdk.map.platform.visualization.fillextrusion.FillExtrusionManager;
import com.lk.mapsdk.map.platform.visualization.heatdata.HeatManager;
import com.lk.mapsdk.map.platform.visualization.multiplegeometries.MultipleGeometriesManager;
import com.lk.mapsdk.map.platform.visualization.polygonholeoutline.PolygonHoleOutlineManager;

import java.lang.ref.WeakReference;

import java.util.HashMap;

//默认管理器
public class VisualizationControllerImpl implements VisualizationController {

    //管理器
    public HashMap<Class<? extends BaseVisualizationOptions>, BaseVisualizationAnnotationManager> managers;

    /**
     * Each manager receives its own WeakReference to the same map, so no manager keeps the map
     * alive by itself.
     */
    public VisualizationControllerImpl(LKMap map) {
        managers = new HashMap<>();
        managers.put(CircleIconTransitionOptions.class, new CircleIconTransitionManager(new WeakReference<>(map)));
        managers.put(MultipleGeometriesOptions.class, new MultipleGeometriesManager(new WeakReference<>(map)));
        managers.put(PolygonHoleOutlineOptions.class, new PolygonHoleOutlineManager(new WeakReference<>(map)));
        managers.put(OverlapPolygonOptions.class, new OverlapPolygonManager(new WeakReference<>(map)));
        managers.put(FillExtrusionOptions.class, new FillExtrusionManager(new WeakReference<>(map)));
        managers.put(CustomCircleOptions.class, new CustomCircleManager(new WeakReference<>(map)));
        managers.put(CustomSymbolOptions.class, new CustomSymbolManager(new WeakReference<>(map)));
        managers.put(DynamicLineOptions.class, new DynamicLineManager(new WeakReference<>(map)));
        managers.put(CustomLineOptions.class, new CustomLineManager(new WeakReference<>(map)));
        managers.put(HeatOptions.class, new HeatManager(new WeakReference<>(map)));
    }


    /**
     * 是否有渲染管理器
     */
    public final boolean hasManager(BaseVisualizationOptions visualizationOptions) {
        // The lookup uses getClass(), not instanceof, so a subclass of a registered options type
        // finds no manager. It also returns false after destory, when managers is null.
        if (visualizationOptions == null) return false;
        return managers != null && !managers.isEmpty() && managers.containsKey(visualizationOptions.getClass());
    }

    @Override
    public void create(BaseVisualizationOptions visualizationOptions) {
        if (!hasManager(visualizationOptions)) return;
        BaseVisualizationAnnotationManager manager = managers.get(visualizationOptions.getClass());

        manager.addVisualization(visualizationOptions);
    }

    @Override
    public void update(BaseVisualizationOptions visualizationOptions) {
        if (!hasManager(visualizationOptions)) return;

        BaseVisualizationAnnotationManager manager = managers.get(visualizationOptions.getClass());

        // An update goes to releaseVisualization, not to addVisualization.
        manager.releaseVisualization(visualizationOptions);
    }

    @Override
    public void delete(BaseVisualizationOptions visualizationOptions) {
        if (!hasManager(visualizationOptions)) return;

        BaseVisualizationAnnotationManager manager = managers.get(visualizationOptions.getClass());

        manager.removeVisualization(visualizationOptions);
    }

    @Override
    public void destory() {
        if (managers != null && !managers.isEmpty()) {
            // Calls destroy on each manager, then clears the map and sets it to null, so a second
            // destory call skips the loop and hasManager rejects every later request.
            for (Class clazz : managers.keySet()) {
                BaseVisualizationAnnotationManager manager = managers.get(clazz);
                manager.destroy();
            }
            managers.clear();
        }
        managers = null;
    }
}
