/*
 * Holds one trip's details, decoded by Gson from the JSON keys named in @SerializedName, and lets
 * them pass between Android components inside a Parcel. writeToParcel and the Parcel constructor
 * must stay in step. They handle the seven strings in one fixed order, then a status byte, then a
 * presence byte followed by an optional int for startKm. CREATOR rebuilds instances through that
 * constructor.
 */
package com.dalviNo.module.mapLiveTracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveTrip implements Parcelable {

    @SerializedName("tripId")
    @Expose
    private String tripId;

    @SerializedName("pickupLocation")
    @Expose
    private String pickupLocation;

    @SerializedName("dropLocation")
    @Expose
    private String dropLocation;

    @SerializedName("driverFullName")
    @Expose
    private String driverFullName;

    @SerializedName("driverContactNo")
    @Expose
    private String driverContactNo;

    @SerializedName("carNo")
    @Expose
    private String carNo;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    /**
     * Boxed Boolean, so an absent or null JSON value stays null; the parcel encoding keeps null
     * distinct from false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * An Integer here, while TripsDetail keeps its start reading as a Double.
     */
    @SerializedName("startKm")
    @Expose
    private Integer startKm;

    /**
     * No-argument constructor that Gson can use; every field stays null until it is set or filled
     * from JSON.
     */
    public LiveTrip() {

    }

    public LiveTrip(Parcel in) {
        tripId = in.readString();
        pickupLocation = in.readString();
        dropLocation = in.readString();
        driverFullName = in.readString();
        driverContactNo = in.readString();
        carNo = in.readString();
        startDate = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte statusVal = in.readByte();
        // The write side sends 2 for false, so statusVal == 1 is false and status becomes
        // Boolean.FALSE; a byte of 1 gives Boolean.TRUE.
        status = statusVal == 0 ? null : Boolean.valueOf(statusVal == 1);
        // A bare int cannot carry null, so a leading presence byte decides whether an int follows;
        // it must match the byte written in writeToParcel.
        if (in.readByte() == 0) {
            startKm = null;
        } else {
            startKm = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripId);
        dest.writeString(pickupLocation);
        dest.writeString(dropLocation);
        dest.writeString(driverFullName);
        dest.writeString(driverContactNo);
        dest.writeString(carNo);
        dest.writeString(startDate);
        // Nested ternary: null gives 0, true gives 1, false gives 2. Zero stays reserved for null,
        // so the reader can tell unset apart from false.
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        if (startKm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(startKm);
        }
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so the contents mask is 0.
        return 0;
    }

    /**
     * Android's Parcelable machinery looks up this public static CREATOR field by name to rebuild
     * LiveTrip objects from a Parcel.
     */
    public static final Creator<LiveTrip> CREATOR = new Creator<LiveTrip>() {
        @Override
        public LiveTrip createFromParcel(Parcel in) {
            return new LiveTrip(in);
        }

        @Override
        public LiveTrip[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new LiveTrip[size];
        }
    };

    public String getDriverContactNo() {
        return driverContactNo;
    }

    public void setDriverContactNo(String driverContactNo) {
        this.driverContactNo = driverContactNo;
    }

    public String getDriverFullName() {
        return driverFullName;
    }

    public void setDriverFullName(String driverFullName) {
        this.driverFullName = driverFullName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getStartKm() {
        return startKm;
    }

    public void setStartKm(Integer startKm) {
        this.startKm = startKm;
    }

}
