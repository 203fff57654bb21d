package com.dalviNo.module.newmap;

/**
 * Driver position under livetripdata/driver/<tripId> in the realtime database, read with
 * getValue(LiveTripLatLngModel.class). The coordinates are decimal strings. The database fills it
 * through the no-argument constructor and the setters.
 */
public class LiveTripLatLngModel {

    private String latitude;
    private String longitude;

    public LiveTripLatLngModel() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
