/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.base.platform.mapapi.lksocket;

public interface LKSocketListener {

    void onSocketConnected();

    void onSocketDisconnected();
}
