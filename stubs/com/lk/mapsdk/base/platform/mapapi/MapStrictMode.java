/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * a violation is logged.
 */
package com.lk.mapsdk.base.platform.mapapi;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;

public class MapStrictMode {

    public static void strictModeViolation(Throwable throwable) {
        LKMapSDKLog.dforce("MapStrictMode", String.valueOf(throwable.getMessage()), throwable);
    }
}
