/*
 * Holds the response of a trip submission as parsed by Gson: status flag, message, HTTP code and a
 * tData object; unlike the other response models it is not Parcelable.
 */
package com.dalviNo.module.emptycab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveTripSubmitModel {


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

    public Boolean getbStatus() {
        return bStatus;
    }

    public void setbStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public String gettMessage() {
        return tMessage;
    }

    public void settMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    public Integer getiHttpCode() {
        return iHttpCode;
    }

    public void setiHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }


    public TData gettData() {
        return tData;
    }

    public void settData(TData tData) {
        this.tData = tData;
    }

    /**
     * TData declares no fields, so a parsed tData carries no values and only shows whether the key
     * was present.
     */
    public class TData {


    }
}
