/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public interface LKNetWorkCallback<T> {

    void onSuccess(T result);

    void onFailed(LKNetWorkError error);
}
