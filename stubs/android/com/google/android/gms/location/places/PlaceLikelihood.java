// Stand-in for the old Play services Places API com.google.android.gms.location.places.PlaceLikelihood (not served).
package com.google.android.gms.location.places;

public final class PlaceLikelihood {
    private final Place place;

    PlaceLikelihood(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
