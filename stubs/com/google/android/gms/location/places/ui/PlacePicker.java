// Stand-in for the Places API's PlacePicker (not served here), written from the app's callers.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

/**
 * There is no place picker here: building its Intent reports Google Play services as not
 * available, so no picked place ever comes back.
 */
public class PlacePicker {

    public static class IntentBuilder {

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // The Places API's builder returns an Intent for the picker activity, but this one
            // throws on every call, on any device.
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }

    /** The place in a picker's result; as no picker runs here, there is none. */
    public static Place getPlace(Context context, Intent data) {
        return null;
    }
}
