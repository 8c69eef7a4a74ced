// Stand-in for AMap search's PoiItem (not served here), written from the app's callers: a found
// place (the stand-in search makes one for the point searched around).
package com.amap.api.services.core;

public class PoiItem {

    private String title;
    private String businessArea;
    private String cityName;
    private LatLonPoint latLonPoint;

    /**
     * The id and snippet are dropped, and the business area and city name stay null.
     */
    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.latLonPoint = point;
        this.title = title;
    }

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
