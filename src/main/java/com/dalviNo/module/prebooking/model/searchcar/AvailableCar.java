package com.dalviNo.module.prebooking.model.searchcar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One car of an operator. carFlowType is "1" for AC and "0" for non-AC. It is also stored as part
 * of the operator's JSON in tenant_detail and read back with a plain Gson.
 */
public class AvailableCar {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("carType")
    @Expose
    private String carType;
    @SerializedName("seatingCapacity")
    @Expose
    private Integer seatingCapacity;
    @SerializedName("carFlowType")
    @Expose
    private String carFlowType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public Integer getSeatingCapacity() {
        return seatingCapacity;
    }

    public void setSeatingCapacity(Integer seatingCapacity) {
        this.seatingCapacity = seatingCapacity;
    }

    public String getCarFlowType() {
        return carFlowType;
    }

    public void setCarFlowType(String carFlowType) {
        this.carFlowType = carFlowType;
    }

}
