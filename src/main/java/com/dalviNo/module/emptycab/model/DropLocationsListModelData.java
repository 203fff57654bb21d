/*
 * Holds one drop location as a Tolocation string and a Tolatlong string, mapped by Gson from the
 * same capitalised keys that CarModelData uses. Both strings are parcelled with writeValue and
 * readValue, so null values are kept, and the constructor reads them in the order writeToParcel
 * writes them.
 */
package com.dalviNo.module.emptycab.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DropLocationsListModelData implements Parcelable {

    @SerializedName("Tolatlong")
    @Expose
    private String tolatlong;
    @SerializedName("Tolocation")
    @Expose
    private String tolocation;


    protected DropLocationsListModelData(Parcel in) {
        // The read order, tolatlong then tolocation, must match writeToParcel; since both are
        // Strings, swapping one side would silently exchange the two values.
        tolatlong = (String) in.readValue(String.class.getClassLoader());
        tolocation = (String) in.readValue(String.class.getClassLoader());
    }

    public DropLocationsListModelData() {
    }

    public String getTolatlong() {
        return tolatlong;
    }

    public void setTolatlong(String tolatlong) {
        this.tolatlong = tolatlong;
    }

    public String getTolocation() {
        return tolocation;
    }

    public void setTolocation(String tolocation) {
        this.tolocation = tolocation;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tolatlong);
        dest.writeValue(tolocation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DropLocationsListModelData> CREATOR = new Parcelable.Creator<DropLocationsListModelData>() {
        @Override
        public DropLocationsListModelData createFromParcel(Parcel in) {
            return new DropLocationsListModelData(in);
        }

        @Override
        public DropLocationsListModelData[] newArray(int size) {
            return new DropLocationsListModelData[size];
        }
    };
}
