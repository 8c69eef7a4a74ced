// Stand-in for the Places API's PlaceLikelihoodBuffer (not served here), written from the app's
// callers: the places where the device probably is, with the status of the query.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaceLikelihoodBuffer implements Result, Iterable<PlaceLikelihood> {

    private final Status status;
    /**
     * Nothing adds to this list, so every buffer here is empty, where the Places API's buffer
     * holds the detected places.
     */
    private final List<PlaceLikelihood> likelihoods = new ArrayList<>();

    PlaceLikelihoodBuffer(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public int getCount() {
        return likelihoods.size();
    }

    public PlaceLikelihood get(int index) {
        return likelihoods.get(index);
    }

    @Override
    public Iterator<PlaceLikelihood> iterator() {
        return likelihoods.iterator();
    }

    public void release() {
        likelihoods.clear();
    }
}
