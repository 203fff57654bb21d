/*
 * Holds one trip's details, including the car, the driver, the pickup and drop locations, the trip
 * ID, the journey date, the trip type and the tenant name, as Gson maps them from JSON through the
 * @SerializedName keys. Instances sit in the rate-review TData list; each is written through
 * writeToParcel and rebuilt through CREATOR and the Parcel constructor. The ten fields travel as a
 * fixed sequence of seven strings, then journeyDate and tripType as Longs, then tenantName, and
 * both parcel methods must keep that sequence.
 */
package com.dalviNo.module.newMyTrip.model.ratereview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripDetail implements Parcelable
{

    @SerializedName("carName")
    @Expose
    private String carName;
    @SerializedName("driverFullName")
    @Expose
    private String driverFullName;
    @SerializedName("driverContactNo")
    @Expose
    private String driverContactNo;
    @SerializedName("pickUpLocation")
    @Expose
    private String pickUpLocation;
    @SerializedName("tripID")
    @Expose
    private String tripID;
    @SerializedName("carNumber")
    @Expose
    private String carNumber;
    @SerializedName("dropLocation")
    @Expose
    private String dropLocation;
    /**
     * Kept as the raw Long from the JSON; nothing in this class converts or checks it.
     */
    @SerializedName("journeyDate")
    @Expose
    private Long journeyDate;
    /**
     * A boxed Long like journeyDate, which stays null if the JSON omits the key.
     */
    @SerializedName("tripType")
    @Expose
    private Long tripType;
    @SerializedName("tenantName")
    @Expose
    private String tenantName;
    /**
     * The rate-review TData's readList uses this creator, through the TripDetail class loader, to
     * rebuild each list entry.
     */
    public static final Parcelable.Creator<TripDetail> CREATOR = new Creator<TripDetail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TripDetail createFromParcel(Parcel in) {
            return new TripDetail(in);
        }

        public TripDetail[] newArray(int size) {
            return (new TripDetail[size]);
        }

    }
            ;

    /**
     * Reads the ten values by position. A new field needs its read placed here at the same
     * position as its write in writeToParcel; otherwise later fields shift, and the casts fail or
     * pick up the wrong strings.
     */
    protected TripDetail(Parcel in) {
        this.carName = ((String) in.readValue((String.class.getClassLoader())));
        this.driverFullName = ((String) in.readValue((String.class.getClassLoader())));
        this.driverContactNo = ((String) in.readValue((String.class.getClassLoader())));
        this.pickUpLocation = ((String) in.readValue((String.class.getClassLoader())));
        this.tripID = ((String) in.readValue((String.class.getClassLoader())));
        this.carNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.dropLocation = ((String) in.readValue((String.class.getClassLoader())));
        // These two reads cast to Long because writeValue tagged the values as longs; a null field
        // is tagged as null and comes back null.
        this.journeyDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.tripType = ((Long) in.readValue((Long.class.getClassLoader())));
        this.tenantName = ((String) in.readValue((String.class.getClassLoader())));
    }

    public TripDetail() {
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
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

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getTripID() {
        return tripID;
    }

    public void setTripID(String tripID) {
        this.tripID = tripID;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public Long getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(Long journeyDate) {
        this.journeyDate = journeyDate;
    }

    public Long getTripType() {
        return tripType;
    }

    public void setTripType(Long tripType) {
        this.tripType = tripType;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    /**
     * Each writeValue records a type tag ahead of the value, so null strings or Longs survive the
     * round trip as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(carName);
        dest.writeValue(driverFullName);
        dest.writeValue(driverContactNo);
        dest.writeValue(pickUpLocation);
        dest.writeValue(tripID);
        dest.writeValue(carNumber);
        dest.writeValue(dropLocation);
        dest.writeValue(journeyDate);
        dest.writeValue(tripType);
        dest.writeValue(tenantName);
    }

    public int describeContents() {
        return 0;
    }

}
