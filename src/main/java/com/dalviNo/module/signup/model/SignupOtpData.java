/*
 * Standalone Gson model holding only the numeric verified value, the same shape as the Data
 * classes nested in SignupOtp and ResendOtp; an absent key leaves it null.
 */
package com.dalviNo.module.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupOtpData {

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
