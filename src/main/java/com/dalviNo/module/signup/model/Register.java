/*
 * Gson model of the sign-up reply: a status flag, a message, an HTTP code and a nested Data object
 * holding otpVerifiedCode, each read from the JSON key named in its SerializedName annotation.
 */
package com.dalviNo.module.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Register {

    /**
     * Boxed types are used throughout, so a key missing from the JSON leaves its field null rather
     * than false or 0; callers must null-check before unboxing.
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
    @SerializedName("tData")
    @Expose
    private Data tData;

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

    public Data gettData() {
        return tData;
    }

    public void settData(Data tData) {
        this.tData = tData;
    }

    /**
     * Non-static inner class, so code that builds one by hand needs an enclosing instance, as in
     * register.new Data().
     */
    public class Data {

        @SerializedName("otpVerifiedCode")
        @Expose
        private Integer otpVerifiedCode;

        public Integer getOtpVerifiedCode() {
            return otpVerifiedCode;
        }

        public void setOtpVerifiedCode(Integer otpVerifiedCode) {
            this.otpVerifiedCode = otpVerifiedCode;
        }

    }
}
