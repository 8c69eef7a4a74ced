/*
 * Keeps polygon overlays on a map as features of a fill layer. Each polygon carries opacity, fill
 * colour, outline colour, pattern id and a draggable flag in its JSON properties. The single and
 * list create methods register any pattern bitmap with the native map, build the Polygon through
 * createPolygon, store it in the inherited overlays map and call updateSource. GeoJSON text and
 * FeatureCollections are turned into options and passed to the list create. The fillPatternId
 * field hands the pattern id from create to createPolygon, so it must be set before createPolygon
 * runs. patternImageIds links each polygon id to its image, so update can replace the bitmap and
 * delete can remove it.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.map.mapapi.annotation.Polygon;
import com.lk.mapsdk.map.mapapi.annotation.options.PolygonOptions;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.FillLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.utils.ColorUtils;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PolygonManager extends AnnotationManager {
    /**
     * These keys name the attributes in each polygon's JSON properties and the attributes the
     * layer's get-expressions read; create(FeatureCollection) also reads some of them from
     * imported features.
     */
    public static final String PROPERTY_FILL_OPACITY = "fill-opacity";
    public static final String PROPERTY_FILL_COLOR = "fill-color";
    public static final String PROPERTY_FILL_OUTLINE_COLOR = "fill-outline-color";
    public static final String PROPERTY_FILL_PATTERN = "fill-pattern";
    public static final String PROPERTY_IS_DRAGGABLE = "is-draggable";

    /**
     * Holds the pattern image id of the polygon being created, or null when it has no pattern;
     * createPolygon writes it into the
     * fill-pattern property of each new feature.
     */
    public String fillPatternId;
    /**
     * Maps a polygon id to the id of its pattern image in the native map. An entry is added only
     * when a polygon is created with a pattern or gains one through update, and it is removed on
     * delete.
     */
    public Map<Long, String> patternImageIds = new ConcurrentHashMap<>();

    public PolygonManager(NativeMap nativeMap, Style style) {
        super(nativeMap, style, new FillElementProvider(), null, null);
    }

    @Override
    public String getIdKey() {
        return "id";
    }

    @Override
    public void resetPropertyFlags() {
        // Marks every property as not yet bound, so the next applyProperties call binds each
        // present property to the layer again.
        propertyFlags.put(PROPERTY_FILL_OPACITY, false);
        propertyFlags.put(PROPERTY_FILL_COLOR, false);
        propertyFlags.put(PROPERTY_FILL_OUTLINE_COLOR, false);
        propertyFlags.put(PROPERTY_FILL_PATTERN, false);
        propertyFlags.put(PROPERTY_IS_DRAGGABLE, false);
    }

    @Override
    public void applyProperties(JsonObject properties) {
        if (properties == null || properties.size() == 0) {
            return;
        }
        // Each property is bound at most once, because the flag turns true on first sight and
        // later calls skip setProperties. Only an explicit JsonNull skips a property.
        // properties.get returns Java null for an absent key, and null is not an instance of
        // JsonNull, so an absent key also leads to binding.
        if (!(properties.get(PROPERTY_FILL_OPACITY) instanceof JsonNull)) {
            if (propertyFlags.get(PROPERTY_FILL_OPACITY).equals(false)) {
                propertyFlags.put(PROPERTY_FILL_OPACITY, true);
                // The layer reads the value from each feature's own fill-opacity attribute, so
                // polygons in one layer can differ.
                layer.setProperties(PropertyFactory.fillOpacity(Expression.get(PROPERTY_FILL_OPACITY)));
            }
        }

        if (!(properties.get(PROPERTY_FILL_COLOR) instanceof JsonNull)) {
            if (propertyFlags.get(PROPERTY_FILL_COLOR).equals(false)) {
                propertyFlags.put(PROPERTY_FILL_COLOR, true);
                layer.setProperties(PropertyFactory.fillColor(Expression.get(PROPERTY_FILL_COLOR)));
            }
        }

        if (!(properties.get(PROPERTY_FILL_OUTLINE_COLOR) instanceof JsonNull)) {
            if (propertyFlags.get(PROPERTY_FILL_OUTLINE_COLOR).equals(false)) {
                propertyFlags.put(PROPERTY_FILL_OUTLINE_COLOR, true);
                layer.setProperties(PropertyFactory.fillOutlineColor(Expression.get(PROPERTY_FILL_OUTLINE_COLOR)));
            }
        }

        if (!(properties.get(PROPERTY_FILL_PATTERN) instanceof JsonNull)) {
            if (propertyFlags.get(PROPERTY_FILL_PATTERN).equals(false)) {
                propertyFlags.put(PROPERTY_FILL_PATTERN, true);
                layer.setProperties(PropertyFactory.fillPattern(Expression.get(PROPERTY_FILL_PATTERN)));
            }
        }
    }

    @Override
    public <T extends Overlay> T create(Options options) {
        ensureInitialized();

        if (options == null || !(options instanceof PolygonOptions)) {
            LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "PolygonOptions is null or invalid type, please check");
            return null;
        }

        PolygonOptions polygonOptions = (PolygonOptions) options;

        if (polygonOptions.getGeometry() == null) {
            LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "PolygonOptions geometry is null, please check");
            return null;
        }

        BitmapDescriptor fillPattern = polygonOptions.getFillPattern();

        // The id goes into the field because createPolygon reads it from there. Setting it to null
        // when there is no pattern stops the previous polygon's id from being written into this
        // one.
        if (fillPattern != null) {
            fillPatternId = MapIdCreator.createId("lk_polygon_image_id_");
            nativeMap.addImage(fillPatternId, fillPattern.getBitmap());
        } else {
            fillPatternId = null;
        }

        Polygon polygon = createPolygon(polygonOptions);
        polygon.setDraggable(polygonOptions.isDraggable());

        // Only polygons with a pattern get an entry, so update and delete find an image id only
        // for them.
        if (!TextUtils.isEmpty(fillPatternId)) {
            patternImageIds.put(polygon.getId(), fillPatternId);
        }

        overlays.put(polygon.getId(), polygon);
        // The single create refreshes the source once for each polygon; the list create does it
        // once for the whole batch.
        super.updateSource();

        return (T) polygon;
    }

    @Override
    public <T extends Overlay> List<T> create(List<? extends Options> optionsList) {
        ensureInitialized();

        if (optionsList == null || optionsList.isEmpty()) {
            return null;
        }

        List<T> overlays = new ArrayList<>();

        String fillPatternId;

        for (Options options : optionsList) {
            if (options == null || !(options instanceof PolygonOptions)) {
                LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "PolygonOptions is null or invalid type, please check");
                continue;
            }

            PolygonOptions polygonOptions = (PolygonOptions) options;

            if (polygonOptions.getGeometry() == null) {
                LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "PolygonOptions geometry is null, please check");
                continue;
            }

            BitmapDescriptor fillPattern = polygonOptions.getFillPattern();

            if (fillPattern != null) {
                // The local and the field get the same id. The check below reads the field,
                // because that is the value createPolygon used.
                this.fillPatternId = fillPatternId = MapIdCreator.createId("lk_polygon_image_id_");
                nativeMap.addImage(fillPatternId, fillPattern.getBitmap());
            } else {
                this.fillPatternId = null;
            }

            Polygon polygon = createPolygon(polygonOptions);
            polygon.setDraggable(polygonOptions.isDraggable());

            if (!TextUtils.isEmpty(this.fillPatternId)) {
                patternImageIds.put(polygon.getId(), this.fillPatternId);
            }

            this.overlays.put(polygon.getId(), polygon);
            overlays.add((T) polygon);
        }

        super.updateSource();
        return overlays;
    }

    /**
     * Only features with Polygon geometry become options, and other geometry types are dropped
     * without a log. A feature with no geometry throws RuntimeException, which ends the call
     * before anything is created. fill-pattern is not read, so imported polygons have no pattern.
     * For example, a collection holding a Polygon, a Point and a Polygon yields two polygons.
     */
    public List<Polygon> create(FeatureCollection featureCollection) {
        ensureInitialized();

        List<Feature> features = featureCollection.features();
        // This stays null when the collection has no feature list, and the list create then
        // returns null.
        List<PolygonOptions> polygonOptionsList = null;

        if (features != null) {
            polygonOptionsList = new ArrayList<>();

            for (Feature feature : features) {
                if (feature.geometry() == null) {
                    throw new RuntimeException("geometry field is required");
                }

                PolygonOptions options = null;

                if (feature.geometry() instanceof com.lk.mapsdk.map.platform.geojson.Polygon) {
                    options = new PolygonOptions();
                    options.geometry((com.lk.mapsdk.map.platform.geojson.Polygon) feature.geometry());

                    if (feature.hasProperty(PROPERTY_FILL_OPACITY)) {
                        options.opacity(feature.getProperty(PROPERTY_FILL_OPACITY).getAsFloat());
                    }

                    if (feature.hasProperty(PROPERTY_FILL_COLOR)) {
                        // Colours arrive as the rgba strings that createPolygon writes, and
                        // rgbaToColor turns them back into the int that the options hold. The
                        // outline colour maps to strokeColor.
                        options.fillColor(ColorUtils.rgbaToColor(feature.getProperty(PROPERTY_FILL_COLOR).getAsString()));
                    }

                    if (feature.hasProperty(PROPERTY_FILL_OUTLINE_COLOR)) {
                        options.strokeColor(ColorUtils.rgbaToColor(feature.getProperty(PROPERTY_FILL_OUTLINE_COLOR).getAsString()));
                    }

                    if (feature.hasProperty(PROPERTY_IS_DRAGGABLE)) {
                        options.draggable(feature.getProperty(PROPERTY_IS_DRAGGABLE).getAsBoolean());
                    }
                }

                if (options != null) {
                    polygonOptionsList.add(options);
                }
            }
        }

        return create(polygonOptionsList);
    }

    public List<Polygon> create(String json) {
        // Parses GeoJSON text and then follows the feature import above.
        return create(FeatureCollection.fromJson(json));
    }

    @Override
    public void update(Overlay overlay) {
        if (overlay == null || !(overlay instanceof Polygon)) {
            LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "Polygon is null or wrong type, please check");
            return;
        }

        Polygon polygon = (Polygon) overlay;
        long overlayId = polygon.getId();

        if (!overlays.containsKey(overlayId)) {
            LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "The polygon not create already, please create first");
            return;
        }

        overlays.put(overlayId, overlay);

        BitmapDescriptor fillPattern = polygon.getFillPattern();

        // The old image is removed and the new bitmap is added under the same id, so the feature's
        // fill-pattern property stays valid.
        if (fillPattern != null) {
            String patternId = patternIdOf(polygon);
            nativeMap.removeImage(patternId);
            nativeMap.addImage(patternId, fillPattern.getBitmap());
        }

        super.updateSource();
    }

    /**
     * The id of the polygon's pattern image. A polygon made without a pattern gets one here, in
     * the map and in its fill-pattern property.
     */
    private String patternIdOf(Polygon polygon) {
        String patternId = patternImageIds.get(polygon.getId());
        if (patternId == null) {
            patternId = MapIdCreator.createId("lk_polygon_image_id_");
            patternImageIds.put(polygon.getId(), patternId);
            polygon.getProperties().addProperty(PROPERTY_FILL_PATTERN, patternId);
        }
        return patternId;
    }

    @Override
    public void update(List<? extends Overlay> overlays) {
        if (overlays == null || overlays.isEmpty()) {
            return;
        }

        for (Overlay overlay : overlays) {
            if (overlay == null || !(overlay instanceof Polygon)) {
                LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "Polygon is null or wrong type, please check");
                continue;
            }

            Polygon polygon = (Polygon) overlay;
            long overlayId = polygon.getId();

            if (!this.overlays.containsKey(overlayId)) {
                LKMapSDKLog.e(PolygonManager.class.getSimpleName(), "The polygon not create already, please create first");
                continue;
            }

            this.overlays.put(overlayId, overlay);

            BitmapDescriptor fillPattern = polygon.getFillPattern();

            if (fillPattern != null) {
                String patternId = patternIdOf(polygon);
                nativeMap.removeImage(patternId);
                nativeMap.addImage(patternId, fillPattern.getBitmap());
            }
        }

        super.updateSource();
    }

    @Override
    public void delete(Overlay overlay) {
        if (overlay == null || !(overlay instanceof Polygon)) {
            return;
        }

        Polygon polygon = (Polygon) overlay;
        long overlayId = polygon.getId();

        if (!overlays.containsKey(overlayId)) {
            return;
        }

        String id = patternImageIds.get(overlayId);

        if (!TextUtils.isEmpty(id)) {
            nativeMap.removeImage(id);
            patternImageIds.remove(overlayId);
        }

        overlays.remove(polygon.getId());
        super.updateSource();
    }

    @Override
    public void delete(List<? extends Overlay> overlays) {
        if (overlays == null || overlays.isEmpty()) {
            return;
        }

        for (Overlay overlay : overlays) {
            if (overlay == null || !(overlay instanceof Polygon)) {
                continue;
            }

            Polygon polygon = (Polygon) overlay;
            long overlayId = polygon.getId();

            if (!this.overlays.containsKey(overlayId)) {
                continue;
            }

            String id = patternImageIds.get(overlayId);

            if (!TextUtils.isEmpty(id)) {
                nativeMap.removeImage(id);
                patternImageIds.remove(overlayId);
            }

            this.overlays.remove(polygon.getId());
        }

        super.updateSource();
    }

    @Override
    public void onDestroy() {
        if (patternImageIds != null && !patternImageIds.isEmpty()) {
            patternImageIds.clear();
        }
    }

    /**
     * Returns the filter of the fill layer.
     */
    public Expression getFilter() {
        return ((FillLayer) this.layer).getFilter();
    }

    /**
     * Sets the filter of the fill layer.
     */
    @Override
    public void setFilter(Expression filter) {
        this.filter = filter;
        ((FillLayer) this.layer).setFilter(filter);
    }

    /**
     * Whether or not the fill should be antialiased.
     */
    public Boolean getFillAntialias() {
        // Reads the current value back from the layer itself, not from propertyValues; the other
        // getters do the same.
        return ((FillLayer) this.layer).getFillAntialias().value;
    }

    /**
     * Whether or not the fill should be antialiased.
     */
    public void setFillAntialias(Boolean value) {
        PropertyValue<Boolean> propertyValue = PropertyFactory.fillAntialias(value);
        // Besides setting it on the layer, the value is recorded in the inherited propertyValues
        // map under its style name.
        propertyValues.put("fill-antialias", propertyValue);
        this.layer.setProperties(propertyValue);
    }

    /**
     * The translation offset of the fill layer.
     */
    public Float[] getFillTranslate() {
        return ((FillLayer) this.layer).getFillTranslate().value;
    }

    /**
     * The translation offset of the fill layer.
     */
    public void setFillTranslate(Float[] value) {
        PropertyValue<Float[]> propertyValue = PropertyFactory.fillTranslate(value);
        propertyValues.put("fill-translate", propertyValue);
        this.layer.setProperties(propertyValue);
    }

    /**
     * Controls the frame of reference for {@link PropertyFactory#fillTranslate}.
     */
    public String getFillTranslateAnchor() {
        return ((FillLayer) this.layer).getFillTranslateAnchor().value;
    }

    /**
     * Controls the frame of reference for {@link PropertyFactory#fillTranslate}.
     */
    public void setFillTranslateAnchor(String value) {
        PropertyValue<String> propertyValue = PropertyFactory.fillTranslateAnchor(value);
        propertyValues.put("fill-translate-anchor", propertyValue);
        this.layer.setProperties(propertyValue);
    }

    /**
     * Builds the feature properties from the options plus the fillPatternId field, so the caller
     * must set that field first. Colours are stored as rgba strings for the layer's
     * get-expressions. Returns null for null options or null geometry, although both create
     * methods check these beforehand.
     */
    public final Polygon createPolygon(PolygonOptions options) {
        if (options == null) {
            return null;
        }

        if (options.getGeometry() == null) {
            return null;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(PROPERTY_FILL_OPACITY, options.getOpacity());
        jsonObject.addProperty(PROPERTY_FILL_COLOR, ColorUtils.colorToRgbaString(options.getFillColor()));
        jsonObject.addProperty(PROPERTY_FILL_OUTLINE_COLOR, ColorUtils.colorToRgbaString(options.getStrokeColor()));
        // Gson stores a null string as JsonNull, so a polygon without a pattern carries a JsonNull
        // fill-pattern, which applyProperties treats as absent.
        jsonObject.addProperty(PROPERTY_FILL_PATTERN, fillPatternId);
        jsonObject.addProperty(PROPERTY_IS_DRAGGABLE, options.isDraggable());

        Polygon polygon = new Polygon(jsonObject, options.getGeometry());
        polygon.setDraggable(options.isDraggable());
        return polygon;
    }
}
