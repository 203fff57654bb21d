/*
 * One tenant in a car search result, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same order: a
 * presence byte and an optional int for tenantId, then companyName, then avgRating.
 * availableToCity and availableCars are read from JSON but are not written to the parcel, so a
 * copy rebuilt from a Parcel has both lists null.
 */
package com.dalviNo.module.prebooking.model.searchcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TDatum implements Parcelable {

    @SerializedName("availableToCity")
    @Expose
    private List<String> availableToCity = null;
    @SerializedName("tenantId")
    @Expose
    private Integer tenantId;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    /**
     * A primitive double, so a missing avgRating key leaves 0.0 rather than null.
     */
    @SerializedName("avgRating")
    @Expose
    private double avgRating;
    @SerializedName("availableCars")
    @Expose
    private ArrayList<AvailableCar> availableCars = null;

    protected TDatum(Parcel in) {
        // The leading byte tells whether tenantId was null: 0 means null with no int following,
        // anything else means an int follows. For example, tenantId 7 is written as byte 1 then
        // int 7, and read back the same way.
        if (in.readByte() == 0) {
            tenantId = null;
        } else {
            tenantId = in.readInt();
        }
        companyName = in.readString();
        avgRating = in.readDouble();
    }

    public static final Creator<TDatum> CREATOR = new Creator<TDatum>() {
        @Override
        public TDatum createFromParcel(Parcel in) {
            return new TDatum(in);
        }

        @Override
        public TDatum[] newArray(int size) {
            return new TDatum[size];
        }
    };

    public List<String> getAvailableToCity() {
        return availableToCity;
    }

    public void setAvailableToCity(List<String> availableToCity) {
        this.availableToCity = availableToCity;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    public ArrayList<AvailableCar> getAvailableCars() {
        return availableCars;
    }

    public void setAvailableCars(ArrayList<AvailableCar> availableCars) {
        this.availableCars = availableCars;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tenantId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tenantId);
        }
        dest.writeString(companyName);
        dest.writeDouble(avgRating);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
