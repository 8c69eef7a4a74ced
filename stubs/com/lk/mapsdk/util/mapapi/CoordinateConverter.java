/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Converts between WGS84 and GCJ02 with the offset that the tree's CoordUtil.fromGCJ02ToWGS84
 * computes (pure Java; CoordUtil's other conversions need the SDK's native library).
 */
package com.lk.mapsdk.util.mapapi;

import com.lk.mapsdk.base.mapapi.model.CoordType;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.util.CoordUtil;

public class CoordinateConverter {

    public static LatLng convert(LatLng latLng, CoordType from, CoordType to) {
        if (latLng == null || from == to) {
            return latLng;
        }
        LatLng offset = CoordUtil.fromGCJ02ToWGS84(latLng);
        // WGS84 -> GCJ02 adds the offset, GCJ02 -> WGS84 takes it away.
        int sign = from == CoordType.WGS84 ? 1 : -1;
        return new LatLng(latLng.latitude + sign * offset.latitude, latLng.longitude + sign * offset.longitude);
    }
}
