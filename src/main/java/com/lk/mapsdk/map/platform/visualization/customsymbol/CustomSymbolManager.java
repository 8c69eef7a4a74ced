/*
 * Turns each CustomSymbolOptions that holds a GeoJSON string into a source plus a symbol layer
 * whose icon is chosen per feature from a property value, and records both ids under the options
 * key. addVisualization and removeVisualization cast the options and forward them to addSymbol and
 * removeSymbol. addSymbol first removes an earlier layer and source with the same key. Bitmaps
 * from the icon mappings are added as style images under generated ids that no field keeps.
 * destroy removes the layers and sources listed in the two maps once the style is loaded.
 */
package com.lk.mapsdk.map.platform.visualization.customsymbol;

import android.text.TextUtils;

import com.lk.mapsdk.map.mapapi.annotation.options.CustomSymbolOptions;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.style.layers.SymbolLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import java.util.HashMap;

/**
 * 自定义符号样式管理类
 *
 *
 */
public class CustomSymbolManager extends BaseVisualizationAnnotationManager {
    /**
     * Options key to generated symbol layer id, used by removeSymbol and destroy.
     */
    public final HashMap<String, String> layerIds = new HashMap<>();
    /**
     * Options key to generated source id, recorded before it is known whether the options carry
     * GeoJSON.
     */
    public final HashMap<String, String> sourceIds = new HashMap<>();
    /**
     * Source id of the latest addSymbol call, overwritten each time.
     */
    public String sourceId;

    /**
     * 初始化自定义符号管理类
     *
     * @param map 地图实体
     */
    public CustomSymbolManager(WeakReference map) {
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
     * 添加自定义符号图层
     *
     * @param options 自定义符号样式的参数
     */
    public void addSymbol(CustomSymbolOptions options) {
        if (options == null) {
            return;
        }
        //如果key为空就不显示，用来判断此时图层id、数据是否真正存在
        if (TextUtils.isEmpty(options.getOptionsKeyID())) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        //初始化数据源
        GeoJsonSource geoJsonSource = null;
        if (layerIds.containsKey(options.getOptionsKeyID())) {
            removeSymbol(options);
        }
        sourceId = MapIdCreator.createId("CUSTOM_SYMBOL_SOURCE_ID");
        sourceIds.put(options.getOptionsKeyID(), sourceId);
        // Only a GeoJSON string can supply data here; without it the method returns before any
        // layer or image is created.
        if (!TextUtils.isEmpty(options.getGeoJson())) {
            geoJsonSource = new GeoJsonSource(sourceId, options.getGeoJson());
            addSource(geoJsonSource);
        }
        if (geoJsonSource == null) {
            return;
        }
        String layerId = MapIdCreator.createId("CUSTOM_SYMBOL_LAYER_ID");
        layerIds.put(options.getOptionsKeyID(), layerId);
        SymbolLayer symbolCircleLayer = new SymbolLayer(layerId, sourceId);
        PropertyValue[] propertyValues = new PropertyValue[4];
        // Reads, for each feature, the property whose name is the options' icon key.
        Expression symbolImgKey = Expression.get(options.getIconKey());
        // Image name used when a feature's property value matches no stop.
        Expression symbolCircleImgValue = Expression.literal("");
        Expression.Stop[] stops = null;
        List<PropertyValue<BitmapDescriptor>> iconDatas = options.getIconMappings();
        if (iconDatas != null && !options.getIconMappings().isEmpty()) {
            List<String> imageIds = null;
            if (options.getIconMappings() != null && !options.getIconMappings().isEmpty()) {
                imageIds = new ArrayList<>();
                for (PropertyValue<BitmapDescriptor> bitmapData : options.getIconMappings()) {
                    if (bitmapData.getValue() == null) {
                        continue;
                    }
                    // Each mapping with a bitmap is registered under a fresh image id, in list
                    // order.
                    String imageId = MapIdCreator.createId("CUSTOM_SYMBOL_IMAGE_ID");
                    addImage(imageId, bitmapData.getValue().getBitmap());
                    imageIds.add(imageId);
                }
            }
            if (imageIds != null && !imageIds.isEmpty()) {
                // The second loop skips the same null values as the first, so index i stays in
                // step with imageIds: mappings a (bitmap), b (none) and c (bitmap) give a stop
                // from a to the first id and from c to the second.
                stops = new Expression.Stop[imageIds.size()];
                int i = 0;
                for (PropertyValue<BitmapDescriptor> imgMap : options.getIconMappings()) {
                    if (imgMap.getValue() == null) {
                        continue;
                    }
                    // Pairs each mapping that has a bitmap with its registered image id, in order.
                    stops[i] = Expression.stop(imgMap.name, imageIds.get(i));
                    i++;
                }
            }
        }
        // The match picks the image id whose stop name equals the feature's property value; for
        // example, a feature whose icon-key property is c gets c's image.
        propertyValues[0] = PropertyFactory.iconImage(Expression.match(symbolImgKey, symbolCircleImgValue, stops));
        propertyValues[1] = PropertyFactory.iconSize(1.0f);
        // The single allowOverlap flag sets both ignore-placement and allow-overlap for the icons.
        propertyValues[2] = PropertyFactory.iconIgnorePlacement(options.isAllowOverlap());
        propertyValues[3] = PropertyFactory.iconAllowOverlap(options.isAllowOverlap());
        symbolCircleLayer.withProperties(propertyValues);
        addLayer(symbolCircleLayer);
    }

    /**
     * 添加自定义符号图层
     *
     * @param options 自定义符号样式的参数
     */
    @Override
    public void addVisualization(BaseVisualizationOptions options) {
        CustomSymbolOptions customSymbol = (CustomSymbolOptions) options;
        addSymbol(customSymbol);
    }

    /**
     * 移除自定义符号
     *
     * @param options 移除自定义符号标识
     */
    public void removeSymbol(CustomSymbolOptions options) {
        if (options == null) {
            return;
        }
        //key为空时无法找到对应的图层和数据源
        if (TextUtils.isEmpty(options.getOptionsKeyID())) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        String layerId = layerIds.get(options.getOptionsKeyID());
        String sourceId = sourceIds.get(options.getOptionsKeyID());
        removeLayer(layerId);
        removeSource(sourceId);
    }

    /**
     * 移除自定义符号
     *
     * @param options 移除自定义符号标识
     */
    @Override
    public void removeVisualization(BaseVisualizationOptions options) {
        CustomSymbolOptions customSymbol = (CustomSymbolOptions) options;
        removeSymbol(customSymbol);
    }

    /**
     * 释放自定义符号时的回调，默认为空实现
     */
    public void onReleaseSymbol() {
    }

    /**
     * 释放自定义符号
     *
     * @param options 自定义符号标识
     */
    @Override
    public void releaseVisualization(BaseVisualizationOptions options) {
        CustomSymbolOptions customSymbol = (CustomSymbolOptions) options;
        // Only calls the onReleaseSymbol hook; the layer, source and images stay on the map.
        onReleaseSymbol();
    }
}
