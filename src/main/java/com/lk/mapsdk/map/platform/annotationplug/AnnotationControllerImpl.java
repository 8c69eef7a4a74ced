/*
 * Routes annotation operations to per-type managers: circles, polygons, markers (symbols), arcs,
 * and polylines split into a solid and a dotted manager. The three-argument constructor builds the
 * managers and registers each non-polyline manager in annotationManagers under its options class,
 * its overlay class and its three listener interfaces, so create, delete, update and the listener
 * methods resolve a manager by a class lookup. Polylines never enter that map; each such method
 * instead tests for PolylineOptions, Polyline or a polyline listener interface and picks by
 * isDottedLine, or calls both polyline managers. destory runs onDestroy on the managers and nulls
 * the map and most manager fields, so it belongs last.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.graphics.PointF;

import com.lk.mapsdk.map.mapapi.annotation.Arc;
import com.lk.mapsdk.map.mapapi.annotation.Circle;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.Polygon;
import com.lk.mapsdk.map.mapapi.annotation.Polyline;
import com.lk.mapsdk.map.mapapi.annotation.options.ArcOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.CircleOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.PolygonOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.PolylineOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图层操作管理类
 *
 */
public final class AnnotationControllerImpl implements AnnotationController {

    /**
     * Keyed by exact Class objects, so a lookup with getClass() of a subclass finds nothing. Each
     * registered manager sits under five keys (options class, overlay class, three listener
     * interfaces); the two polyline managers are not stored here at all.
     */
    public Map<Class<?>, AnnotationManager> annotationManagers = new ConcurrentHashMap<>();

    /**
     * Replaced by updateMapStyle, which first clears the style held here.
     */
    public Style style;
    public CircleManager circleManager;
    public PolygonManager polygonManager;
    public SymbolManager symbolManager;
    public ArcLineManager arcLineManager;
    /**
     * Receives solid polylines; isDottedLine on the options or overlay decides between this
     * manager and dottedPolylineManager.
     */
    public PolylineManager polylineManager;

    /**
     * 虚线
     */
    public PolylineManager dottedPolylineManager;

    /**
     * Leaves style and every manager null with an empty annotationManagers; most methods depend on
     * the fields the three-argument constructor fills.
     */
    public AnnotationControllerImpl() {
    }

    /**
     * Both polyline managers are built identically; one is dotted only because the routing methods
     * send dotted lines to it.
     */
    public AnnotationControllerImpl(MapView mapView, NativeMap map, Style mapStyle) {
        this.style = mapStyle;

        /*圆图层*/
        circleManager = new CircleManager(map, mapStyle);

        /*多边形图层*/
        polygonManager = new PolygonManager(map, mapStyle);

        /*符号图层*/
        symbolManager = new SymbolManager(map, mapStyle);

        /*弧线图层*/
        arcLineManager = new ArcLineManager(map, mapStyle);

        polylineManager = new PolylineManager(map, mapStyle);

        /*虚线图层*/
        dottedPolylineManager = new PolylineManager(map, mapStyle);

        /*注册图层管理器*/
        annotationManagers.put(CircleOptions.class, circleManager);
        // Options-class keys serve create and deleteAll; the overlay-class keys below serve
        // delete, update and getAnnotationManager.
        annotationManagers.put(PolygonOptions.class, polygonManager);
        annotationManagers.put(MarkerOptions.class, symbolManager);
        annotationManagers.put(ArcOptions.class, arcLineManager);

        annotationManagers.put(Circle.class, circleManager);
        annotationManagers.put(Polygon.class, polygonManager);
        annotationManagers.put(Marker.class, symbolManager);
        annotationManagers.put(Arc.class, arcLineManager);

        /*注册监听器对应的图层管理器*/
        annotationManagers.put(LKMap.OnCircleClickListener.class, circleManager);
        // Listener-interface keys let the add/remove listener methods fetch the manager after
        // their instanceof checks.
        annotationManagers.put(LKMap.OnCircleLongClickListener.class, circleManager);
        annotationManagers.put(LKMap.OnCircleDragListener.class, circleManager);

        annotationManagers.put(LKMap.OnPolygonClickListener.class, polygonManager);
        annotationManagers.put(LKMap.OnPolygonLongClickListener.class, polygonManager);
        annotationManagers.put(LKMap.OnPolygonDragListener.class, polygonManager);

        annotationManagers.put(LKMap.OnMarkerClickListener.class, symbolManager);
        annotationManagers.put(LKMap.OnMarkerLongClickListener.class, symbolManager);
        annotationManagers.put(LKMap.OnMarkerDragListener.class, symbolManager);

        annotationManagers.put(LKMap.OnArcClickListener.class, arcLineManager);
        annotationManagers.put(LKMap.OnArcLongClickListener.class, arcLineManager);
        annotationManagers.put(LKMap.OnArcDragListener.class, arcLineManager);

        /*拖拽图层控制*/
        new DraggableAnnotationController(mapView, map, this);

    }

    @Override
    public void addClickListener(OnAnnotationClickListener listener) {
        if (listener == null) {
            return;
        }

        // Checks run in the order marker, circle, polygon, arc, polyline, so a listener
        // implementing several of these interfaces is registered only with the first match.
        AnnotationManager manager = null;
        if (listener instanceof LKMap.OnMarkerClickListener) {
            manager = annotationManagers.get(LKMap.OnMarkerClickListener.class);

        } else if (listener instanceof LKMap.OnCircleClickListener) {
            manager = annotationManagers.get(LKMap.OnCircleClickListener.class);

        } else if (listener instanceof LKMap.OnPolygonClickListener) {
            manager = annotationManagers.get(LKMap.OnPolygonClickListener.class);

        } else if (listener instanceof LKMap.OnArcClickListener) {
            manager = annotationManagers.get(LKMap.OnArcClickListener.class);

        } else if (listener instanceof LKMap.OnPolylineClickListener) {
            // A polyline click listener reaches both polyline managers: the solid one here
            // directly, the dotted one through the shared call below.
            polylineManager.addClickListener(listener);
            manager = dottedPolylineManager;
        }
        if (manager != null) {
            manager.addClickListener(listener);
        }
    }

    @Override
    public void addDragListener(OnAnnotationDragListener listener) {
        if (listener == null) {
            return;
        }

        // Marker and polygon are exclusive branches; in the else branch circle, arc and polyline
        // are tested independently, so one listener implementing several of those interfaces is
        // added to each matching manager.
        AnnotationManager manager = null;
        if (listener instanceof LKMap.OnMarkerDragListener) {
            manager = annotationManagers.get(LKMap.OnMarkerDragListener.class);
        } else if (listener instanceof LKMap.OnPolygonDragListener) {
            manager = annotationManagers.get(LKMap.OnPolygonDragListener.class);
        } else {
            if (listener instanceof LKMap.OnCircleDragListener) {
                manager = annotationManagers.get(LKMap.OnCircleDragListener.class);
                manager.addDragListener(listener);
            }
            if (listener instanceof LKMap.OnArcDragListener) {
                manager = annotationManagers.get(LKMap.OnArcDragListener.class);
                manager.addDragListener(listener);
            }

            if (listener instanceof LKMap.OnPolylineDragListener) {
                polylineManager.addDragListener(listener);
                dottedPolylineManager.addDragListener(listener);
            }
            // Returns so the final call, which needs a manager from the first two branches, is
            // skipped; a listener matching no interface is simply dropped here.
            return;
        }

        manager.addDragListener(listener);
    }

    @Override
    public void addLongClickListener(OnAnnotationLongClickListener listener) {
        if (listener == null) {
            return;
        }

        // Same first-match order as addClickListener; the polyline branch adds to both polyline
        // managers itself and leaves manager null.
        AnnotationManager manager = null;

        if (listener instanceof LKMap.OnMarkerLongClickListener) {
            manager = annotationManagers.get(LKMap.OnMarkerLongClickListener.class);

        } else if (listener instanceof LKMap.OnCircleLongClickListener) {
            manager = annotationManagers.get(LKMap.OnCircleLongClickListener.class);

        } else if (listener instanceof LKMap.OnPolygonLongClickListener) {
            manager = annotationManagers.get(LKMap.OnPolygonLongClickListener.class);

        } else if (listener instanceof LKMap.OnArcLongClickListener) {
            manager = annotationManagers.get(LKMap.OnArcLongClickListener.class);

        } else if (listener instanceof LKMap.OnPolylineLongClickListener) {
            polylineManager.addLongClickListener(listener);
            dottedPolylineManager.addLongClickListener(listener);
        }

        if (manager != null) {
            manager.addLongClickListener(listener);
        }
    }

    @Override
    public <T extends Overlay> T create(Options options) {
        if (options == null) {
            return null;
        }

        /*处理polyline options*/
        if (options instanceof PolylineOptions) {
            // Dotted and solid polylines share PolylineOptions, so the manager is chosen by
            // isDottedLine rather than a map lookup.
            return (T) (((PolylineOptions) options).isDottedLine()
                    ? dottedPolylineManager.create(options)
                    : polylineManager.create(options));
        }

        // annotationManagers is null after destory and empty under the no-argument constructor;
        // both cases yield null.
        if (annotationManagers == null
                || annotationManagers.keySet() == null
                || annotationManagers.keySet().isEmpty()) {
            return null;
        }

        // Exact-class lookup: a CircleOptions gets circleManager, while an options type never
        // registered returns null.
        AnnotationManager manager = annotationManagers.get(options.getClass());
        if (manager == null) {
            return null;
        }

        return (T) manager.create(options);

    }

    @Override
    public <T extends Overlay> List<T> create(List<? extends Options> options) {
        // Null and empty lists both give null, not an empty list.
        if (options == null || options.isEmpty()) {
            return null;
        }

        /*处理polyline options*/
        if (options.get(0) instanceof PolylineOptions) {
            List<Polyline> polylines = new ArrayList<>();
            for (Options option : options) {
                if (option == null) {
                    continue;
                }

                polylines.add((Polyline) create(option));
            }
            return (List<T>) polylines;
        }

        if (annotationManagers == null
                || annotationManagers.keySet() == null
                || annotationManagers.keySet().isEmpty()) {
            return null;
        }

        // The whole list goes to the manager of the first element's class; later elements are not
        // routed individually.
        AnnotationManager manager = annotationManagers.get(options.get(0).getClass());
        return (List<T>) manager.create(options);

    }

    @Override
    public void delete(Overlay annotation) {
        if (annotation == null) {
            return;
        }

        /*处理polyline*/
        if (annotation instanceof Polyline) {
            (((Polyline) annotation).isDottedLine() ? dottedPolylineManager : polylineManager).delete(annotation);
            return;
        }

        // Non-polyline overlays resolve by exact class through the overlay-class keys registered
        // in the constructor.
        annotationManagers.get(annotation.getClass())
                .delete(annotation);
    }

    @Override
    public void delete(List<? extends Overlay> annotations) {
        if (annotations == null || annotations.isEmpty()) {
            return;
        }

        /*处理polyline*/
        if (annotations.get(0) instanceof Polyline) {
            // Reached only when the first element is a Polyline. The loop removes each polyline
            // from the caller's list as it sorts it, so that list must support Iterator.remove and
            // is changed by the call; non-Polyline entries stay in it and are not deleted here.
            List<Overlay> polylines = new ArrayList<>();
            List<Overlay> dottedPolylines = new ArrayList<>();
            final Iterator<? extends Overlay> iterator = annotations.iterator();
            while (iterator.hasNext()) {
                Overlay value = iterator.next();
                if (!(value instanceof Polyline)) {
                    continue;
                }
                if (((Polyline) value).isDottedLine()) {
                    dottedPolylines.add(value);
                } else {
                    polylines.add(value);
                }

                /*移除处理过的polyline*/
                iterator.remove();
            }

            // Both managers are called whenever either bucket has items, so one of them may
            // receive an empty list.
            if (!polylines.isEmpty() || !dottedPolylines.isEmpty()) {
                polylineManager.delete(polylines);
                dottedPolylineManager.delete(dottedPolylines);
            }
            return;
        }

        // Otherwise the whole list goes to the manager of the first element's class.
        annotationManagers.get(annotations.get(0).getClass())
                .delete(annotations);
    }

    @Override
    public void deleteAll(Class<? extends Options> optionsClass) {
        if (optionsClass == null) {
            return;
        }

        // PolylineOptions is the one options type absent from the map; it clears both the solid
        // and the dotted manager.
        if (optionsClass == PolylineOptions.class) {
            polylineManager.deleteAll();
            dottedPolylineManager.deleteAll();
            return;
        }

        // An options class with no registered manager is ignored.
        if (!annotationManagers.containsKey(optionsClass)) {
            return;
        }
        annotationManagers.get(optionsClass)
                .deleteAll();
    }

    @Override
    public void destory() {
        // Each manager sits under five keys, so this loop calls onDestroy once per key, and the
        // explicit calls below run it again for circle, symbol and polygon; arcLineManager is
        // reached only through this loop.
        if (!annotationManagers.isEmpty()) {
            Iterator iterator = annotationManagers.keySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                annotationManagers.get(iterator.next()).onDestroy();
            }
            annotationManagers.clear();
            // From here on, methods that test annotationManagers for null, such as
            // getAnnotationManager, return null instead of looking up.
            annotationManagers = null;
        }
        if (circleManager != null) {
            circleManager.onDestroy();
            circleManager = null;
        }
        if (symbolManager != null) {
            symbolManager.onDestroy();
            symbolManager = null;
        }
        if (polygonManager != null) {
            polygonManager.onDestroy();
            polygonManager = null;
        }
        if (polylineManager != null) {
            polylineManager.onDestroy();
            polylineManager = null;
        }
        if (dottedPolylineManager != null) {
            dottedPolylineManager.onDestroy();
            dottedPolylineManager = null;
        }
    }

    @Override
    public AnnotationManager getAnnotationManager(Overlay Overlay) {
        if (annotationManagers == null
                || annotationManagers.keySet() == null
                || annotationManagers.keySet().isEmpty()) {
            return null;
        }

        /*处理polyline*/
        if (Overlay instanceof Polyline) {
            // Polylines are chosen by isDottedLine because neither polyline manager is in the map.
            return ((Polyline) Overlay).isDottedLine()
                    ? dottedPolylineManager : polylineManager;
        }

        return annotationManagers.get(Overlay.getClass());

    }

    @Override
    public List<OnAnnotationClickListener> getOnAnnotationClickListener(Overlay Overlay) {
        if (Overlay == null) {
            return null;
        }
        // Dispatches on the manager fields rather than the map; an overlay outside Marker,
        // Polygon, Arc, Circle and Polyline gets null, not an empty list.
        AnnotationManager manager = null;
        if (Overlay instanceof Marker) {
            manager = symbolManager;
        } else if (Overlay instanceof Polygon) {
            manager = polygonManager;
        } else if (Overlay instanceof Arc) {
            manager = arcLineManager;
        } else if (Overlay instanceof Circle) {
            manager = circleManager;
        } else if (Overlay instanceof Polyline) {
            manager = ((Polyline) Overlay).isDottedLine()
                    ? dottedPolylineManager : polylineManager;
        } else {
            return null;
        }

        return manager.getClickListeners();
    }

    @Override
    public List<OnAnnotationDragListener> getOnAnnotationDragListener(Overlay Overlay) {
        if (Overlay == null) {
            return null;
        }
        // Same dispatch as getOnAnnotationClickListener, returning the chosen manager's drag
        // listeners.
        AnnotationManager manager = null;
        if (Overlay instanceof Marker) {
            manager = symbolManager;
        } else if (Overlay instanceof Polygon) {
            manager = polygonManager;
        } else if (Overlay instanceof Arc) {
            manager = arcLineManager;
        } else if (Overlay instanceof Circle) {
            manager = circleManager;
        } else if (Overlay instanceof Polyline) {
            manager = ((Polyline) Overlay).isDottedLine()
                    ? dottedPolylineManager : polylineManager;
        } else {
            return null;
        }

        return manager.getDragListeners();
    }

    @Override
    public List<OnAnnotationLongClickListener> getOnAnnotationLongClickListener(Overlay Overlay) {
        if (Overlay == null) {
            return null;
        }
        // Same dispatch again, returning long-click listeners.
        AnnotationManager manager = null;
        if (Overlay instanceof Marker) {
            manager = symbolManager;
        } else if (Overlay instanceof Polygon) {
            manager = polygonManager;
        } else if (Overlay instanceof Arc) {
            manager = arcLineManager;
        } else if (Overlay instanceof Circle) {
            manager = circleManager;
        } else if (Overlay instanceof Polyline) {
            manager = ((Polyline) Overlay).isDottedLine()
                    ? dottedPolylineManager : polylineManager;
        } else {
            return null;
        }
        return manager.getLongClickListeners();

    }

    @Override
    public Overlay queryRenderedFeatures(PointF point) {
        // Queries managers in a fixed priority order, markers, circles, polygons, arcs, solid
        // polylines, then dotted polylines, and returns the first hit; where a marker and a
        // polygon overlap at the point, the marker wins. Null manager fields are skipped.
        Overlay Overlay = null;
        if (symbolManager != null) {
            Overlay = symbolManager.queryRenderedAnnotation(point);
        }
        if (Overlay != null) {
            return Overlay;
        }

        if (circleManager != null) {
            Overlay = circleManager.queryRenderedAnnotation(point);
        }
        if (Overlay != null) {
            return Overlay;
        }

        if (polygonManager != null) {
            Overlay = polygonManager.queryRenderedAnnotation(point);
        }
        if (Overlay != null) {
            return Overlay;
        }

        if (arcLineManager != null) {
            Overlay = arcLineManager.queryRenderedAnnotation(point);
        }
        if (Overlay != null) {
            return Overlay;
        }

        if (polylineManager != null) {
            Overlay = polylineManager.queryRenderedAnnotation(point);
        }
        if (Overlay != null) {
            return Overlay;
        }

        if (dottedPolylineManager != null) {
            Overlay = dottedPolylineManager.queryRenderedAnnotation(point);
        }

        // Null when no manager reports an annotation at the point.
        return Overlay == null ? null : Overlay;

    }

    @Override
    public void removeClickListener(OnAnnotationClickListener listener) {
        if (listener == null) {
            return;
        }

        // Unlike addClickListener, the polyline branch calls both polyline managers itself and
        // leaves manager null.
        AnnotationManager manager = null;

        if (listener instanceof LKMap.OnMarkerClickListener) {
            manager = annotationManagers.get(LKMap.OnMarkerClickListener.class);

        } else if (listener instanceof LKMap.OnCircleClickListener) {
            manager = annotationManagers.get(LKMap.OnCircleClickListener.class);

        } else if (listener instanceof LKMap.OnPolygonClickListener) {
            manager = annotationManagers.get(LKMap.OnPolygonClickListener.class);

        } else if (listener instanceof LKMap.OnArcClickListener) {
            manager = annotationManagers.get(LKMap.OnArcClickListener.class);
        } else if (listener instanceof LKMap.OnPolylineClickListener) {
            polylineManager.removeClickListener(listener);
            dottedPolylineManager.removeClickListener(listener);
        }

        if (manager != null) {
            manager.removeClickListener(listener);
        }
    }

    @Override
    public void removeDragListener(OnAnnotationDragListener listener) {
        if (listener == null) {
            return;
        }

        // Mirrors addDragListener: marker and polygon are exclusive, while circle, arc and
        // polyline are each tested so a listener implementing several is removed from each
        // matching manager.
        AnnotationManager manager = null;
        if (listener instanceof LKMap.OnMarkerDragListener) {
            manager = annotationManagers.get(LKMap.OnMarkerDragListener.class);

        } else if (listener instanceof LKMap.OnPolygonDragListener) {
            manager = annotationManagers.get(LKMap.OnPolygonDragListener.class);

        } else {
            if (listener instanceof LKMap.OnCircleDragListener) {
                manager = annotationManagers.get(LKMap.OnCircleDragListener.class);
                manager.removeDragListener(listener);

            }
            if (listener instanceof LKMap.OnArcDragListener) {
                manager = annotationManagers.get(LKMap.OnArcDragListener.class);
                manager.removeDragListener(listener);
            }

            if (listener instanceof LKMap.OnPolylineDragListener) {
                polylineManager.removeDragListener(listener);
                dottedPolylineManager.removeDragListener(listener);
            }
            return;
        }

        manager.removeDragListener(listener);

    }

    @Override
    public void removeLongClickListener(OnAnnotationLongClickListener listener) {
        if (listener == null) {
            return;
        }

        // Same first-match order as addLongClickListener.
        AnnotationManager manager = null;

        if (listener instanceof LKMap.OnMarkerLongClickListener) {
            manager = annotationManagers.get(LKMap.OnMarkerLongClickListener.class);

        } else if (listener instanceof LKMap.OnCircleLongClickListener) {
            manager = annotationManagers.get(LKMap.OnCircleLongClickListener.class);

        } else if (listener instanceof LKMap.OnPolygonLongClickListener) {
            manager = annotationManagers.get(LKMap.OnPolygonLongClickListener.class);
        } else if (listener instanceof LKMap.OnArcLongClickListener) {
            manager = annotationManagers.get(LKMap.OnArcLongClickListener.class);

        } else if (listener instanceof LKMap.OnPolylineLongClickListener) {
            polylineManager.removeLongClickListener(listener);
            dottedPolylineManager.removeLongClickListener(listener);
        }

        if (manager != null) {
            manager.removeLongClickListener(listener);
        }
    }

    @Override
    public void update(Overlay annotation) {
        if (annotation == null) {
            return;
        }

        /*处理polyline*/
        if (annotation instanceof Polyline) {
            (((Polyline) annotation).isDottedLine() ? dottedPolylineManager : polylineManager).update(annotation);
            return;
        }
        // Non-polyline overlays go to the manager registered for their exact class.
        annotationManagers.get(annotation.getClass())
                .update(annotation);
    }

    @Override
    public void update(List<? extends Overlay> annotations) {
        if (annotations == null || annotations.isEmpty()) {
            return;
        }

        /*处理polyline*/
        final List<Overlay> polylines = new ArrayList<>();
        // Unlike delete(List), this scans the whole list for polylines whatever the first element
        // is, and removes each one from the caller's list, which must therefore support
        // Iterator.remove.
        final List<Overlay> dottedPolylines = new ArrayList<>();
        final Iterator<? extends Overlay> iterator = annotations.iterator();
        while (iterator.hasNext()) {
            Overlay value = iterator.next();
            if (!(value instanceof Polyline)) {
                continue;
            }
            if (((Polyline) value).isDottedLine()) {
                dottedPolylines.add(value);
            } else {
                polylines.add(value);
            }
            iterator.remove();
        }

        // If any polyline was found, both polyline managers are updated and the method returns, so
        // non-polyline entries left in the list are not updated by this call; only a list with no
        // polylines reaches the lookup below.
        if (!polylines.isEmpty() || !dottedPolylines.isEmpty()) {
            polylineManager.update(polylines);
            dottedPolylineManager.update(dottedPolylines);
            return;
        }

        // The first element's class picks the manager for the whole list.
        annotationManagers.get(annotations.get(0).getClass())
                .update(annotations);
    }

    @Override
    public void updateMapStyle(Style mMapStyle) {
        // Clears the previous style before swapping, so style must already be non-null, which the
        // three-argument constructor provides.
        style.clear();
        this.style = mMapStyle;

        if (annotationManagers == null || annotationManagers.isEmpty()) {
            return;
        }
        // Each manager is reached once per registered key, so updateMapStyle runs several times on
        // the same manager; the polyline managers are not in the map and get the call explicitly
        // after the loop.
        for (Map.Entry<Class<?>, AnnotationManager> entry : annotationManagers.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }

            if (!(entry.getValue() instanceof AnnotationManager)) {
                continue;
            }

            entry.getValue().updateMapStyle(mMapStyle);
        }

        polylineManager.updateMapStyle(mMapStyle);
        dottedPolylineManager.updateMapStyle(mMapStyle);

    }
}
