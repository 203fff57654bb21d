/*
 * Parcelable Gson model for a logout reply: status flag, message, HTTP code and a TData payload.
 * The Parcel constructor and writeToParcel must handle the four fields in the same order, because
 * the values are read back by position and not by name.
 */
package com.dalviNo.module.login.model.logout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Logout implements Parcelable {

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("iHttpCode")
    @Expose
    private Long iHttpCode;
    @SerializedName("tData")
    @Expose
    private TData tData;

    /**
     * Reads bStatus, tMessage, iHttpCode and tData in exactly the order writeToParcel writes them,
     * and a mismatch would put values in the wrong fields or cause a ClassCastException.
     */
    protected Logout(Parcel in) {
        bStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tMessage = (String) in.readValue(String.class.getClassLoader());
        iHttpCode = (Long) in.readValue(Long.class.getClassLoader());
        // readValue needs TData's class loader to rebuild the nested Parcelable through its
        // CREATOR.
        tData = (TData) in.readValue(TData.class.getClassLoader());
    }

    public static final Creator<Logout> CREATOR = new Creator<Logout>() {
        @Override
        public Logout createFromParcel(Parcel in) {
            return new Logout(in);
        }

        @Override
        public Logout[] newArray(int size) {
            return new Logout[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue call records a type tag with the value, so null fields also survive the
        // round trip.
        dest.writeValue(bStatus);
        dest.writeValue(tMessage);
        dest.writeValue(iHttpCode);
        dest.writeValue(tData);
    }

    /**
     * No-argument constructor for Gson or manual creation; the Parcel constructor is protected.
     */
    public Logout() {
    }
}
