/*
 * Gson maps the four JSON keys to these fields through @SerializedName, so a field can be renamed
 * freely but changing an annotation string breaks parsing.
 */
package com.dalviNo.module.editprofilenew.editprofiledetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the edit-user-data call. Its TData is this package's class.
 */
public class EditProfileDetails {

    /**
     * Boxed, so a reply without bStatus gives null rather than false.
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
    /**
     * Null when the reply has no tData key or sends JSON null, so check it before reading the
     * profile fields.
     */
    @SerializedName("tData")
    @Expose
    private TData tData;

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

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }

}
