/*
 * Holds one car search as a Room entity row: pickup and drop times, places with their coordinate
 * strings, trip and payment choices, traveller contact details, and the chosen tenant and car.
 * Room assigns id on insert and maps each other field to a column of the same name. Callers either
 * start from the no-argument constructor, which sets every text field to an empty string, and fill
 * fields through the setters, or pass everything at once through the full constructor. Everything
 * except id, tenantId and isMultiCity is kept as a string, so any parsing of times or coordinates
 * happens outside this class.
 */
package com.dalviNo.module.prebooking.database.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Create table in room database using pojo class
 */
@Entity

public class SearchCarInfo {

    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new row id on insert, so
     * new rows should keep 0; a nonzero id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Both times are plain strings and no format is enforced here, so comparing or ordering them
     * depends on the format the caller stores.
     */
    private String fromDateTime;
    private String toDateTime;
    private String cityName;
    private String carFlowType;
    private String fromAddress;
    private String toAddress;
    private String carSettingCapacity;
    private String tripWayType;
    private boolean isMultiCity;
    /**
     * Kept independently of isMultiCity; nothing in this class clears it when isMultiCity is set
     * to false.
     */
    private String selectedMultiCity;
    private String modeOfPayment;
    private String tenantName;
    private String travellerName;
    private String travellerEmailId;
    private String travellerMobile;
    /**
     * Coordinates are kept apart from the readable fromAddress and toAddress, so a caller changing
     * one end must update both the address and its coordinate string to keep them consistent.
     */
    private String fromAddressLatLng;
    private String toAddressLatLng;
    private String carType;
    /**
     * An int, so an unset tenant reads as 0 rather than null, and 0 cannot be told apart from a
     * tenant whose id really is 0.
     */
    private int tenantId;
    private String carName;
    private String stateName;


    /**
     * Every String field becomes an empty string and tenantId becomes 0, so String getters on a
     * fresh instance never return null; id stays 0 for Room to assign.
     */
    public SearchCarInfo() {
        fromDateTime = "";
        toDateTime = "";
        cityName = "";
        carFlowType = "";
        fromAddress = "";
        toAddress = "";
        carSettingCapacity = "";
        tripWayType = "";
        isMultiCity = false;
        selectedMultiCity = "";
        modeOfPayment = "";
        tenantName = "";
        travellerName = "";
        travellerEmailId = "";
        travellerMobile = "";
        fromAddressLatLng = "";
        toAddressLatLng = "";
        carType = "";
        tenantId = 0;
        carName = "";
        stateName = "";
    }

    /**
     * Only modeOfPayment is assigned; the other String fields keep Java's null default instead of
     * the empty strings of the no-argument constructor, isMultiCity stays false and both ints stay
     * 0.
     */
    public SearchCarInfo(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    /**
     * Parameter order differs from field order: carType comes second, right after id, while
     * tenantId, carName and stateName come last, so positional arguments written in field order
     * land in the wrong fields. Each argument is stored as given, nulls included.
     */
    public SearchCarInfo(int id, String carType, String fromDateTime, String toDateTime, String cityName, String carFlowType, String fromAddress, String toAddress, String carSettingCapacity, String tripWayType, boolean isMultiCity, String selectedMultiCity, String modeOfPayment, String tenantName, String travellerName, String travellerEmailId, String travellerMobile, String fromAddressLatLng, String toAddressLatLng, int tenantId, String carName, String stateName) {
        this.id = id;
        this.fromDateTime = fromDateTime;
        this.toDateTime = toDateTime;
        this.cityName = cityName;
        this.carFlowType = carFlowType;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.carSettingCapacity = carSettingCapacity;
        this.tripWayType = tripWayType;
        this.isMultiCity = isMultiCity;
        this.selectedMultiCity = selectedMultiCity;
        this.modeOfPayment = modeOfPayment;
        this.tenantName = tenantName;
        this.travellerName = travellerName;
        this.travellerEmailId = travellerEmailId;
        this.travellerMobile = travellerMobile;
        this.fromAddressLatLng = fromAddressLatLng;
        this.toAddressLatLng = toAddressLatLng;
        this.carType = carType;
        this.tenantId = tenantId;
        this.carName = carName;
        this.stateName = stateName;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromDateTime() {
        return fromDateTime;
    }

    public void setFromDateTime(String fromDateTime) {
        this.fromDateTime = fromDateTime;
    }

    public String getToDateTime() {
        return toDateTime;
    }

    public void setToDateTime(String toDateTime) {
        this.toDateTime = toDateTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCarFlowType() {
        return carFlowType;
    }

    public void setCarFlowType(String carFlowType) {
        this.carFlowType = carFlowType;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getCarSettingCapacity() {
        return carSettingCapacity;
    }

    public void setCarSettingCapacity(String carSettingCapacity) {
        this.carSettingCapacity = carSettingCapacity;
    }

    public String getTripWayType() {
        return tripWayType;
    }

    public void setTripWayType(String tripWayType) {
        this.tripWayType = tripWayType;
    }

    public boolean isMultiCity() {
        return isMultiCity;
    }

    /**
     * The setter name drops the field's 'is' prefix and pairs with the isMultiCity() getter.
     */
    public void setMultiCity(boolean multiCity) {
        isMultiCity = multiCity;
    }

    public String getSelectedMultiCity() {
        return selectedMultiCity;
    }

    public void setSelectedMultiCity(String selectedMultiCity) {
        this.selectedMultiCity = selectedMultiCity;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTravellerName() {
        return travellerName;
    }

    public void setTravellerName(String travellerName) {
        this.travellerName = travellerName;
    }

    public String getTravellerEmailId() {
        return travellerEmailId;
    }

    public void setTravellerEmailId(String travellerEmailId) {
        this.travellerEmailId = travellerEmailId;
    }

    public String getTravellerMobile() {
        return travellerMobile;
    }

    public void setTravellerMobile(String travellerMobile) {
        this.travellerMobile = travellerMobile;
    }

    public String getFromAddressLatLng() {
        return fromAddressLatLng;
    }

    public void setFromAddressLatLng(String fromAddressLatLng) {
        this.fromAddressLatLng = fromAddressLatLng;
    }

    public String getToAddressLatLng() {
        return toAddressLatLng;
    }

    public void setToAddressLatLng(String toAddressLatLng) {
        this.toAddressLatLng = toAddressLatLng;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
