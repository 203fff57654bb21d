package com.dalviNo.module.notificationlist.model;

/**
 * Element type of NotificationList.notificationDetails, which is never filled; no member is read.
 */
public class Notification {

}
