/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the interface the tree's AnnotationControllerImpl implements.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.graphics.PointF;

import com.lk.mapsdk.map.platform.maps.Style;

import java.util.List;

public interface AnnotationController {

    void addClickListener(OnAnnotationClickListener listener);

    void addDragListener(OnAnnotationDragListener listener);

    void addLongClickListener(OnAnnotationLongClickListener listener);

    <T extends Overlay> T create(Options options);

    <T extends Overlay> List<T> create(List<? extends Options> options);

    void delete(Overlay annotation);

    void delete(List<? extends Overlay> annotations);

    void deleteAll(Class<? extends Options> optionsClass);

    void destory();

    AnnotationManager getAnnotationManager(Overlay overlay);

    List<OnAnnotationClickListener> getOnAnnotationClickListener(Overlay overlay);

    List<OnAnnotationDragListener> getOnAnnotationDragListener(Overlay overlay);

    List<OnAnnotationLongClickListener> getOnAnnotationLongClickListener(Overlay overlay);

    Overlay queryRenderedFeatures(PointF point);

    void removeClickListener(OnAnnotationClickListener listener);

    void removeDragListener(OnAnnotationDragListener listener);

    void removeLongClickListener(OnAnnotationLongClickListener listener);

    void update(Overlay annotation);

    void update(List<? extends Overlay> annotations);

    void updateMapStyle(Style style);
}
