/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * The map object of a MapView: it keeps the camera, the style (layers and sources), the UI
 * settings and, through the tree's AnnotationControllerImpl, the overlays and their listeners,
 * and reports them back. Nothing is rendered. A tap on the view goes to the click listeners of the
 * overlay under it; a drag pans the camera and goes to the move listener.
 */
package com.lk.mapsdk.map.mapapi.map;

import android.graphics.PointF;
import android.view.View;

import com.lk.mapsdk.map.mapapi.annotation.Arc;
import com.lk.mapsdk.map.mapapi.annotation.Circle;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.Polygon;
import com.lk.mapsdk.map.mapapi.annotation.Polyline;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdate;
import com.lk.mapsdk.map.platform.annotationplug.AnnotationControllerImpl;
import com.lk.mapsdk.map.platform.annotationplug.OnAnnotationClickListener;
import com.lk.mapsdk.map.platform.annotationplug.OnAnnotationDragListener;
import com.lk.mapsdk.map.platform.annotationplug.OnAnnotationLongClickListener;
import com.lk.mapsdk.map.platform.annotationplug.Options;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class LKMap {

    public final NativeMap nativeMap;
    public final Style style;
    public final UiSettings uiSettings;
    public final AnnotationControllerImpl annotationController;
    public OnMapMoveListener moveListener;
    public OnMarkerClickListener markerClickListener;

    public LKMap(MapView mapView) {
        nativeMap = new NativeMap(mapView);
        style = new Style(nativeMap);
        uiSettings = new UiSettings(mapView.getResources().getDisplayMetrics().density);
        annotationController = new AnnotationControllerImpl(mapView, nativeMap, style);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Style getCurrentMapStyle() {
        return style;
    }

    public Overlay addOverlay(Options options) {
        return annotationController.create(options);
    }

    /**
     * The markers on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        if (annotationController.symbolManager != null) {
            for (Overlay overlay : annotationController.symbolManager.overlays.values()) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void setMapStatus(MapStatusUpdate update) {
        nativeMap.setCameraPosition(update.target != null ? update.target : nativeMap.getCenter(),
                Double.isNaN(update.zoom) ? nativeMap.getZoom() : update.zoom);
    }

    /**
     * Nothing is drawn, so the camera moves at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(nativeMap.getCenter(), nativeMap.getZoom());
    }

    public void setOnMoveListener(OnMapMoveListener listener) {
        moveListener = listener;
    }

    /**
     * Replaces the listener set before.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        annotationController.removeClickListener(markerClickListener);
        markerClickListener = listener;
        annotationController.addClickListener(listener);
    }

    void onTap(PointF point) {
        Overlay overlay = annotationController.queryRenderedFeatures(point);
        List<OnAnnotationClickListener> listeners = annotationController.getOnAnnotationClickListener(overlay);
        if (listeners == null) {
            return;
        }
        for (OnAnnotationClickListener listener : new ArrayList<>(listeners)) {
            listener.onOverlayClick(overlay);
        }
    }

    void onMoveBegin() {
        if (moveListener != null) {
            moveListener.onMoveBegin();
        }
    }

    /**
     * Pans by a finger step of dx, dy pixels when scroll gestures are on.
     */
    void moveBy(float dx, float dy) {
        if (uiSettings.isScrollGesturesEnabled()) {
            View view = nativeMap.view;
            PointF center = new PointF(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
            nativeMap.setCameraPosition(nativeMap.latLngForPixel(center), nativeMap.getZoom());
        }
        if (moveListener != null) {
            moveListener.onMove();
        }
    }

    void onMoveEnd() {
        if (moveListener != null) {
            moveListener.onMoveEnd();
        }
    }

    void destroy() {
        annotationController.destory();
        style.clear();
    }

    public interface OnMapMoveListener {

        void onMoveBegin();

        void onMove();

        void onMoveEnd();
    }

    public interface OnMarkerClickListener extends OnAnnotationClickListener<Marker> {
    }

    public interface OnMarkerLongClickListener extends OnAnnotationLongClickListener<Marker> {
    }

    public interface OnMarkerDragListener extends OnAnnotationDragListener<Marker> {
    }

    public interface OnCircleClickListener extends OnAnnotationClickListener<Circle> {
    }

    public interface OnCircleLongClickListener extends OnAnnotationLongClickListener<Circle> {
    }

    public interface OnCircleDragListener extends OnAnnotationDragListener<Circle> {
    }

    public interface OnPolygonClickListener extends OnAnnotationClickListener<Polygon> {
    }

    public interface OnPolygonLongClickListener extends OnAnnotationLongClickListener<Polygon> {
    }

    public interface OnPolygonDragListener extends OnAnnotationDragListener<Polygon> {
    }

    public interface OnArcClickListener extends OnAnnotationClickListener<Arc> {
    }

    public interface OnArcLongClickListener extends OnAnnotationLongClickListener<Arc> {
    }

    public interface OnArcDragListener extends OnAnnotationDragListener<Arc> {
    }

    public interface OnPolylineClickListener extends OnAnnotationClickListener<Polyline> {
    }

    public interface OnPolylineLongClickListener extends OnAnnotationLongClickListener<Polyline> {
    }

    public interface OnPolylineDragListener extends OnAnnotationDragListener<Polyline> {
    }
}
