/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.annotationplug;

public interface OnAnnotationDragListener<T extends Overlay> {

    void onOverlayDragStarted(T overlay);

    void onOverlayDraging(T overlay);

    void onOverlayDragFinished(T overlay);
}
