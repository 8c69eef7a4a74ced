/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the coordinate systems the app names.
 */
package com.lk.mapsdk.base.mapapi.model;

public enum CoordType {
    WGS84,
    GCJ02
}
