/*
 * Builds a 3D extruded polygon layer from a GeoJSON string or a URI for each FillExtrusionOptions,
 * and records the generated source and layer ids under the options key. addFillExtrusion calls
 * removeFillExtrusion first when the key already has a source. addVisualization and
 * removeVisualization cast the options and forward them to these two methods. Nothing happens
 * before the style is loaded, and destroy removes all recorded layers and sources.
 */
package com.lk.mapsdk.map.platform.visualization.fillextrusion;

import android.text.TextUtils;

import com.lk.mapsdk.map.mapapi.annotation.options.FillExtrusionOptions;
import com.lk.mapsdk.map.platform.style.layers.FillExtrusionLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.lang.ref.WeakReference;

import java.util.HashMap;

/**
 * 3D拉伸多边形渲染效果管理类
 *
 */
public class FillExtrusionManager extends BaseVisualizationAnnotationManager {
    /**
     * Options key to extrusion layer id, read by removeFillExtrusion and destroy.
     */
    public final HashMap<String, String> layerIds = new HashMap<>();
    /**
     * Options key to source id; this map, not layerIds, decides whether an add first removes an
     * earlier entry.
     */
    public final HashMap<String, String> sourceIds = new HashMap<>();
    /**
     * Layer id from the latest add, overwritten on each call.
     */
    public String layerId;
    public String sourceId;
    /**
     * 初始化3D拉伸多边形管理类
     *
     * @param map 地图实体
     */
    public FillExtrusionManager(WeakReference map) {
        super(map);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        if (!isStyleLoaded()) {
            return;
        }
        removeLayers(layerIds);
        removeSources(sourceIds);
    }

    /**
     * 添加3D拉伸多边形
     *
     * @param options 3D拉伸多边形标识
     */
    public void addFillExtrusion(FillExtrusionOptions options) {
        if (options == null) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        if (TextUtils.isEmpty(options.getOptionsKeyID())) {
            return;
        }
        GeoJsonSource geoJsonSource;
        // The key may be in sourceIds even when no layer was made, since the source id is recorded
        // before the data check.
        if (sourceIds.containsKey(options.getOptionsKeyID())) {
            removeFillExtrusion(options);
        }
        sourceId = MapIdCreator.createId("FILL_EXTRUSION_SOURCE_ID");
        sourceIds.put(options.getOptionsKeyID(), sourceId);
        // A GeoJSON string wins over a URI; with neither, the method returns with the new id
        // already in sourceIds.
        if (!TextUtils.isEmpty(options.getGeoJson())) {
            geoJsonSource = new GeoJsonSource(sourceId, options.getGeoJson());
        } else if (options.getURI() == null) {
            return;
        } else {
            geoJsonSource = new GeoJsonSource(sourceId, options.getURI());
        }
        sourceIds.put(options.getOptionsKeyID(), sourceId);
        addSource(geoJsonSource);
        layerId = MapIdCreator.createId("FILL_EXTRUSION_LAYER_ID");
        layerIds.put(options.getOptionsKeyID(), layerId);
        // Fill color, opacity and extrusion height come straight from the options and apply to
        // every feature of the source.
        addLayer(
                new FillExtrusionLayer(layerId, sourceId)
                        .withProperties(
                                PropertyFactory.fillExtrusionColor(adjustIndex(options.getFillColor())),
                                PropertyFactory.fillExtrusionOpacity(options.getOpacity()),
                                PropertyFactory.fillExtrusionHeight(options.getHeight())
                        )
        );
    }

    /**
     * 添加3D拉伸多边形
     *
     * @param options 3D拉伸多边形标识
     */
    @Override
    public void addVisualization(BaseVisualizationOptions options) {
        FillExtrusionOptions fillExtrusion = (FillExtrusionOptions) options;
        addFillExtrusion(fillExtrusion);
    }

    /**
     * 移除3D拉伸面
     *
     * @param options 移除3D拉伸面标识
     */
    public void removeFillExtrusion(FillExtrusionOptions options) {
        if (options == null) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        String optionsKeyID = options.getOptionsKeyID();
        if (TextUtils.isEmpty(optionsKeyID)) {
            return;
        }
        // An unknown key gives null ids, and the entries stay in both maps after removal.
        String layerId = layerIds.get(optionsKeyID);
        String sourceId = sourceIds.get(optionsKeyID);
        removeLayer(layerId);
        removeSource(sourceId);
    }

    /**
     * 移除3D拉伸面
     *
     * @param options 移除3D拉伸面标识
     */
    @Override
    public void removeVisualization(BaseVisualizationOptions options) {
        FillExtrusionOptions fillExtrusion = (FillExtrusionOptions) options;
        removeFillExtrusion(fillExtrusion);
    }

    /**
     * 释放3D拉伸面时的回调，默认为空实现
     */
    public void onReleaseFillExtrusion() {

    }

    /**
     * 释放3D拉伸面
     *
     * @param options 3D拉伸面标识
     */
    @Override
    public void releaseVisualization(BaseVisualizationOptions options) {
        FillExtrusionOptions fillExtrusion = (FillExtrusionOptions) options;
        // Only calls the onReleaseFillExtrusion hook; the layer and source are left on the map.
        onReleaseFillExtrusion();
    }
}
