// Stand-in for the Places API's Place (not served here), written from the app's callers.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    String getId();

    CharSequence getName();

    LatLng getLatLng();
}
