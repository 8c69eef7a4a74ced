/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * a style expression kept as its operator and arguments (nothing evaluates it).
 */
package com.lk.mapsdk.map.platform.style.expressions;

import com.lk.mapsdk.map.platform.utils.ColorUtils;

/**
 * Builds each expression as an operator name plus its raw arguments. The Stop or Expression arrays
 * given to interpolate and match stay as one nested argument and are not spread out, and match
 * puts its stops before its default output. color stores the int as an rgba string under to-color.
 */
public class Expression {

    public final String operator;
    public final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression literal(Object value) {
        return new Expression("literal", value);
    }

    public static Expression color(int color) {
        return new Expression("to-color", ColorUtils.colorToRgbaString(color));
    }

    public static Expression eq(Expression left, Expression right) {
        return new Expression("==", left, right);
    }

    public static Expression geometryType() {
        return new Expression("geometry-type");
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression lineProgress() {
        return new Expression("line-progress");
    }

    public static Expression linear() {
        return new Expression("linear");
    }

    public static Expression interpolate(Expression interpolation, Expression input, Stop... stops) {
        return new Expression("interpolate", interpolation, input, stops);
    }

    public static Expression interpolate(Expression interpolation, Expression input, Expression... stops) {
        return new Expression("interpolate", interpolation, input, stops);
    }

    public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
        return new Expression("match", input, stops, defaultOutput);
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    public static class Stop {

        public final Object input;
        public final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
