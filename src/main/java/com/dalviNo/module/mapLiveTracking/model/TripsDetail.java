/*
 * Carries trip details decoded by Gson and passed through Android Parcels. It resembles LiveTrip
 * but has a Double start reading and no status field. The Parcel constructor and writeToParcel
 * share one field order, and CREATOR calls that constructor when the framework unmarshals an
 * instance.
 */
package com.dalviNo.module.mapLiveTracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripsDetail implements Parcelable {

    @SerializedName("tripId")
    @Expose
    private String tripId;

    /**
     * The JSON key here is "pickUpLocation" with a capital U, unlike LiveTrip's "pickupLocation".
     * A payload using the other spelling leaves this field null.
     */
    @SerializedName("pickUpLocation")
    @Expose
    private String pickUpLocation;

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

    /**
     * Boxed Double, so a missing value stays null. The parcel code stores it with writeValue,
     * which records a type tag before the number, instead of a manual presence byte.
     */
    @SerializedName("startKm")
    @Expose
    private Double startKm;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    /**
     * No-argument constructor that Gson can use to create an instance before filling it; all
     * fields start null.
     */
    public TripsDetail() {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them. A change to either method must
     * be mirrored in the other, or later fields get misassigned.
     */
    public TripsDetail(Parcel in) {
        tripId = in.readString();
        pickUpLocation = in.readString();
        dropLocation = in.readString();
        driverFullName = in.readString();
        driverContactNo = in.readString();
        carNo = in.readString();
        // readValue returns Object, so this cast relies on writeToParcel having put a Double or
        // null at this position. A null is read back as null and the cast still succeeds.
        startKm = (Double) in.readValue(Double.class.getClassLoader());
        startDate = in.readString();
    }

    /**
     * The Parcelable framework requires this static field by name to recreate TripsDetail objects
     * from a Parcel.
     */
    public static final Creator<TripsDetail> CREATOR = new Creator<TripsDetail>() {
        @Override
        public TripsDetail createFromParcel(Parcel in) {
            return new TripsDetail(in);
        }

        @Override
        public TripsDetail[] newArray(int size) {
            return new TripsDetail[size];
        }
    };

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public String getDriverFullName() {
        return driverFullName;
    }

    public void setDriverFullName(String driverFullName) {
        this.driverFullName = driverFullName;
    }

    public String getDriverContactNo() {
        return driverContactNo;
    }

    public void setDriverContactNo(String driverContactNo) {
        this.driverContactNo = driverContactNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public Double getStartKm() {
        return startKm;
    }

    public void setStartKm(Double startKm) {
        this.startKm = startKm;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * This write order sets the read order in the Parcel constructor. writeString and writeValue
     * accept null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripId);
        dest.writeString(pickUpLocation);
        dest.writeString(dropLocation);
        dest.writeString(driverFullName);
        dest.writeString(driverContactNo);
        dest.writeString(carNo);
        dest.writeValue(startKm);
        dest.writeString(startDate);
    }
}
