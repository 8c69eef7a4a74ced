/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * There is no renderer: this keeps the camera (centre and zoom) and the images it is given, and
 * projects between coordinates and view pixels with a Web Mercator projection of 256-pixel tiles
 * centred on the view.
 */
package com.lk.mapsdk.map.platform.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class NativeMap {

    public final View view;
    public final Map<String, Bitmap> images = new HashMap<>();
    public LatLng center = new LatLng(0, 0);
    public double zoom = 3;

    public NativeMap(View view) {
        this.view = view;
    }

    public void addImage(String id, Bitmap bitmap) {
        images.put(id, bitmap);
    }

    public void removeImage(String id) {
        images.remove(id);
    }

    public void setCameraPosition(LatLng center, double zoom) {
        this.center = center;
        this.zoom = zoom;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getZoom() {
        return zoom;
    }

    public PointF pixelForLatLng(LatLng latLng) {
        double scale = 256 * Math.pow(2, zoom);
        return new PointF((float) ((x(latLng.longitude) - x(center.longitude)) * scale + view.getWidth() / 2.0),
                (float) ((y(latLng.latitude) - y(center.latitude)) * scale + view.getHeight() / 2.0));
    }

    public LatLng latLngForPixel(PointF pixel) {
        double scale = 256 * Math.pow(2, zoom);
        double x = x(center.longitude) + (pixel.x - view.getWidth() / 2.0) / scale;
        double y = y(center.latitude) + (pixel.y - view.getHeight() / 2.0) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /**
     * Longitude as a fraction of the world width, 0 at -180.
     */
    public static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Latitude as a Mercator fraction of the world height, 0 at the top.
     */
    public static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
