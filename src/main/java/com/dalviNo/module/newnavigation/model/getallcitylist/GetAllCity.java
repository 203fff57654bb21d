/*
 * Gson model of a city-list response holding a status flag, message, HTTP code and a list of
 * TDatum entries. mCityList carries no Gson annotations and is filled from the city names in tData
 * when setmCityList is called.
 */
package com.dalviNo.module.newnavigation.model.getallcitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllCity {

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("tData")
    @Expose
    private List<TDatum> tData = null;
    private List<String>mCityList;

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

    public List<TDatum> getTData() {
        return tData;
    }

    public void setTData(List<TDatum> tData) {
        this.tData = tData;
    }

    public List<String> getmCityList() {
        return mCityList;
    }

    /**
     * Stores the caller's list and then appends each tData city name to that same list, so the
     * caller's list is changed. tData must be non-null and the list must be mutable. Example: an
     * empty list with three tData entries ends with three names, and calling again with the same
     * list gives six.
     */
    public void setmCityList(List<String> mCityList) {
        this.mCityList = mCityList;

        for(int i=0;i<tData.size();i++){
            this.mCityList.add(tData.get(i).getCityName());
        }
    }
}
