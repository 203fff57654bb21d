/*
 * Gson model of the OTP-resend reply, shaped like the other sign-up replies: a status, a message,
 * an HTTP code and a nested Data whose verified value comes from the "verified" key.
 */
package com.dalviNo.module.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResendOtp {

    /**
     * Each field is boxed and stays null when its key is absent from the JSON, so bStatus can be
     * true, false or null.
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

    /**
     * 
     * @return
     *     The bStatus
     */
    public Boolean getbStatus() {
        return bStatus;
    }

    /**
     * 
     * @param bStatus
     *     The bStatus
     */
    public void setbStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    /**
     * 
     * @return
     *     The tData
     */
    public Data gettData() {
        return tData;
    }

    /**
     * 
     * @param tData
     *     The tData
     */
    public void settData(Data tData) {
        this.tData = tData;
    }

    public String gettMessage() {
        return tMessage;
    }

    public void settMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    /**
     * Inner rather than static, so constructing Data directly needs a ResendOtp instance, as in
     * resendOtp.new Data().
     */
    public class Data {

        /**
         * Held as an Integer rather than a boolean, so the JSON value is expected as a number; a
         * missing key leaves it null.
         */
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
