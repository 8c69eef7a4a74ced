// Stand-in for the Places API's PlaceLikelihood (not served here), written from the app's callers.
package com.google.android.gms.location.places;

public interface PlaceLikelihood {

    Place getPlace();

    float getLikelihood();
}
