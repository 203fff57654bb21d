/*
 * Gson reads one entry of the city list into this holder, setting cityName from the JSON key of
 * that name; an absent key leaves it null.
 */
package com.dalviNo.module.newnavigation.model.getallcitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One served city of the get-city-name response.
 */
public class TDatum {

    @SerializedName("cityName")
    @Expose
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
