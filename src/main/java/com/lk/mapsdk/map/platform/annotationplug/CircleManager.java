/*
 * Keeps circle annotations for one map style. Each circle's look is stored as JSON properties on
 * the Circle, under the same names the circle layer uses, and circles live in the inherited
 * overlays map under their id. The create overloads form a chain from String to FeatureCollection
 * to List to a single Options, so every circle is validated and stored by create(Options), which
 * calls updateSource after each one. delete and update edit overlays and then call updateSource.
 * applyProperties turns layer properties into per-feature lookups once per flag, and
 * resetPropertyFlags rearms those flags, while the remaining setters and getters act on the whole
 * CircleLayer rather than on single circles.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.google.gson.JsonObject;
import com.google.gson.JsonNull;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.map.mapapi.annotation.Circle;
import com.lk.mapsdk.map.mapapi.annotation.options.CircleOptions;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.CircleLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理圆圈标记的类,用于向当前地图所在样式管理圆圈注释
 */

public class CircleManager extends AnnotationManager {
    /**
     * Each name is used three ways: create(Options) writes it as a key into a circle's JSON,
     * create(FeatureCollection) reads that key back, and applyProperties points the circle layer
     * property at it. is-draggable is stored and read, but no layer property is switched for it.
     */
    public static final String PROPERTY_CIRCLE_RADIUS = "circle-radius";
    public static final String PROPERTY_CIRCLE_COLOR = "circle-color";
    public static final String PROPERTY_CIRCLE_BLUR = "circle-blur";
    public static final String PROPERTY_CIRCLE_OPACITY = "circle-opacity";
    public static final String PROPERTY_CIRCLE_STROKE_WIDTH = "circle-stroke-width";
    public static final String PROPERTY_CIRCLE_STROKE_COLOR = "circle-stroke-color";
    public static final String PROPERTY_CIRCLE_STROKE_OPACITY = "circle-stroke-opacity";
    public static final String PROPERTY_IS_DRAGGABLE = "is-draggable";

    public CircleManager(NativeMap map, Style style) {
        super(map, style, new CircleElementProvider(), null, null);
    }

    @Override
    public String getIdKey() {
        return "id";
    }

    /**
     * 对传入的属性中已设置的项,将图层对应属性改为按要素属性取值
     *
     * @param jsonObject    圆的属性
     */
    @Override
    public void applyProperties(JsonObject jsonObject) {
        // Null or empty input leaves both the layer and the flags unchanged.
        if (jsonObject == null || jsonObject.size() == 0) {
            return;
        }
        // Each property switches the layer to read its value from the feature property of the same
        // name. The flag makes that switch happen at most once until resetPropertyFlags sets it
        // back to false. A key absent from jsonObject gives null, which is not an instance of JsonNull,
        // so it also passes this test.
        if (!(jsonObject.get(PROPERTY_CIRCLE_RADIUS) instanceof JsonNull)
                && propertyFlags.get(PROPERTY_CIRCLE_RADIUS).equals(false)) {
            propertyFlags.put(PROPERTY_CIRCLE_RADIUS, true);
            layer.setProperties(PropertyFactory.circleRadius(Expression.get(PROPERTY_CIRCLE_RADIUS)));
        }
        if (!(jsonObject.get(PROPERTY_CIRCLE_COLOR) instanceof JsonNull)
                && propertyFlags.get(PROPERTY_CIRCLE_COLOR).equals(false)) {
            propertyFlags.put(PROPERTY_CIRCLE_COLOR, true);
            layer.setProperties(PropertyFactory.circleColor(Expression.get(PROPERTY_CIRCLE_COLOR)));
        }
        if (!(jsonObject.get(PROPERTY_CIRCLE_BLUR) instanceof JsonNull)
                && propertyFlags.get(PROPERTY_CIRCLE_BLUR).equals(false)) {
            propertyFlags.put(PROPERTY_CIRCLE_BLUR, true);
            layer.setProperties(PropertyFactory.circleBlur(Expression.get(PROPERTY_CIRCLE_BLUR)));
        }
        if (!(jsonObject.get(PROPERTY_CIRCLE_OPACITY) instanceof JsonNull)
                && propertyFlags.get(PROPERTY_CIRCLE_OPACITY).equals(false)) {
            propertyFlags.put(PROPERTY_CIRCLE_OPACITY, true);
            layer.setProperties(PropertyFactory.circleOpacity(Expression.get(PROPERTY_CIRCLE_OPACITY)));
        }
        if (!(jsonObject.get(PROPERTY_CIRCLE_STROKE_WIDTH) instanceof JsonNull)
                && propertyFlags.get(PROPERTY_CIRCLE_STROKE_WIDTH).equals(false)) {
            propertyFlags.put(PROPERTY_CIRCLE_STROKE_WIDTH, true);
            layer.setProperties(PropertyFactory.circleStrokeWidth(Expression.get(PROPERTY_CIRCLE_STROKE_WIDTH)));
        }
        if (!(jsonObject.get(PROPERTY_CIRCLE_STROKE_COLOR) instanceof JsonNull)
                && propertyFlags.get(PROPERTY_CIRCLE_STROKE_COLOR).equals(false)) {
            propertyFlags.put(PROPERTY_CIRCLE_STROKE_COLOR, true);
            layer.setProperties(PropertyFactory.circleStrokeColor(Expression.get(PROPERTY_CIRCLE_STROKE_COLOR)));
        }
        if (!(jsonObject.get(PROPERTY_CIRCLE_STROKE_OPACITY) instanceof JsonNull)
                && propertyFlags.get(PROPERTY_CIRCLE_STROKE_OPACITY).equals(false)) {
            propertyFlags.put(PROPERTY_CIRCLE_STROKE_OPACITY, true);
            layer.setProperties(PropertyFactory.circleStrokeOpacity(Expression.get(PROPERTY_CIRCLE_STROKE_OPACITY)));
        }
    }

    /**
     * 根据圆的配置创建圆,并将其添加到地图中
     *
     * @param options 圆的配置,须为 {@link CircleOptions}
     * @param <T>     创建的圆类型,此值由函数自动推断
     * @return 添加到地图的圆,配置无效时返回 null
     * @see Overlay
     */
    @Override
    public <T extends Overlay> T create(Options options) {
        // ensureInitialized runs before validation, so it also runs when the options are rejected.
        ensureInitialized();
        // 检查输入错误
        if (null == options || !(options instanceof CircleOptions)) {
            // Null and non-CircleOptions input are rejected the same way: the call is logged, null
            // is returned and nothing is stored.
            LKMapSDKLog.e("CircleManager", "CircleOptions is null or invalid type, please check");
            return null;
        } else {
            CircleOptions circleOptions = (CircleOptions) options;
            // Only an exact radius of 0.0f is refused, so 0.5f or even a negative radius passes. A
            // null center is refused whatever the radius.
            if (null == circleOptions.getCenter() || 0.0f == circleOptions.getRadius()) {
                LKMapSDKLog.e("CircleManager", "Circle center or radius is null, please check");
                return null;
            }
        }

        Circle circle;
        // The cast is repeated outside the else block because that block's variable is out of
        // scope here; validation has already ensured the cast succeeds.
        CircleOptions circleOptions = (CircleOptions) options;
        JsonObject jsonObject = new JsonObject();
        // Keys equal the layer property names so that Expression.get in applyProperties
        // finds them on each feature. Colors are stored as RGBA strings and read back with
        // rgbaToColor in create(FeatureCollection).
        jsonObject.addProperty(PROPERTY_CIRCLE_RADIUS, circleOptions.getRadius());
        jsonObject.addProperty(PROPERTY_CIRCLE_COLOR, ColorUtils.colorToRgbaString(circleOptions.getFillColor()));
        jsonObject.addProperty(PROPERTY_CIRCLE_BLUR, circleOptions.getBlur());
        jsonObject.addProperty(PROPERTY_CIRCLE_OPACITY, circleOptions.getFillOpacity());
        jsonObject.addProperty(PROPERTY_CIRCLE_STROKE_WIDTH, circleOptions.getStrokeWidth());
        jsonObject.addProperty(PROPERTY_CIRCLE_STROKE_COLOR, ColorUtils.colorToRgbaString(circleOptions.getStrokeColor()));
        jsonObject.addProperty(PROPERTY_CIRCLE_STROKE_OPACITY, circleOptions.getStrokeOpacity());
        // Draggability is stored in the JSON, so it travels with the feature's properties, and is
        // also set on the Circle itself below.
        jsonObject.addProperty(PROPERTY_IS_DRAGGABLE, circleOptions.isDraggable());
        // 创建圆圈
        circle = new Circle(jsonObject, circleOptions.getGeometry());
        circle.setDraggable(circleOptions.isDraggable());
        // Circles are keyed by their own id, and put replaces any overlay already stored under the
        // same id.
        overlays.put(circle.getId(), circle);

        // updateSource runs once per created circle, so create(List) with five valid options calls
        // it five times.
        super.updateSource();
        // This is an unchecked cast: the caller's T must be Circle or a supertype of it, otherwise
        // the ClassCastException surfaces at the caller's assignment.
        return (T) circle;
    }


    /**
     * 根据 GeoJson 字符串创建圆,并将其添加到地图中
     *
     * @param geoJson 以{@code FeatureCollection}形式定义所有要创建的圆
     * @return 已创建并添加到地图中的圆,没有要素时返回 null
     */
    public List<Circle> create(String geoJson) {
        // Parsing is left to FeatureCollection.fromJson, and the result goes through the same
        // feature-to-options conversion as any other collection.
        return create(FeatureCollection.fromJson(geoJson));
    }


    /**
     * 创建集合中定义的所有圆圈,并将它们添加到地图中,仅处理点要素
     *
     * @param featureCollection 所有要创建和添加到地图中的项目的集合
     * @return 已创建并添加到地图中的圆,没有要素时返回 null
     * @see FeatureCollection
     */
    public List<Circle> create(FeatureCollection featureCollection) {
        ensureInitialized();
        // A null featureCollection throws on this method call. A collection with null or no
        // features gives null rather than an empty list.
        List<Feature> features = featureCollection.features();
        if (features == null || features.isEmpty()) {
            return null;
        }
        List<CircleOptions> list = new ArrayList<>();
        for (Feature feature : features) {
            // Null entries are skipped silently.
            if (feature == null) {
                continue;
            }
            if (feature.geometry() == null) {
                // A feature without geometry aborts the whole call. Circles are only created after
                // the loop, so none from earlier features have been added yet.
                throw new RuntimeException("geometry field is required");
            }
            CircleOptions circleOptions = null;
            // Only Point geometries become circles; lines, polygons and other types leave
            // circleOptions null and are dropped.
            if (feature.geometry() instanceof Point) {
                circleOptions = new CircleOptions();
                circleOptions.geometry((Point) feature.geometry());
                // Each property is optional: an absent key keeps the CircleOptions default, and a
                // value of the wrong JSON type throws from the Gson accessor.
                if (feature.hasProperty(PROPERTY_CIRCLE_RADIUS)) {
                    circleOptions.radius(feature.getProperty(PROPERTY_CIRCLE_RADIUS).getAsFloat());
                }
                if (feature.hasProperty(PROPERTY_CIRCLE_COLOR)) {
                    circleOptions.fillColor(ColorUtils.rgbaToColor(feature.getProperty(PROPERTY_CIRCLE_COLOR).getAsString()));
                }
                if (feature.hasProperty(PROPERTY_CIRCLE_BLUR)) {
                    circleOptions.blur(feature.getProperty(PROPERTY_CIRCLE_BLUR).getAsFloat());
                }
                if (feature.hasProperty(PROPERTY_CIRCLE_OPACITY)) {
                    circleOptions.fillOpacity(feature.getProperty(PROPERTY_CIRCLE_OPACITY).getAsFloat());
                }
                if (feature.hasProperty(PROPERTY_CIRCLE_STROKE_WIDTH)) {
                    circleOptions.strokeWidth(feature.getProperty(PROPERTY_CIRCLE_STROKE_WIDTH).getAsFloat());
                }
                if (feature.hasProperty(PROPERTY_CIRCLE_STROKE_COLOR)) {
                    circleOptions.strokeColor(ColorUtils.rgbaToColor(feature.getProperty(PROPERTY_CIRCLE_STROKE_COLOR).getAsString()));
                }
                if (feature.hasProperty(PROPERTY_CIRCLE_STROKE_OPACITY)) {
                    circleOptions.strokeOpacity(feature.getProperty(PROPERTY_CIRCLE_STROKE_OPACITY).getAsFloat());
                }
                if (feature.hasProperty(PROPERTY_IS_DRAGGABLE)) {
                    circleOptions.draggable(feature.getProperty(PROPERTY_IS_DRAGGABLE).getAsBoolean());
                }
            }
            if (circleOptions != null) {
                list.add(circleOptions);
            }
        }
        // If every feature was skipped, the list is empty and create(List) returns null. Otherwise
        // invalid options, such as a radius of 0, are dropped there.
        return create(list);
    }


    /**
     * 为圆的配置集合创建圆,并将其添加到地图中
     *
     * @param circleOptions 要创建和添加到地图的圆配置集合
     * @param <T>           Circle类型,这从输入值自动推断
     * @return 已创建并添加到地图的圆集合,输入为空时返回 null
     * @see Circle
     * @see CircleOptions
     */
    @Override
    public <T extends Overlay> List<T> create(List<? extends Options> circleOptions) {
        ensureInitialized();
        // Null or empty input gives null, whereas a non-empty list whose items are all rejected
        // gives an empty list.
        if (circleOptions == null || circleOptions.isEmpty()) {
            return null;
        }
        List<T> circles = new ArrayList<>();
        for (int i = 0; i < circleOptions.size(); i++) {
            Options options = circleOptions.get(i);
            // Each item goes through create(Options), which logs and returns null for invalid
            // ones, so the result can be shorter than the input. For example, three options with
            // the middle radius 0 give two circles, in input order.
            T circle = (T)create(options);
            if(circle != null) {
                circles.add(circle);
            }
        }
        return circles;
    }

    /**
     * 删除指定的 Circle
     *
     * @param circle 传递一个圆
     */
    @Override
    public void delete(Overlay circle) {
        // Null, non-Circle and unknown circles are ignored without logging and without calling
        // updateSource.
        if (null == circle || !(circle instanceof Circle)) {
            return;
        }
        if (!overlays.containsKey(((Circle) circle).getId())) {
            return;
        }
        overlays.remove(((Circle) circle).getId());
        updateSource();
    }

    /**
     * 删除指定的 Circle 集合
     *
     * @param circles 传递 Circle 集合
     */
    @Override
    public void delete(List<? extends Overlay> circles) {
        if(null == circles || circles.isEmpty()) {
            return;
        }
        for (Overlay circle : circles) {
            // The double negative means the body only runs for non-null Circle instances; anything
            // else is skipped.
            if (!(null == circle || !(circle instanceof Circle))) {
                if (!overlays.containsKey(((Circle) circle).getId())) {
                    continue;
                }
                overlays.remove(((Circle) circle).getId());
            }
        }
        // updateSource runs once after the whole batch, even when nothing was removed.
        updateSource();
    }

    /**
     * 更新 Circle 或覆盖ID相同的
     *
     * @param circle 被更新的Circle
     */
    @Override
    public void update(Overlay circle) {
        if (null == circle || !(circle instanceof Circle)) {
            LKMapSDKLog.e("CircleManager", "The circle instance is null or wrong type");
            return;
        }
        // Only a circle whose id is already stored can be updated; update never adds a new circle,
        // which is left to create.
        if (!overlays.containsKey(((Circle) circle).getId())) {
            LKMapSDKLog.e("CircleManager", "The circle not create already, please create first");
            return;
        }
        // The passed instance replaces whatever object was stored under that id.
        overlays.put(((Circle) circle).getId(),circle);
        updateSource();
    }

    /**
     * 更新 Circle 或覆盖ID相同的
     *
     * @param circles 被更新的Circle集合
     */
    @Override
    public void update(List<? extends Overlay> circles) {
        if (null == circles || circles.isEmpty()) {
            return;
        }
        for (Overlay circle: circles) {
            if (null == circle || !(circle instanceof Circle)) {
                LKMapSDKLog.e("CircleManager", "The circle instance is null or wrong type");
                continue;
            }
            if (!overlays.containsKey(((Circle) circle).getId())) {
                LKMapSDKLog.e("CircleManager", "The circle not create already, please create first");
                continue;
            }
            overlays.put(((Circle) circle).getId(),circle);
        }
        // As in delete(List), one updateSource covers the whole batch, and it runs even if every
        // item was rejected.
        updateSource();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 将所有属性标记重置为未按要素取值
     */
    @Override
    public void resetPropertyFlags() {
        // With every flag false, the next applyProperties switches each layer property to a
        // per-feature value again.
        propertyFlags.put(PROPERTY_CIRCLE_RADIUS, false);
        propertyFlags.put(PROPERTY_CIRCLE_COLOR, false);
        propertyFlags.put(PROPERTY_CIRCLE_BLUR, false);
        propertyFlags.put(PROPERTY_CIRCLE_OPACITY, false);
        propertyFlags.put(PROPERTY_CIRCLE_STROKE_WIDTH, false);
        propertyFlags.put(PROPERTY_CIRCLE_STROKE_COLOR, false);
        propertyFlags.put(PROPERTY_CIRCLE_STROKE_OPACITY, false);
        // The is-draggable flag is reset as well, though applyProperties never reads or sets it.
        propertyFlags.put(PROPERTY_IS_DRAGGABLE, false);
    }

    /**
     * 被代理的圆的样式,获取圆的平面对齐方式
     *
     * @return 圆的平面对齐方式
     */
    public String getCirclePitchAlignment() {
        // The layer is cast to CircleLayer and the stored value to String, so a value of another
        // type throws ClassCastException. The three getters below follow the same pattern with
        // their own types.
        return (String) ((CircleLayer) layer).getCirclePitchAlignment().value;
    }

    /**
     * 被代理的圆的样式,获取圆的俯仰角缩放方式
     *
     * @return 圆的俯仰角缩放方式
     */
    public String getCirclePitchScale() {
        return (String) ((CircleLayer) layer).getCirclePitchScale().value;
    }

    /**
     * 被代理的圆的样式,获取圆的平移距离
     *
     * @return 圆的平移距离
     */
    public Float[] getCircleTranslate() {
        return (Float[]) ((CircleLayer) layer).getCircleTranslate().value;
    }

    /**
     * 被代理的圆的样式,获取圆的平移锚点
     *
     * @return 圆的平移锚点
     */
    public String getCircleTranslateAnchor() {
        return (String) ((CircleLayer) layer).getCircleTranslateAnchor().value;
    }

    /**
     * 被代理圆的样式的过滤器
     *
     * @return 过滤器,可能为空
     */
    public Expression getFilter() {
        // The filter is read from the layer itself, not from the filter field that setFilter also
        // writes.
        return ((CircleLayer) layer).getFilter();
    }

    /**
     * 被代理圆的样式,设置圆的平面对齐方式
     *
     * @param alignment Circle pitch alignment value
     */
    public void setCirclePitchAlignment(String alignment) {
        @SuppressWarnings("unchecked")
        PropertyValue<String> propertyValue = PropertyFactory.circlePitchAlignment(alignment);
        // The value is kept in propertyValues under the style property name as well as being
        // applied to the layer.
        propertyValues.put("circle-pitch-alignment", propertyValue);
        layer.setProperties(propertyValue);
    }

    /**
     * 被代理圆的样式,设置圆的俯仰角缩放方式
     *
     * @param scale Circle pitch scale value
     */

    public void setCirclePitchScale(String scale) {
        @SuppressWarnings("unchecked")
        PropertyValue<String> propertyValue = PropertyFactory.circlePitchScale(scale);
        propertyValues.put("circle-pitch-scale", propertyValue);
        layer.setProperties(propertyValue);
    }

    /**
     * 被代理圆的样式,设置圆的平移距离
     *
     * @param translate Circle translate value
     */

    public void setCircleTranslate(Float[] translate) {
        @SuppressWarnings("unchecked")
        PropertyValue<Float[]> propertyValue = PropertyFactory.circleTranslate(translate);
        propertyValues.put("circle-translate", propertyValue);
        layer.setProperties(propertyValue);
    }

    /**
     * 被代理圆的样式,圆平移的锚点
     *
     * @param anchor Circle translate anchor value
     */
    public void setCircleTranslateAnchor(String anchor) {
        @SuppressWarnings("unchecked")
        PropertyValue<String> propertyValue = PropertyFactory.circleTranslateAnchor(anchor);
        propertyValues.put("circle-translate-anchor", propertyValue);
        layer.setProperties(propertyValue);
    }

    /**
     * 设置圆的过滤器,该过滤器决定Map的项目是否显示，不符合过滤器的项目将不会显示
     *
     * @param expression 过滤器表达式
     */
    @Override
    public void setFilter(Expression expression) {
        // The expression is kept in the inherited filter field as well as applied to the layer.
        filter = expression;
        ((CircleLayer) layer).setFilter(expression);
    }
}
