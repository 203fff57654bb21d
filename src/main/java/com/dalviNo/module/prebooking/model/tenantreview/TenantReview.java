/*
 * Gson model for the tenant review response. Unlike the car-type response, the text arrives under
 * tMessage, and the payload uses the TData class from this package, not the car-type one.
 */
package com.dalviNo.module.prebooking.model.tenantreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TenantReview {

    @SerializedName("tData")
    @Expose
    private TData tData;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;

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

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }

    /**
     * These accessors keep the lowercase t (gettMessage, settMessage), unlike the other getters
     * here, so callers must use these exact names.
     */
    public String gettMessage() {
        return tMessage;
    }

    public void settMessage(String tMessage) {
        this.tMessage = tMessage;
    }
}
