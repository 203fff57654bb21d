/*
 * Gson model for the car-type response, reading the keys bStatus, iHttpCode, message and tData;
 * the car type names sit one level down, in TData's list.
 */
package com.dalviNo.module.prebooking.model.carType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarTypeModel {

    @SerializedName("tData")
    @Expose
    private TData tData;
    /**
     * Boxed types stay null when the key is missing from the JSON, so unboxing getIHttpCode() or
     * getBStatus() into int or boolean throws on such a response.
     */
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;

    public Boolean getBStatus() {
        return bStatus;
    }

    public void setBStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public Integer getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }
}
