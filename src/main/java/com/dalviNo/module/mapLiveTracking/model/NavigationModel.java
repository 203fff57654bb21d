/*
 * Holds a decoded server response made of a message, a status flag and two nested objects under
 * the keys "DriverDetails" and "geodata". It only has getters and setters and has no Parcel
 * support.
 */
package com.dalviNo.module.mapLiveTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigationModel {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("DriverDetails")
    @Expose
    private Driver driver;

    @SerializedName("geodata")
    @Expose
    private GeoData geoData;

    /**
     * Primitive boolean, so a response without a "status" key leaves this false rather than null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GeoData getGeoData() {
        return geoData;
    }

    public void setGeoData(GeoData geoData) {
        this.geoData = geoData;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
