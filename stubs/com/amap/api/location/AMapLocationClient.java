// Stand-in for AMap's AMapLocationClient (not served here), written from the app's callers.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * There is no AMap location service here: each start answers the listener once, on the main
 * thread, with a location carrying ERROR_CODE_SERVICE_UNAVAILABLE.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    AMapLocation failed = new AMapLocation("amap");
                    failed.setErrorCode(AMapLocation.ERROR_CODE_SERVICE_UNAVAILABLE);
                    listener.onLocationChanged(failed);
                }
            }
        });
    }

    /** Drops an answer not yet given. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }
}
