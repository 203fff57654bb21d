/*
 * Holds a Gson-mapped response envelope with a status flag, a message, an HTTP code and a TData
 * payload of cancellation suggestions. It is Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: bStatus,
 * tMessage, iHttpCode, tData.
 */
package com.dalviNo.module.newMyTrip.model.cancelsuggestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelSuggestion implements Parcelable {

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("tData")
    @Expose
    private TData tData;

    /**
     * No-argument constructor; every field stays null until it is set or filled from JSON.
     */
    public CancelSuggestion() {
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

    public Integer getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }

    /**
     * readValue gives back null for any value written as null, so each boxed field keeps its
     * nullability across the parcel; tData is rebuilt through its own CREATOR using TData's class
     * loader.
     */
    protected CancelSuggestion(Parcel in) {
        bStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tMessage = (String) in.readValue(String.class.getClassLoader());
        iHttpCode = (Integer) in.readValue(Integer.class.getClassLoader());
        tData = (TData) in.readValue(TData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bStatus);
        dest.writeValue(tMessage);
        dest.writeValue(iHttpCode);
        dest.writeValue(tData);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Creator<CancelSuggestion> CREATOR = new Creator<CancelSuggestion>() {
        @Override
        public CancelSuggestion createFromParcel(Parcel in) {
            return new CancelSuggestion(in);
        }

        @Override
        public CancelSuggestion[] newArray(int size) {
            return new CancelSuggestion[size];
        }
    };
}
