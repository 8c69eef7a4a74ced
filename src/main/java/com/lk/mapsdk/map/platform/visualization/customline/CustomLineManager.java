/*
 * Turns each CustomLineOptions into a GeoJSON source plus a line layer on the map style, and
 * records both generated ids under the options key so that key can later be replaced or removed.
 * addVisualization and removeVisualization cast the generic options and forward them to addLine
 * and removeLine. addLine calls removeLine first when the key already has a layer. Adding and
 * removing do nothing until the style is loaded, and destroy removes every layer and source still
 * recorded in the two maps.
 */
package com.lk.mapsdk.map.platform.visualization.customline;

import android.text.TextUtils;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.options.CustomLineOptions;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.LineLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import java.util.HashMap;

/**
 * 自定义线样式管理类
 *
 */
public class CustomLineManager extends BaseVisualizationAnnotationManager {
    /**
     * Options key to generated layer id; addLine writes it only once a source exists, and
     * removeLine and destroy read it.
     */
    public final HashMap<String, String> layerIds = new HashMap<>();
    /**
     * Options key to generated source id; addLine writes it before it knows whether a source can
     * be built from the options.
     */
    public final HashMap<String, String> sourceIds = new HashMap<>();
    /**
     * Id of the source made by the latest addLine call; each call overwrites it, while per-key ids
     * stay in sourceIds.
     */
    public String sourceId;
    /**
     * 初始化自定义线管理类
     *
     * @param map 地图实体
     */
    public CustomLineManager(WeakReference map) {
        super(map);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Without a loaded style the call returns early and both maps keep their entries.
        if (!isStyleLoaded()) {
            return;
        }
        // Layers are removed before the sources they draw from.
        removeLayers(layerIds);
        removeSources(sourceIds);
    }

    /**
     * 添加自定义线图层
     *
     * @param options 自定义线效果的参数
     */
    public void addLine(CustomLineOptions options) {
        if (options == null) {
            return;
        }
        if (!isStyleLoaded()) {
            return;
        }
        //如果key为空就不显示，用来判断此时图层id、数据是否真正存在
        if (TextUtils.isEmpty(options.getOptionsKeyID())) {
            return;
        }
        //初始化数据源
        GeoJsonSource geoJsonSource = null;
        // A fresh id is generated on every call; a line added before under the same key is removed first.
        if (layerIds.containsKey(options.getOptionsKeyID())) {
            // removeLine looks up the old ids by the same key, so the old layer and source are
            // gone before the new ids overwrite the map entries.
            removeLine(options);
        }
        sourceId = MapIdCreator.createId("CUSTOM_LINE_SOURCE_ID");
        sourceIds.put(options.getOptionsKeyID(), sourceId);
        // A GeoJSON string takes priority over points; line metrics are turned on so the
        // line-progress expression used for multiple colors below has values to read.
        if (!TextUtils.isEmpty(options.getGeoJson())) {
            geoJsonSource = new GeoJsonSource(sourceId, options.getGeoJson(), new GeoJsonOptions().withLineMetrics(true));
            addSource(geoJsonSource);
        } else if (options.getPoints() != null && !options.getPoints().isEmpty()) {
            List<LatLng> points = options.getPoints();
            List<Point> pointsList = null;
            if (points != null && !points.isEmpty()) {
                pointsList = new ArrayList<>();
                for (LatLng latlng : points) {
                    // Point.fromLngLat takes longitude first, the GeoJSON order, so each LatLng is
                    // read in swapped order.
                    pointsList.add(Point.fromLngLat(latlng.getLongitude(), latlng.getLatitude()));
                }
            }
            // All points become one LineString in a single feature, so the whole list draws as one
            // connected line.
            FeatureCollection featureCollection = FeatureCollection.fromFeature(Feature.fromGeometry(LineString.fromLngLats(pointsList)));
            geoJsonSource = new GeoJsonSource(sourceId, featureCollection, new GeoJsonOptions().withLineMetrics(true));
            addSource(geoJsonSource);
        }
        // With neither GeoJSON nor points, no source or layer is added, though sourceIds already
        // holds the new id for this key.
        if (geoJsonSource == null) {
            return;
        }
        float opacity = options.getOpacity();
        int color = options.getColor();
        float width = options.getWidth();
        String lineCap = options.getLineCap();
        String lineJoin = options.getLineJoin();
        String layerId = MapIdCreator.createId("CUSTOM_LINE_LAYER_ID");
        layerIds.put(options.getOptionsKeyID(), layerId);
        LineLayer lineLayer = new LineLayer(layerId, sourceId).withProperties(
                PropertyFactory.lineWidth(width),
                PropertyFactory.lineCap(lineCap),
                PropertyFactory.lineJoin(lineJoin),
                PropertyFactory.lineOpacity(opacity),
                PropertyFactory.lineTranslate(new Float[]{0f, 0f}),
                PropertyFactory.visibility("visible"),
                PropertyFactory.lineGradient(options.isLineGradient())
        );
        int[] lineMultiColors = options.getLineMultiColors();
        if (lineMultiColors == null || lineMultiColors.length == 0) {
            // With no multi-color array the whole line uses the single color.
            lineLayer.withProperties(PropertyFactory.lineColor(Expression.color(adjustIndex(color))));
        } else {
            // The colors are spaced evenly along line-progress, which runs from 0 at the
            // start to 1 at the end. For example, {red, blue} gives stops [0, red, 1, blue], so
            // the line fades from red to blue.
            List<Expression> expressionList = new ArrayList<>();
            for (int i = 0; i < lineMultiColors.length; i++) {
                int cl = lineMultiColors[i];
                // The stop position is i / (n - 1), so three colors get stops at 0, 0.5 and 1; a
                // single color gets position 0, which avoids dividing by zero.
                expressionList.add(Expression.literal(lineMultiColors.length > 1 ? (float) i / (lineMultiColors.length - 1) : 0f));
                expressionList.add(Expression.color(cl));
            }
            if (!expressionList.isEmpty()) {
                Expression[] eps = expressionList.toArray(new Expression[0]);
                lineLayer.withProperties(PropertyFactory.lineMultiColor(Expression.interpolate(Expression.linear(),
                        Expression.lineProgress(), eps)));
            }
        }
        addLayer(lineLayer);
    }

    /**
     * 添加自定义线图层
     *
     * @param options 自定义线效果的参数
     */
    @Override
    public void addVisualization(BaseVisualizationOptions options) {
        // The cast throws ClassCastException when any other options type is passed in.
        CustomLineOptions customLine = (CustomLineOptions) options;
        addLine(customLine);
    }

    /**
     * 移除自定义线
     *
     * @param options 移除自定义线标识
     */
    public void removeLine(CustomLineOptions options) {
        if (options == null) {
            return;
        }
        //key为空时无法找到对应的图层和数据源
        if (TextUtils.isEmpty(options.getOptionsKeyID())) {
            return;
        }
        if (!isStyleLoaded()){
            return;
        }
        // An unknown key gives null ids here, and the map entries are left in place after removal.
        String layerId = layerIds.get(options.getOptionsKeyID());
        String sourceId = sourceIds.get(options.getOptionsKeyID());
        removeLayer(layerId);
        removeSource(sourceId);
    }

    /**
     * 移除自定义线
     *
     * @param options 移除自定义线标识
     */
    @Override
    public void removeVisualization(BaseVisualizationOptions options) {
        CustomLineOptions customLine = (CustomLineOptions) options;
        removeLine(customLine);
    }

    /**
     * 释放自定义线时的回调，默认为空实现
     */
    public void onReleaseLine() {

    }

    /**
     * 释放自定义线
     *
     * @param options 自定义线标识
     */
    @Override
    public void releaseVisualization(BaseVisualizationOptions options) {
        CustomLineOptions customLine = (CustomLineOptions) options;
        // Only calls the onReleaseLine hook; the layer and source for the key stay on the map.
        onReleaseLine();
    }
}
