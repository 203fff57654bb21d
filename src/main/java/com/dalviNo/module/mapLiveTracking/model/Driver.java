package com.dalviNo.module.mapLiveTracking.model;

/**
 * The "DriverDetails" block of a NavigationModel, whose call nothing makes; no member is read.
 */
public class Driver {

}
