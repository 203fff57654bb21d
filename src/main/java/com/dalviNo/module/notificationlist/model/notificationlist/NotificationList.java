/*
 * Gson model of the envelope for a notification list response: a status flag, two message strings,
 * a numeric HTTP code and, in tData, the NotificationData items that NotificationAdapter shows.
 */
package com.dalviNo.module.notificationlist.model.notificationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList {

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("tMessages")
    @Expose
    private String tMessages;
    @SerializedName("iHttpCode")
    @Expose
    private Long iHttpCode;
    /**
     * Starts as null and stays null when the response has no tData key, so anyone reading getTData
     * must handle null as well as an empty list.
     */
    @SerializedName("tData")
    @Expose
    private List<NotificationData> tData = null;

    /**
     * Getters capitalise the field's first letter, which gives getBStatus and getTMessage.
     */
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

    public String getTMessages() {
        return tMessages;
    }

    public void setTMessages(String tMessages) {
        this.tMessages = tMessages;
    }

    public Long getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(Long iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public List<NotificationData> getTData() {
        return tData;
    }

    public void setTData(List<NotificationData> tData) {
        this.tData = tData;
    }

}
