/*
 * Gson fills the three strings by their JSON keys; any key the reply omits leaves its field null,
 * so callers storing them should guard for null.
 */
package com.dalviNo.module.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user block of a login response.
 */
public class UserDetails {

    /**
     * Kept as a String, so leading zeros or a '+' prefix in the number survive parsing.
     */
    @SerializedName("contactNo")
    @Expose
    private String contactNo;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("fullName")
    @Expose
    private String fullName;

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
