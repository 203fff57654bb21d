/*
 * Holds the response envelope for unrated ended trips: a status flag, a message, an HTTP code and
 * a TData payload holding a list of TripDetail entries. Gson maps it from JSON and it is passed as
 * a Parcelable. Unlike the payment envelopes, iHttpCode is a Long here, so the getter, the setter
 * and the parcel code all use Long.
 */
package com.dalviNo.module.newMyTrip.model.ratereview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUnratedEndTrips implements Parcelable
{

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    /**
     * Gson fills this boxed Long from a JSON number and leaves it null when the key is absent.
     */
    @SerializedName("iHttpCode")
    @Expose
    private Long iHttpCode;
    @SerializedName("tData")
    @Expose
    private TData tData;
    public static final Parcelable.Creator<GetUnratedEndTrips> CREATOR = new Creator<GetUnratedEndTrips>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetUnratedEndTrips createFromParcel(Parcel in) {
            return new GetUnratedEndTrips(in);
        }

        public GetUnratedEndTrips[] newArray(int size) {
            return (new GetUnratedEndTrips[size]);
        }

    }
            ;

    protected GetUnratedEndTrips(Parcel in) {
        this.bStatus = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.tMessage = ((String) in.readValue((String.class.getClassLoader())));
        // Must cast to Long: writeValue tags a Long as a long, and readValue returns a Long that
        // would fail an Integer cast.
        this.iHttpCode = ((Long) in.readValue((Long.class.getClassLoader())));
        this.tData = ((TData) in.readValue((TData.class.getClassLoader())));
    }

    public GetUnratedEndTrips() {
    }

    public Boolean getBStatus() {
        return bStatus;
    }

    public void setBStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public String getTMessage() {
        return tMessage;
    }

    public void setTMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    public Long getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(Long iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }

    /**
     * Uses the same four-field order as the Parcel constructor; writing tData includes its whole
     * trip list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bStatus);
        dest.writeValue(tMessage);
        dest.writeValue(iHttpCode);
        dest.writeValue(tData);
    }

    public int describeContents() {
        return 0;
    }

}
