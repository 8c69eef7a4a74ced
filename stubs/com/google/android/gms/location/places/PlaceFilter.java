// Stand-in for the Places API's PlaceFilter (not served here), written from the app's callers,
// which pass none (null).
package com.google.android.gms.location.places;

public final class PlaceFilter {

    /**
     * Private here, so callers can pass only null; the Places API's PlaceFilter can be
     * constructed.
     */
    private PlaceFilter() {
    }
}
