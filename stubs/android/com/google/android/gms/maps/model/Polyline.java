// Stand-in for Google Maps SDK com.google.android.gms.maps.model.Polyline (not served here): a line kept as a plain list of points.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private List<LatLng> points;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    /**
     * The list is copied, so later changes to the caller's list do not move the line.
     */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
