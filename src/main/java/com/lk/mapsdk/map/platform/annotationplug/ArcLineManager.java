/*
 * Manages arc overlays that are drawn through a single line layer. Each Arc carries JSON
 * properties (endpoints, curvature and style) and a LineString sampled by BezierUtils.arcPoint
 * between its start and end. Creating, updating and deleting arcs all edit the inherited overlays
 * map keyed by arc id, then call the inherited updateSource. Per-feature styling is bound lazily:
 * applyProperties points a layer property at a feature property once, uses propertyFlags to avoid
 * repeating it, and starts over after resetPropertyFlags. Layer-wide values such as dash array,
 * cap, miter limit and translate are set on the layer directly and kept in propertyValues.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.map.mapapi.annotation.Arc;
import com.lk.mapsdk.map.mapapi.annotation.options.ArcOptions;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.LineLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.utils.BezierUtils;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * the arc manager, control and binding the layers with annotation data collection represent single
 * arc line
 *
 */
public class ArcLineManager extends AnnotationManager {

  /**
   * Keys of the per-arc JSON properties built in create. The style keys also index propertyFlags
   * and propertyValues, and the layer expressions read features by them.
   */
  public static final String ARC_LINE_START_LAT = "start-lat";

  public static final String ARC_LINE_START_LNG = "start-lng";

  public static final String ARC_LINE_DRAGABLE = "is-draggable";

  public static final String ARC_LINE_END_LAT = "end-lat";

  public static final String ARC_LINE_END_LNG = "end-lng";

  public static final String ARC_LINE_ARC = "arc";

  public static final String ARC_LINE_COLOR = "line-color";

  public static final String ARC_LINE_CAP = "line-cap";

  public static final String ARC_LINE_GRADIENT = "line-gradient";

  public static final String ARC_LINE_JOIN = "line-join";

  public static final String ARC_LINE_OPACITY = "line-opacity";

  public static final String ARC_LINE_TRANSLATE = "line-translate";

  public static final String ARC_LINE_VISIBILITY = "visibility";

  public static final String ARC_LINE_WIDTH = "line-width";

  public static final String ARC_LINE_DASHARRAY = "line-dasharray";

  public ArcLineManager(final NativeMap mapView, final Style style) {
    // The line layer and its source come from a new LineElementProvider, and the two nulls are
    // passed through to AnnotationManager.
    super(mapView, style, new LineElementProvider(), null, null);
  }

  @Override public String getIdKey() {
    return "id";
  }

  @Override
  public void applyProperties(JsonObject properties) {
    // A null or empty property object leaves the layer unchanged.
    if (properties == null || properties.size() == 0) {
      return;
    }

    // A key missing from properties yields null, which is not a JsonNull, so only an explicit JSON
    // null skips this block. Each checked key must already be in propertyFlags, which
    // resetPropertyFlags provides.
    if (!(properties.get(ARC_LINE_COLOR) instanceof JsonNull)
        && propertyFlags.get(ARC_LINE_COLOR).equals(Boolean.FALSE)) {
      propertyFlags.put(ARC_LINE_COLOR, true);
      // Binds the layer color to each feature's own "line-color" value, so arcs of different
      // colors share one layer.
      layer.setProperties(PropertyFactory.lineColor(Expression.get(ARC_LINE_COLOR)));
    }

    if (!(properties.get(ARC_LINE_WIDTH) instanceof JsonNull)
        && propertyFlags.get(ARC_LINE_WIDTH).equals(Boolean.FALSE)) {
      propertyFlags.put(ARC_LINE_WIDTH, true);
      layer.setProperties(PropertyFactory.lineWidth(Expression.get(ARC_LINE_WIDTH)));
    }

    if (!(properties.get(ARC_LINE_OPACITY) instanceof JsonNull)
        && propertyFlags.get(ARC_LINE_OPACITY).equals(Boolean.FALSE)) {
      propertyFlags.put(ARC_LINE_OPACITY, true);
      layer.setProperties(PropertyFactory.lineOpacity(Expression.get(ARC_LINE_OPACITY)));
    }

    if (!(properties.get(ARC_LINE_VISIBILITY) instanceof JsonNull)
        && propertyFlags.get(ARC_LINE_VISIBILITY).equals(Boolean.FALSE)) {
      propertyFlags.put(ARC_LINE_VISIBILITY, true);
      // Visibility is set to the constant "visible" for the whole layer rather than read per
      // feature.
      layer.setProperties(PropertyFactory.visibility("visible"));
    }

    if (!(properties.get(ARC_LINE_DASHARRAY) instanceof JsonNull)
        && propertyFlags.get(ARC_LINE_DASHARRAY).equals(Boolean.FALSE)) {
      propertyFlags.put(ARC_LINE_DASHARRAY, true);
      // The dash array is a layer-wide value stored by create for dotted arcs. If nothing was
      // stored, the flag is still set, and a value stored later is applied by create itself.
      if (propertyValues.get(ARC_LINE_DASHARRAY) != null) {
        layer.setProperties(propertyValues.get(ARC_LINE_DASHARRAY));
      }
    }

    if (!(properties.get(ARC_LINE_TRANSLATE) instanceof JsonNull)
        && propertyFlags.get(ARC_LINE_TRANSLATE).equals(Boolean.FALSE)) {
      // Translate is only present if setLineTranslate stored it; after resetPropertyFlags it is
      // applied again here.
      propertyFlags.put(ARC_LINE_TRANSLATE, true);
      if (propertyValues.get(ARC_LINE_TRANSLATE) != null) {
        layer.setProperties(propertyValues.get(ARC_LINE_TRANSLATE));
      }
    }
  }

  @Override public <T extends Overlay> T create(Options options) {

    ensureInitialized();

    if (options == null || !(options instanceof ArcOptions)) {
      return null;
    }

    ArcOptions arcOptions = (ArcOptions) options;

    // Dashing with [1, 1] is applied to the whole layer, so every arc in this manager becomes
    // dashed. The value stays in propertyValues, and a later non-dotted arc does not clear it.
    if (arcOptions.isDottedLine()) {
      PropertyValue value = PropertyFactory.lineDasharray(new Float[]{1.0f, 1.0f});
      propertyValues.put(ARC_LINE_DASHARRAY, value);
      layer.setProperties(value);
    }

    Arc arc = null;
    if (arcOptions.getStart() != null && arcOptions.getEnd() != null) {
      // The properties mirror the options. Color is stored as an RGBA string, which
      // create(FeatureCollection) reads back with rgbaToColor.
      JsonObject properties = new JsonObject();
      properties.addProperty(ARC_LINE_START_LAT, arcOptions.getStart().getLatitude());
      properties.addProperty(ARC_LINE_START_LNG, arcOptions.getStart().getLongitude());
      properties.addProperty(ARC_LINE_END_LAT, arcOptions.getEnd().getLatitude());
      properties.addProperty(ARC_LINE_END_LNG, arcOptions.getEnd().getLongitude());
      properties.addProperty(ARC_LINE_ARC, arcOptions.getRadian());
      properties.addProperty(ARC_LINE_COLOR, ColorUtils.colorToRgbaString(arcOptions.getColor()));
      properties.addProperty(ARC_LINE_WIDTH, arcOptions.getWidth());
      properties.addProperty(ARC_LINE_OPACITY, arcOptions.getOpacity());
      properties.addProperty(ARC_LINE_VISIBILITY, arcOptions.isVisibility());
      properties.addProperty(ARC_LINE_DASHARRAY, arcOptions.isDottedLine());
      properties.addProperty(ARC_LINE_DRAGABLE, arcOptions.isDraggable());

      // The curve's points run from start to end and are bent by the radian option. A null or
      // empty result leaves arcLineString null, but the Arc is still built.
      List<LatLng> latLngArrayList = BezierUtils.arcPoint(nativeMap, arcOptions.getStart(),
          arcOptions.getEnd(), arcOptions.getRadian());

      LineString arcLineString = null;
      if (latLngArrayList != null && !latLngArrayList.isEmpty()) {
        List<Point> arcPoints = new ArrayList<>();
        for (LatLng latLng : latLngArrayList) {
          // Null points are dropped, so the line can have fewer points than arcPoint returned.
          if (latLng == null) {
            continue;
          }
          arcPoints.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        arcLineString = LineString.fromLngLats(arcPoints);
      }

      arc = new Arc(properties, arcLineString);
      arc.setDraggable(arcOptions.isDraggable());
    } else {
      // Without both endpoints the method returns null, although a dotted option has already
      // changed the layer above.
      LKMapSDKLog.e("ArcLineManager", "geometry must be applied");
    }

    if (arc != null) {
      // An existing arc with the same id is replaced.
      overlays.put(arc.getId(), arc);

      super.updateSource();
    }

    // The cast is unchecked, so callers must expect Arc.
    return (T) arc;
  }

  /**
   * Only LineString features become options. Other features are logged and skipped. Color is read
   * as the RGBA string this manager writes, and width as an int, so a width of 2.5 becomes 2.
   */
  public List<Arc> create(FeatureCollection featureCollection) {
    // featureCollection must not be null; only a null features list is tolerated.
    ensureInitialized();
    List<Feature> features = featureCollection.features();
    List<ArcOptions> options = new ArrayList<>();

    if (features != null) {
      ArcOptions arcOptions;
      for (Feature feature : features) {
        arcOptions = null;
        if (feature != null && feature.geometry() != null ) {
          if (feature.geometry() instanceof LineString) {
            arcOptions = new ArcOptions();
            arcOptions.geometry((LineString) feature.geometry());
            if (feature.hasProperty(ARC_LINE_COLOR)) {
              int color = ColorUtils.rgbaToColor(feature.getProperty(ARC_LINE_COLOR).getAsString());
              arcOptions.color(color);
            }

            if (feature.hasProperty(ARC_LINE_WIDTH)) {
              int width = feature.getProperty(ARC_LINE_WIDTH).getAsInt();
              arcOptions.width(width);
            }

            if (feature.hasProperty(ARC_LINE_OPACITY)) {
              float opacity = feature.getProperty(ARC_LINE_OPACITY).getAsFloat();
              arcOptions.opacity(opacity);
            }

            if (feature.hasProperty(ARC_LINE_VISIBILITY)) {
              boolean visibility = feature.getProperty(ARC_LINE_VISIBILITY).getAsBoolean();
              arcOptions.visibility(visibility);
            }

            if (feature.hasProperty(ARC_LINE_DASHARRAY)) {
              boolean dottedLine = feature.getProperty(ARC_LINE_DASHARRAY).getAsBoolean();
              arcOptions.dottedLine(dottedLine);
            }
          } else {
            LKMapSDKLog.e("ArcLineManager", "Invalid geometry type");
          }
        } else {
          LKMapSDKLog.e("ArcLineManager", "Geometry is null, must be applied");
        }
        // Invalid features are left out, so the result can be shorter than the feature list.
        if (arcOptions != null) {
          options.add(arcOptions);
        }
      }
    }

    // The explicit type argument selects the list overload with Arc as the result type.
    return this.<Arc>create(options);
  }

  public List<Arc> create(String json) {
    ensureInitialized();

    // Parses a GeoJSON FeatureCollection string and then follows the same path as
    // create(FeatureCollection).
    FeatureCollection featureCollection = FeatureCollection.fromJson(json);
    return create(featureCollection);
  }

  @Override public <T extends Overlay> List<T> create(final List<? extends Options> options) {

    ensureInitialized();

    if (options == null) {
      return null;
    }

    final List<Arc> arcList = new ArrayList<>();
    for (final Options option : options) {
      // Null entries and options of other types are skipped and add no entry to the result.
      if (option == null || !(option instanceof ArcOptions)) {
        continue;
      }

      ArcOptions arcOptions = (ArcOptions) option;

      // Each item refreshes the source on its own, so a list of 5 valid options calls updateSource
      // 5 times. A null from create(Options) is still added to the list.
      arcList.add(create(arcOptions));
    }

    return (List<T>) arcList;
  }

  /**
   * Nulls, non-Arc overlays and ids this manager does not hold return without refreshing the
   * source.
   */
  @Override public void delete(Overlay arc) {
    if (arc == null || !(arc instanceof Arc)) {
      return;
    }

    if (!this.overlays.containsKey(((Arc) arc).getId())) {
      return;
    }

    this.overlays.remove(((Arc)arc).getId());
    super.updateSource();
  }

  /**
   * Removes every known arc and refreshes the source once at the end, even when nothing was
   * removed.
   */
  @Override public void delete(List<? extends Overlay> arcs) {
    if (arcs == null || arcs.isEmpty()) {
      return;
    }

    for (Overlay arc : arcs) {
      if (arc == null || !(arc instanceof Arc)) {
        continue;
      }

      if (!this.overlays.containsKey(((Arc) arc).getId())) {
        continue;
      }

      this.overlays.remove(((Arc)arc).getId());
    }

    super.updateSource();
  }

  /**
   * No resources are released here.
   */
  @Override public void onDestroy() {

  }

  /**
   * Clearing the flags makes the next applyProperties call bind these properties again. The
   * gradient flag is reset but applyProperties does not read it, and cap has no flag.
   */
  @Override public void resetPropertyFlags() {
    propertyFlags.put(ARC_LINE_COLOR, false);
    propertyFlags.put(ARC_LINE_WIDTH, false);
    propertyFlags.put(ARC_LINE_OPACITY, false);
    propertyFlags.put(ARC_LINE_VISIBILITY, false);
    propertyFlags.put(ARC_LINE_GRADIENT, false);
    propertyFlags.put(ARC_LINE_DASHARRAY, false);
    propertyFlags.put(ARC_LINE_TRANSLATE, false);
  }

  /* ***********************
   *        filter
   *************************/
  /**
   *
   * @param expression : A boolean Expression. Only features that evaluate to true are rendered.
   */
  @Override
  public void setFilter(Expression expression) {
    // The expression is kept in the field and set on the layer. getFilter reads it back from the
    // layer.
    this.filter = expression;
    ((LineLayer) layer).setFilter(expression);
  }

  /**
   * get the filter
   */
  public Expression getFilter() {
    return ((LineLayer) layer).getFilter();
  }

  /* ****************************
   *        lineCap
   * ***************************/

  public void setLineCap(final String lineCap) {
    // Stored under ARC_LINE_CAP. applyProperties has no flag for it, so it is applied only here.
    PropertyValue<String> lineCapValue = PropertyFactory.lineCap(lineCap);
    propertyValues.put(ARC_LINE_CAP, lineCapValue);
    layer.setProperties(lineCapValue);
    return;
  }

  public String getLineCap() {
    // Returns whatever value the layer currently holds, cast to String.
    return (String) ((LineLayer) layer).getLineCap().value;
  }

  /* **************************
   *  LineMiterLimit
   * *************************/

  public void setLineMiterLimit(final Float lineMiterLimit) {
    PropertyValue<Float> lineMiterLimitValue = PropertyFactory.lineMiterLimit(lineMiterLimit);
    // Stored under a literal key, since the class declares no constant for the miter limit.
    propertyValues.put("line-miter-limit", lineMiterLimitValue);
    layer.setProperties(lineMiterLimitValue);
    return;
  }

  public Float getLineMiterLimit() {
    return (Float) ((LineLayer) layer).getLineMiterLimit().value;
  }

  /* *****************************
   *  lineRoundLimit
   * ***************************/
  /**
   * get line RoundLimit
   */
  public Float getLineRoundLimit() {
    // The class has a getter only; the value comes straight from the layer.
    return (Float) ((LineLayer) layer).getLineRoundLimit().value;
  }

  /* *********************************
   *  lineTranslate
   * ********************************/
  public void setLineTranslate(final Float[] lineTranslate) {
    PropertyValue lineTranslateValue = PropertyFactory.lineTranslate(lineTranslate);
    // Keeping the value lets applyProperties apply it again after the flags are reset.
    propertyValues.put(ARC_LINE_TRANSLATE, lineTranslateValue);
    layer.setProperties(lineTranslateValue);
    return;
  }

  public Float[] getLineTranslate() {
    return (Float[]) ((LineLayer) layer).getLineTranslate().value;

  }

  @Override
  public void update(Overlay overlay) {

    // Update only replaces an entry with an id already present, so it never adds a new arc.
    if (overlay == null || !(overlay instanceof Arc)) {
      LKMapSDKLog.e("ArcLineManager", "The arc instance is null or wrong type, please check");
      return;
    }

    if (!this.overlays.containsKey(((Arc)overlay).getId())) {
      LKMapSDKLog.e("ArcLineManager", "The arc not create already, please create first");
      return;
    }

    this.overlays.put(((Arc) overlay).getId(), overlay);
    super.updateSource();
  }

  @Override
  public void update(List<? extends Overlay> arcs) {

    if (arcs == null || arcs.isEmpty()) {
      return;
    }

    for (Overlay arc : arcs) {
      if (arc == null || !(arc instanceof Arc)) {
        LKMapSDKLog.e("ArcLineManager", "The arc instance is null or wrong type, please check");
        continue;
      }

      if (!this.overlays.containsKey(((Arc)arc).getId())) {
        LKMapSDKLog.e("ArcLineManager", "The arc not create already, please create first");
        continue;
      }

      // Valid arcs replace their entries, and the source is refreshed once after the loop.
      this.overlays.put(((Arc)arc).getId(), arc);
    }

    super.updateSource();

  }
}
