/*
 * Wraps the list of trips. Gson fills it from the JSON array, and Parcel copies it element by
 * element with writeList and readList.
 */
package com.dalviNo.module.newMyTrip.model.mytrip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a MyTrips response: the trips under "myTrips".
 */
public class TData implements Parcelable
{

    @SerializedName("myTrips")
    @Expose
    private List<MyTrip> myTrips = null;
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
        // The constructor always allocates a new list before readList fills it. An unparcelled
        // TData therefore never returns null from getMyTrips, while one that Gson builds without
        // the key does.
        this.myTrips = new ArrayList<MyTrip>();
        // MyTrip's class loader lets readList find the CREATOR of each element.
        in.readList(this.myTrips, (MyTrip.class.getClassLoader()));
    }

    public TData() {
    }

    public List<MyTrip> getMyTrips() {
        return myTrips;
    }

    public void setMyTrips(List<MyTrip> myTrips) {
        this.myTrips = myTrips;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(myTrips);
    }

    public int describeContents() {
        return 0;
    }

}
