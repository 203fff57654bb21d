/*
 * Holds the server's reply to a rating submit as parsed by Gson, with each field mapped to its
 * JSON key. The activity reads only bStatus, as the success flag, and tMessage, which it shows to
 * the user.
 */
package com.dalviNo.module.newMyTrip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 Model class for Rate and Review
 **/

public class NewRateAndReviewModel {

    @SerializedName("bStatus")
    @Expose
    public Boolean bStatus;

    @SerializedName("iHttpCode")
    @Expose
    public Integer iHttpCode;

    @SerializedName("tMessage")
    @Expose
    public String tMessage;

    @SerializedName("tData")
    @Expose
    public Data tData;

    public Boolean getbStatus() {
        return bStatus;
    }

    public void setbStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public Integer getiHttpCode() {
        return iHttpCode;
    }

    public void setiHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public String gettMessage() {
        return tMessage;
    }

    public void settMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    public Data gettData() {
        return tData;
    }

    public void settData(Data tData) {
        this.tData = tData;
    }

    /**
     * Has no fields, so anything the server sends under tData is ignored when parsed.
     */
    public class Data {


    }
}
