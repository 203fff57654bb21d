/*
 * Wraps the list of TripDetail entries for the unrated-trips response and parcels it with
 * writeList and readList.
 */
package com.dalviNo.module.newMyTrip.model.ratereview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TData implements Parcelable
{

    /**
     * Starts null, and stays null when the default constructor is used and Gson finds no
     * tripDetails key.
     */
    @SerializedName("tripDetails")
    @Expose
    private List<TripDetail> tripDetails = null;
    public static final Parcelable.Creator<TData> CREATOR = new Creator<TData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TData createFromParcel(Parcel in) {
            return new TData(in);
        }

        public TData[] newArray(int size) {
            return (new TData[size]);
        }

    }
            ;

    protected TData(Parcel in) {
        // readList adds into the given list, so it must exist first
        this.tripDetails = new ArrayList<TripDetail>();
        in.readList(this.tripDetails, (TripDetail.class.getClassLoader()));
    }

    public TData() {
    }

    public List<TripDetail> getTripDetails() {
        return tripDetails;
    }

    public void setTripDetails(List<TripDetail> tripDetails) {
        this.tripDetails = tripDetails;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the size, then each TripDetail through writeValue. A null list is
        // written with size -1, and readList then adds nothing, so it comes back as an empty list
        // rather than null.
        dest.writeList(tripDetails);
    }

    public int describeContents() {
        return 0;
    }

}
