/*
 * Holds the status flag, HTTP code and message of an API reply. Gson fills each field from the
 * JSON key named in its @SerializedName, and @Expose marks it for Gson setups that need that
 * annotation. Fields are boxed, so a missing key leaves null rather than false or 0.
 */
package com.dalviNo.data.apiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectResponse {
    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;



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

    public String getTMessage() {
        return tMessage;
    }

    public void setTMessage(String tMessage) {
        this.tMessage = tMessage;
    }

}
