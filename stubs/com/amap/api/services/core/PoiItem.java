// Stand-in for AMap search's PoiItem (not served here), written from the app's callers: a found
// place. The stand-in search finds none, so none is ever made.
package com.amap.api.services.core;

public class PoiItem {

    private String title;
    private String businessArea;
    private String cityName;
    private LatLonPoint latLonPoint;

    public String getTitle() {
        return title;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
