// Stand-in for AMap's AMapLocation (not served here), written from the app's callers: a located
// position with its address parts, or an error code when locating failed.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** Locating is not possible here: there is no AMap location service. */
    public static final int ERROR_CODE_SERVICE_UNAVAILABLE = 10;

    private int errorCode;
    private String aoiName;
    private String district;
    private String city;
    private String adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorCode == ERROR_CODE_SERVICE_UNAVAILABLE ? "location service not available" : "";
    }

    /**
     * Nothing here sets the address parts, so they stay null, whereas AMap fills them in.
     */
    public String getAoiName() {
        return aoiName;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
