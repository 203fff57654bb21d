/*
 * Holds one entry of a car search result as filled by Gson from the key in each @SerializedName:
 * origin and destination names and coordinate strings, car name, number and type, seat counts,
 * pricePerSear and a numeric pickupDate. Entries travel inside CarModel's list and are parcelled
 * field by field. The Parcel constructor and writeToParcel must list the same fields in the same
 * order, or every later field would be read from the wrong bytes.
 */
package com.dalviNo.module.emptycab.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarModelData implements Parcelable {

    /**
     * Kept as a String, so Gson accepts it whether the JSON holds text or a number, and callers
     * must parse it before doing arithmetic.
     */
    @SerializedName("pricePerSear")
    @Expose
    private String pricePerSear;
    /**
     * The JSON keys Tolocation and Tolatlong start with a capital letter. The annotation maps them
     * to lower-case field names, so a field may be renamed without affecting parsing, but the key
     * string must match the server's exact casing.
     */
    @SerializedName("Tolocation")
    @Expose
    private String tolocation;
    @SerializedName("bookedSeat")
    @Expose
    private Integer bookedSeat;
    @SerializedName("carName")
    @Expose
    private String carName;
    @SerializedName("availableSeat")
    @Expose
    private Integer availableSeat;
    @SerializedName("tripID")
    @Expose
    private String tripID;
    @SerializedName("fromlatlong")
    @Expose
    private String fromlatlong;
    @SerializedName("carNumber")
    @Expose
    private String carNumber;
    @SerializedName("Tolatlong")
    @Expose
    private String tolatlong;
    @SerializedName("carType")
    @Expose
    private String carType;
    @SerializedName("toName")
    @Expose
    private String toName;
    /**
     * Boxed Long so a missing pickupDate stays null instead of becoming 0; the parcel code keeps
     * that distinction with a presence byte.
     */
    @SerializedName("pickupDate")
    @Expose
    private Long pickupDate;
    @SerializedName("fromLocation")
    @Expose
    private String fromLocation;
    /**
     * seatingCapacity is a String while availableSeat and bookedSeat are Integers, so comparing
     * them needs a parse first.
     */
    @SerializedName("seatingCapacity")
    @Expose
    private String seatingCapacity;

    public String getPricePerSear() {
        return pricePerSear;
    }

    public void setPricePerSear(String pricePerSear) {
        this.pricePerSear = pricePerSear;
    }

    public String getTolocation() {
        return tolocation;
    }

    public void setTolocation(String tolocation) {
        this.tolocation = tolocation;
    }

    public Integer getBookedSeat() {
        return bookedSeat;
    }

    public void setBookedSeat(Integer bookedSeat) {
        this.bookedSeat = bookedSeat;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getAvailableSeat() {
        return availableSeat;
    }

    public void setAvailableSeat(Integer availableSeat) {
        this.availableSeat = availableSeat;
    }

    public String getTripID() {
        return tripID;
    }

    public void setTripID(String tripID) {
        this.tripID = tripID;
    }

    public String getFromlatlong() {
        return fromlatlong;
    }

    public void setFromlatlong(String fromlatlong) {
        this.fromlatlong = fromlatlong;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getTolatlong() {
        return tolatlong;
    }

    public void setTolatlong(String tolatlong) {
        this.tolatlong = tolatlong;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public Long getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Long pickupDate) {
        this.pickupDate = pickupDate;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getSeatingCapacity() {
        return seatingCapacity;
    }

    public void setSeatingCapacity(String seatingCapacity) {
        this.seatingCapacity = seatingCapacity;
    }

    protected CarModelData(Parcel in) {
        pricePerSear = in.readString();
        tolocation = in.readString();
        // Each boxed number is preceded by a presence byte: 0x00 means null and nothing follows;
        // otherwise the value follows, e.g. bookedSeat 2 is read as 0x01 and then int 2.
        if (in.readByte() == 0x00) {
            bookedSeat = null;
        } else {
            bookedSeat = in.readInt();
        }
        carName = in.readString();
        if (in.readByte() == 0x00) {
            availableSeat = null;
        } else {
            availableSeat = in.readInt();
        }
        tripID = in.readString();
        fromlatlong = in.readString();
        carNumber = in.readString();
        tolatlong = in.readString();
        carType = in.readString();
        toName = in.readString();
        // pickupDate is read with readLong to match writeLong; reading it as an int would take too
        // few bytes and shift every field after it.
        if (in.readByte() == 0x00) {
            pickupDate = null;
        } else {
            pickupDate = in.readLong();
        }
        fromLocation = in.readString();
        seatingCapacity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the Parcel constructor: two strings, the bookedSeat flag, carName,
        // the availableSeat flag, six strings, the pickupDate flag and two strings.
        dest.writeString(pricePerSear);
        dest.writeString(tolocation);
        if (bookedSeat == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(bookedSeat);
        }
        dest.writeString(carName);
        if (availableSeat == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(availableSeat);
        }
        dest.writeString(tripID);
        dest.writeString(fromlatlong);
        dest.writeString(carNumber);
        dest.writeString(tolatlong);
        dest.writeString(carType);
        dest.writeString(toName);
        if (pickupDate == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(pickupDate);
        }
        dest.writeString(fromLocation);
        dest.writeString(seatingCapacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarModelData> CREATOR = new Creator<CarModelData>() {
        @Override
        public CarModelData createFromParcel(Parcel in) {
            return new CarModelData(in);
        }

        @Override
        public CarModelData[] newArray(int size) {
            return new CarModelData[size];
        }
    };
}
