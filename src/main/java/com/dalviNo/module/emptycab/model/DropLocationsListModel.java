/*
 * Wraps a drop-location response parsed by Gson: status flag, HTTP code and the list of
 * DropLocationsListModelData entries. Unlike CarModel it parcels through writeValue and readValue,
 * which tag each value with its type, so nulls survive without hand-written presence bytes.
 */
package com.dalviNo.module.emptycab.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DropLocationsListModel implements Parcelable {

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("tData")
    @Expose
    private List<DropLocationsListModelData> tData = null;

    public DropLocationsListModel() {
    }

    public Boolean getBStatus() {
        return bStatus;
    }

    public void setBStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public Integer getIHttpCode() {
        return iHttpCode;
    }

    public void setIHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public List<DropLocationsListModelData> getTData() {
        return tData;
    }

    public void setTData(List<DropLocationsListModelData> tData) {
        this.tData = tData;
    }


    protected DropLocationsListModel(Parcel in) {
        // The casts rely on readValue returning the same boxed types that writeValue stored, in
        // the same order.
        bStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        iHttpCode = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into the list it is given, so a fresh ArrayList is made first; a tData
        // written as null therefore comes back as an empty list, not null.
        tData = new ArrayList<>();
        in.readList(tData, DropLocationsListModelData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bStatus);
        dest.writeValue(iHttpCode);
        // writeList stores each entry through writeValue, so the read side needs
        // DropLocationsListModelData's class loader to find its CREATOR.
        dest.writeList(tData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DropLocationsListModel> CREATOR = new Parcelable.Creator<DropLocationsListModel>() {
        @Override
        public DropLocationsListModel createFromParcel(Parcel in) {
            return new DropLocationsListModel(in);
        }

        @Override
        public DropLocationsListModel[] newArray(int size) {
            return new DropLocationsListModel[size];
        }
    };
}
