// Stand-in for the old Play services Places API com.google.android.gms.location.places.PlaceLikelihoodBuffer (not served): the places that may be where the device is.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class PlaceLikelihoodBuffer implements Result, Releasable {
    private final Status status;
    private final List<PlaceLikelihood> likelihoods;

    PlaceLikelihoodBuffer(Status status, List<PlaceLikelihood> likelihoods) {
        this.status = status;
        this.likelihoods = new ArrayList<>(likelihoods);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Throws IndexOutOfBoundsException past the end, and so for every index once released.
     */
    public PlaceLikelihood get(int index) {
        return likelihoods.get(index);
    }

    @Override
    public void release() {
        likelihoods.clear();
    }
}
