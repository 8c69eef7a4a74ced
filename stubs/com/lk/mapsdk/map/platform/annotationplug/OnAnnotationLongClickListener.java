/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.annotationplug;

public interface OnAnnotationLongClickListener<T extends Overlay> {

    void onOverlayLongClick(T overlay);
}
