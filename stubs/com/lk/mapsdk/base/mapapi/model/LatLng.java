/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * a latitude/longitude pair.
 */
package com.lk.mapsdk.base.mapapi.model;

public class LatLng {

    public double latitude;
    public double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
