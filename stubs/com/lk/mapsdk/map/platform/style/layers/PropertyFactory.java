/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Each factory names a style property; the value may be a constant or an Expression.
 */
package com.lk.mapsdk.map.platform.style.layers;

/**
 * Each factory wraps its argument, constant or Expression, in a PropertyValue named after one
 * style property. The generic parameter lets any type through, so a wrong value type is never
 * rejected. Layer.setProperties keys on that name, so a later value for the same property replaces
 * the earlier one.
 */
public class PropertyFactory {

    public static <T> PropertyValue<T> circleBlur(T value) {
        return new PropertyValue<>("circle-blur", value);
    }

    public static <T> PropertyValue<T> circleColor(T value) {
        return new PropertyValue<>("circle-color", value);
    }

    public static <T> PropertyValue<T> circleOpacity(T value) {
        return new PropertyValue<>("circle-opacity", value);
    }

    public static <T> PropertyValue<T> circlePitchAlignment(T value) {
        return new PropertyValue<>("circle-pitch-alignment", value);
    }

    public static <T> PropertyValue<T> circlePitchScale(T value) {
        return new PropertyValue<>("circle-pitch-scale", value);
    }

    public static <T> PropertyValue<T> circleRadius(T value) {
        return new PropertyValue<>("circle-radius", value);
    }

    public static <T> PropertyValue<T> circleStrokeColor(T value) {
        return new PropertyValue<>("circle-stroke-color", value);
    }

    public static <T> PropertyValue<T> circleStrokeOpacity(T value) {
        return new PropertyValue<>("circle-stroke-opacity", value);
    }

    public static <T> PropertyValue<T> circleStrokeWidth(T value) {
        return new PropertyValue<>("circle-stroke-width", value);
    }

    public static <T> PropertyValue<T> circleTranslate(T value) {
        return new PropertyValue<>("circle-translate", value);
    }

    public static <T> PropertyValue<T> circleTranslateAnchor(T value) {
        return new PropertyValue<>("circle-translate-anchor", value);
    }

    public static <T> PropertyValue<T> fillAntialias(T value) {
        return new PropertyValue<>("fill-antialias", value);
    }

    public static <T> PropertyValue<T> fillColor(T value) {
        return new PropertyValue<>("fill-color", value);
    }

    public static <T> PropertyValue<T> fillExtrusionColor(T value) {
        return new PropertyValue<>("fill-extrusion-color", value);
    }

    public static <T> PropertyValue<T> fillExtrusionHeight(T value) {
        return new PropertyValue<>("fill-extrusion-height", value);
    }

    public static <T> PropertyValue<T> fillExtrusionOpacity(T value) {
        return new PropertyValue<>("fill-extrusion-opacity", value);
    }

    public static <T> PropertyValue<T> fillOpacity(T value) {
        return new PropertyValue<>("fill-opacity", value);
    }

    public static <T> PropertyValue<T> fillOutlineColor(T value) {
        return new PropertyValue<>("fill-outline-color", value);
    }

    public static <T> PropertyValue<T> fillPattern(T value) {
        return new PropertyValue<>("fill-pattern", value);
    }

    public static <T> PropertyValue<T> fillTranslate(T value) {
        return new PropertyValue<>("fill-translate", value);
    }

    public static <T> PropertyValue<T> fillTranslateAnchor(T value) {
        return new PropertyValue<>("fill-translate-anchor", value);
    }

    public static <T> PropertyValue<T> iconAllowOverlap(T value) {
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static <T> PropertyValue<T> iconIgnorePlacement(T value) {
        return new PropertyValue<>("icon-ignore-placement", value);
    }

    public static <T> PropertyValue<T> iconImage(T value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static <T> PropertyValue<T> iconSize(T value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static <T> PropertyValue<T> lineCap(T value) {
        return new PropertyValue<>("line-cap", value);
    }

    public static <T> PropertyValue<T> lineColor(T value) {
        return new PropertyValue<>("line-color", value);
    }

    public static <T> PropertyValue<T> lineDasharray(T value) {
        return new PropertyValue<>("line-dasharray", value);
    }

    public static <T> PropertyValue<T> lineGradient(T value) {
        return new PropertyValue<>("line-gradient", value);
    }

    public static <T> PropertyValue<T> lineJoin(T value) {
        return new PropertyValue<>("line-join", value);
    }

    public static <T> PropertyValue<T> lineMiterLimit(T value) {
        return new PropertyValue<>("line-miter-limit", value);
    }

    public static <T> PropertyValue<T> lineMultiColor(T value) {
        return new PropertyValue<>("line-multi-color", value);
    }

    public static <T> PropertyValue<T> lineOpacity(T value) {
        return new PropertyValue<>("line-opacity", value);
    }

    public static <T> PropertyValue<T> lineTranslate(T value) {
        return new PropertyValue<>("line-translate", value);
    }

    public static <T> PropertyValue<T> lineWidth(T value) {
        return new PropertyValue<>("line-width", value);
    }

    public static <T> PropertyValue<T> textAllowOverlap(T value) {
        return new PropertyValue<>("text-allow-overlap", value);
    }

    public static <T> PropertyValue<T> textColor(T value) {
        return new PropertyValue<>("text-color", value);
    }

    public static <T> PropertyValue<T> textField(T value) {
        return new PropertyValue<>("text-field", value);
    }

    public static <T> PropertyValue<T> textSize(T value) {
        return new PropertyValue<>("text-size", value);
    }

    public static <T> PropertyValue<T> visibility(T value) {
        return new PropertyValue<>("visibility", value);
    }
}
