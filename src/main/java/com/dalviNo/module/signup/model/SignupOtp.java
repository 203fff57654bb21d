/*
 * Gson model of the reply to OTP submission during sign-up: a status flag, a message, an HTTP code
 * and a nested Data with a numeric verified field.
 */
package com.dalviNo.module.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupOtp {
    /**
     * JSON keys come from SerializedName, so the Java names can be renamed freely while the
     * annotation strings must match the response keys exactly.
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
     * Same shape as SignupOtpData, but as a non-static inner class it needs an enclosing SignupOtp
     * instance when built by hand.
     */
    public class Data {

        @SerializedName("verified")
        @Expose
        private Integer verified;

        /**
         * 
         * @return
         *     The verified
         */
        public Integer getVerified() {
            return verified;
        }

        /**
         * 
         * @param verified
         *     The verified
         */
        public void setVerified(Integer verified) {
            this.verified = verified;
        }

    }
}
