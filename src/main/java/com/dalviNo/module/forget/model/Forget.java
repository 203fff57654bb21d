/*
 * Because two calls share this model, both must reply with the bStatus, tMessage and iHttpCode
 * keys. Gson drops any extra key such as tData, since no field maps it.
 */
package com.dalviNo.module.forget.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the forgetpassword and changepassword-for-forget-user calls.
 */
public class Forget {

    /**
     * Boxed: a reply without bStatus leaves null, and if (getBStatus()) would then throw.
     */
    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;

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

}
