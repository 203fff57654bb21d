/*
 * Holds the response of a car search as parsed by Gson: a status flag, an HTTP code, a message and
 * a list of CarModelData entries, each mapped from the key in its @SerializedName. It also
 * implements Parcelable so a result can be passed inside an Android Parcel, and the Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.dalviNo.module.emptycab.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarModel implements Parcelable {

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;

    @SerializedName("tData")
    @Expose
    private ArrayList<CarModelData> tData = null;

    public String gettMessage() {
        return tMessage;
    }

    public void settMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    public CarModel() {
    }

    public Boolean getbStatus() {
        return bStatus;
    }

    public void setbStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public Integer getiHttpCode() {
        return iHttpCode;
    }

    public void setiHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public ArrayList<CarModelData> gettData() {
        return tData;
    }

    public void settData(ArrayList<CarModelData> tData) {
        this.tData = tData;
    }

    protected CarModel(Parcel in) {
        // 0 = null, 1 = true, 2 = false
        byte bStatusVal = in.readByte();
        bStatus = bStatusVal == 0x00 ? null : bStatusVal == 0x01;
        // A 0x00 byte marks a null iHttpCode and no int follows; any other byte means an int
        // follows, e.g. 404 is written as 0x01 and then 404.
        if (in.readByte() == 0x00) {
            iHttpCode = null;
        } else {
            iHttpCode = in.readInt();
        }
        tMessage = in.readString();
        // Rebuilds each entry through CarModelData.CREATOR; a list written as null comes back as
        // null.
        tData = in.createTypedArrayList(CarModelData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (bStatus == null ? 0x00 : bStatus ? 0x01 : 0x02));
        if (iHttpCode == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(iHttpCode);
        }
        dest.writeString(tMessage);
        // writeTypedList writes the element count and then each entry's own fields, which is the
        // layout createTypedArrayList reads in the constructor.
        dest.writeTypedList(tData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel in) {
            return new CarModel(in);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };
}
