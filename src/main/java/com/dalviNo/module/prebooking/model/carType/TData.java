/*
 * Payload of the car-type response: the carTypelist key becomes a list of car type names, which
 * stays null when the key is absent.
 */
package com.dalviNo.module.prebooking.model.carType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TData {

    @SerializedName("carTypelist")
    @Expose
    private List<String> carTypelist = null;

    public List<String> getCarTypelist() {
        return carTypelist;
    }

    public void setCarTypelist(List<String> carTypelist) {
        this.carTypelist = carTypelist;
    }
}
