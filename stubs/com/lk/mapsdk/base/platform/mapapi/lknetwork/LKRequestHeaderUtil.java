/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * The app configures no key for the SDK and none is made here, so both values are empty.
 */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public class LKRequestHeaderUtil {

    public static String getMapSDKApiKey() {
        return "";
    }

    public static String getMD5Digest() {
        return "";
    }
}
