/*
 * Gson model for a login reply: a status flag, HTTP code, message text and a nested TData holding
 * the user's details and an OTP-verified value. Each @SerializedName maps a field to its JSON key,
 * so renaming a field in Java leaves parsing unchanged, while changing the key string breaks it.
 */
package com.dalviNo.module.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;

    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;

    @SerializedName("tMessage")
    @Expose
    private String tMessage;

    @SerializedName("tData")
    @Expose
    private TData tData;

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

    public TData gettData() {
        return tData;
    }

    public void settData(TData tData) {
        this.tData = tData;
    }


    /**
     * TData is a non-static inner class, so Java code creating one by hand needs an enclosing
     * Login, for example login.new TData().
     */
    public class TData {

        @SerializedName("userDetails")
        @Expose
        private UserDetails userDetails;

        /**
         * This is an Integer rather than a boolean, and it stays null when the reply has no
         * otpVerified key, so callers must null-check before unboxing.
         */
        @SerializedName("otpVerified")
        @Expose
        private Integer otpVerified;

        public UserDetails getUserDetails() {
            return userDetails;
        }

        public void setUserDetails(UserDetails userDetails) {
            this.userDetails = userDetails;
        }

        public Integer getOtpVerified() {
            return otpVerified;
        }

        public void setOtpVerified(Integer otpVerified) {
            this.otpVerified = otpVerified;
        }

    }
}
