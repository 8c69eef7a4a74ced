/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Keeps the data it is given: a feature collection, GeoJSON text or a URI.
 */
package com.lk.mapsdk.map.platform.style.sources;

import com.lk.mapsdk.map.platform.geojson.FeatureCollection;

import java.net.URI;

public class GeoJsonSource extends Source {

    public final GeoJsonOptions options;
    public FeatureCollection featureCollection;
    public String geoJson;
    public URI uri;

    public GeoJsonSource(String id) {
        this(id, (GeoJsonOptions) null);
    }

    public GeoJsonSource(String id, GeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public GeoJsonSource(String id, String geoJson) {
        this(id, geoJson, null);
    }

    public GeoJsonSource(String id, String geoJson, GeoJsonOptions options) {
        this(id, options);
        this.geoJson = geoJson;
    }

    public GeoJsonSource(String id, URI uri) {
        this(id, (GeoJsonOptions) null);
        this.uri = uri;
    }

    public GeoJsonSource(String id, FeatureCollection featureCollection) {
        this(id, featureCollection, null);
    }

    public GeoJsonSource(String id, FeatureCollection featureCollection, GeoJsonOptions options) {
        this(id, options);
        this.featureCollection = featureCollection;
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
        this.geoJson = null;
        this.uri = null;
    }
}
