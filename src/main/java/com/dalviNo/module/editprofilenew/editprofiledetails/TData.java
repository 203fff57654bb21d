/*
 * Gson fills this profile from the tData object of an EditProfileDetails reply, key by key; any
 * key the server leaves out stays null.
 */
package com.dalviNo.module.editprofilenew.editprofiledetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile. The verify flags are unboxed by the caller, so the server must send
 * them.
 */
public class TData {

    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("contactNo")
    @Expose
    private String contactNo;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    /**
     * The key is spelled "varifyStatusEmail" and must match the server's JSON exactly, otherwise
     * Gson leaves the field null.
     */
    @SerializedName("varifyStatusEmail")
    @Expose
    private Boolean varifyStatusEmail;
    /**
     * The same "varify" spelling applies to the mobile flag's key.
     */
    @SerializedName("varifyStatusMobile")
    @Expose
    private Boolean varifyStatusMobile;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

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

    /**
     * Returns the boxed value; a caller that wants false for a missing flag can compare with
     * Boolean.TRUE instead of unboxing.
     */
    public Boolean getVarifyStatusEmail() {
        return varifyStatusEmail;
    }

    public void setVarifyStatusEmail(Boolean varifyStatusEmail) {
        this.varifyStatusEmail = varifyStatusEmail;
    }

    public Boolean getVarifyStatusMobile() {
        return varifyStatusMobile;
    }

    public void setVarifyStatusMobile(Boolean varifyStatusMobile) {
        this.varifyStatusMobile = varifyStatusMobile;
    }

}
