/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.base.platform.mapapi.util;

public class VersionInfo {

    public static String getBaseKitName() {
        return "lkmapsdk_base";
    }
}
