// Stand-in for AMap's AMapLocationListener (not served here), written from the app's callers.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
