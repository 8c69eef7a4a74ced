/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * fromJson reads a GeoJSON FeatureCollection whose geometries are Point, LineString or Polygon;
 * any other geometry type is read as no geometry.
 */
package com.lk.mapsdk.map.platform.geojson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FeatureCollection {

    public final List<Feature> features;

    public FeatureCollection(List<Feature> features) {
        this.features = features;
    }

    public static FeatureCollection fromFeatures(Feature[] features) {
        return new FeatureCollection(new ArrayList<>(Arrays.asList(features)));
    }

    public static FeatureCollection fromFeature(Feature feature) {
        return new FeatureCollection(new ArrayList<>(Collections.singletonList(feature)));
    }

    public static FeatureCollection fromJson(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        List<Feature> features = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("features")) {
            JsonObject feature = element.getAsJsonObject();
            JsonElement properties = feature.get("properties");
            features.add(Feature.fromGeometry(geometry(feature.get("geometry")),
                    properties != null && properties.isJsonObject() ? properties.getAsJsonObject() : null));
        }
        return new FeatureCollection(features);
    }

    public List<Feature> features() {
        return features;
    }

    public static Geometry geometry(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject geometry = element.getAsJsonObject();
        JsonArray coordinates = geometry.getAsJsonArray("coordinates");
        switch (geometry.get("type").getAsString()) {
            case "Point":
                return point(coordinates);
            case "LineString":
                return LineString.fromLngLats(points(coordinates));
            case "Polygon":
                List<List<Point>> rings = new ArrayList<>();
                for (JsonElement ring : coordinates) {
                    rings.add(points(ring.getAsJsonArray()));
                }
                return Polygon.fromLngLats(rings);
            default:
                return null;
        }
    }

    public static List<Point> points(JsonArray coordinates) {
        List<Point> points = new ArrayList<>();
        for (JsonElement coordinate : coordinates) {
            points.add(point(coordinate.getAsJsonArray()));
        }
        return points;
    }

    public static Point point(JsonArray coordinate) {
        return Point.fromLngLat(coordinate.get(0).getAsDouble(), coordinate.get(1).getAsDouble());
    }
}
