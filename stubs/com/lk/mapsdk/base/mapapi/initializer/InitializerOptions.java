/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the settings handed to SDKInitializer.
 */
package com.lk.mapsdk.base.mapapi.initializer;

import com.lk.mapsdk.base.mapapi.model.CoordType;

public class InitializerOptions {

    public boolean httpsEnable = true;
    public CoordType coordType = CoordType.GCJ02;

    public void setHttpsEnable(boolean httpsEnable) {
        this.httpsEnable = httpsEnable;
    }

    public boolean isHttpsEnable() {
        return httpsEnable;
    }

    public void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public CoordType getCoordType() {
        return coordType;
    }
}
