/*
 * Gson model for one notification entry, with each field filled from the JSON key named in its
 * @SerializedName. Every field is a boxed type, so a key missing from the response leaves its
 * field null rather than false or zero. read, readStatus, clickable and isClickable are four
 * separate keys, and the class does not tie any of them to another; NotificationAdapter reads
 * message, createdDate and isClickable.
 */
package com.dalviNo.module.notificationlist.model.notificationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationData {

    @SerializedName("read")
    @Expose
    private Boolean read;
    @SerializedName("clickable")
    @Expose
    private Boolean clickable;
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * Typed Object, so Gson keeps whatever JSON value arrives here: a string, a number, a map, a
     * list or null.
     */
    @SerializedName("title")
    @Expose
    private Object title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("notificationMetaData")
    @Expose
    private String notificationMetaData;
    @SerializedName("isClickable")
    @Expose
    private Boolean isClickable;
    @SerializedName("actionClick")
    @Expose
    private String actionClick;
    @SerializedName("readStatus")
    @Expose
    private Boolean readStatus;
    /**
     * Epoch milliseconds, which NotificationAdapter passes to new Date(long).
     */
    @SerializedName("createdDate")
    @Expose
    private Long createdDate;

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean getClickable() {
        return clickable;
    }

    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotificationMetaData() {
        return notificationMetaData;
    }

    public void setNotificationMetaData(String notificationMetaData) {
        this.notificationMetaData = notificationMetaData;
    }

    /**
     * Maps the isClickable key, not clickable; the two getters return different fields.
     */
    public Boolean getIsClickable() {
        return isClickable;
    }

    public void setIsClickable(Boolean isClickable) {
        this.isClickable = isClickable;
    }

    public String getActionClick() {
        return actionClick;
    }

    public void setActionClick(String actionClick) {
        this.actionClick = actionClick;
    }

    public Boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Boolean readStatus) {
        this.readStatus = readStatus;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

}
