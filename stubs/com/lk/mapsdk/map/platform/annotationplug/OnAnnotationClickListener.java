/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.annotationplug;

public interface OnAnnotationClickListener<T extends Overlay> {

    void onOverlayClick(T overlay);
}
