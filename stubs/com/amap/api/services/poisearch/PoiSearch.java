// Stand-in for AMap search's PoiSearch (not served here), written from the app's callers.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * There is no AMap search service here: a search around a point answers, on the main thread, with
 * that point itself as the one place found (titled by its coordinates); without a bound it finds
 * none and answers SERVICE_UNAVAILABLE.
 */
public class PoiSearch {

    static final int SUCCESS = AMapException.CODE_AMAP_SUCCESS;
    static final int SERVICE_UNAVAILABLE = 1804;

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        /**
         * Keyword, types and city are ignored, so a keyword search without a bound always fails
         * here, whereas AMap would search by the keyword.
         */
        public Query(String keyword, String types, String city) {
        }

        public void setPageSize(int size) {
        }

        public void setPageNum(int num) {
        }
    }

    public static class SearchBound {

        final LatLonPoint center;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
        }
    }

    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers after the caller's current work, so a listener set just after this call hears it. */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                ArrayList<PoiItem> pois = new ArrayList<>();
                if (bound == null) {
                    listener.onPoiSearched(new PoiResult(pois), SERVICE_UNAVAILABLE);
                    return;
                }
                LatLonPoint c = bound.center;
                pois.add(new PoiItem("", c, String.format(Locale.US, "%.5f, %.5f", c.getLatitude(), c.getLongitude()), ""));
                listener.onPoiSearched(new PoiResult(pois), SUCCESS);
            }
        });
    }
}
