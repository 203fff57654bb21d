/*
 * Gson model of a start-trip response: a status flag, message, HTTP code and a nested TData. It
 * also implements Parcelable so it can be passed between components in an Intent or Bundle. The
 * Parcel constructor rebuilds the four fields in exactly the order that writeToParcel writes them.
 */
package com.dalviNo.module.newnavigation.model.starttrip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStartTrip implements Parcelable {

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
     * No args constructor for use in serialization
     *
     */
    public GetStartTrip() {
    }

    /**
     * readValue restores each boxed field, including null, in the order writeValue wrote it. For
     * tData, the class loader lets the Parcel find TData's CREATOR, which then rebuilds the nested
     * object.
     */
    protected GetStartTrip(Parcel in) {
        bStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tMessage = (String) in.readValue(String.class.getClassLoader());
        iHttpCode = (Long) in.readValue(Long.class.getClassLoader());
        tData = (TData) in.readValue(TData.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel;
     * Parcelable requires it under this exact name.
     */
    public static final Creator<GetStartTrip> CREATOR = new Creator<GetStartTrip>() {
        @Override
        public GetStartTrip createFromParcel(Parcel in) {
            return new GetStartTrip(in);
        }

        @Override
        public GetStartTrip[] newArray(int size) {
            return new GetStartTrip[size];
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
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, so nulls and the nested Parcelable
        // survive. The order of these four writes must stay in step with the reading constructor.
        dest.writeValue(bStatus);
        dest.writeValue(tMessage);
        dest.writeValue(iHttpCode);
        dest.writeValue(tData);
    }

}
