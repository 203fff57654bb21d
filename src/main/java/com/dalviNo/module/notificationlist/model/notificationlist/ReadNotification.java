/*
 * Gson model of a status response with the same keys as NotificationList, except that tMessages
 * and tData are typed Object, so any JSON shape in those keys is accepted as it arrives.
 */
package com.dalviNo.module.notificationlist.model.notificationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadNotification {

    @SerializedName("iHttpCode")
    @Expose
    private Long iHttpCode;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessages")
    @Expose
    private Object tMessages;
    /**
     * Because the type is Object, Gson turns a JSON object here into a map, an array into a list
     * and a number into a Double.
     */
    @SerializedName("tData")
    @Expose
    private Object tData;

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

    public Object getTMessages() {
        return tMessages;
    }

    public void setTMessages(Object tMessages) {
        this.tMessages = tMessages;
    }

    public Long getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(Long iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public Object getTData() {
        return tData;
    }

    public void setTData(Object tData) {
        this.tData = tData;
    }

}
