/*
 * Gson model of an API reply holding a status flag, a message, an HTTP code and a data object.
 * Each field is filled from the JSON key named in its @SerializedName, and @Expose keeps it in
 * when Gson is set to honour that annotation. Plain getters and setters give access to the fields.
 */
package com.dalviNo.module.editprofilenew.otpforphone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpForPhoneUpdate {
    @SerializedName("bStatus")
    @Expose
    private boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("iHttpCode")
    @Expose
    private int iHttpCode;
    @SerializedName("tData")
    @Expose
    private TData tData;

    public boolean isBStatus() {
        return bStatus;
    }

    public void setBStatus(boolean bStatus) {
        this.bStatus = bStatus;
    }

    public String getTMessage() {
        return tMessage;
    }

    public void setTMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    public int getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(int iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }
}
