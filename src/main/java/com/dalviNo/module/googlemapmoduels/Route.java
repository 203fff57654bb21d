/*
 * Holds one route's distance, duration, start and end addresses and coordinates, plus the points
 * along its path.
 */
package com.dalviNo.module.googlemapmoduels;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Route {
    public Distance distance;
    public Duration duration;
    public String endAddress;
    public LatLng endLocation;
    public String startAddress;
    public LatLng startLocation;

    public List<LatLng> points;
}
