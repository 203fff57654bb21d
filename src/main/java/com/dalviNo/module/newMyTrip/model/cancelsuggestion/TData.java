/*
 * Holds the list of cancellation suggestion strings from the tData JSON object and parcels it as a
 * single list.
 */
package com.dalviNo.module.newMyTrip.model.cancelsuggestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TData implements Parcelable {

    @SerializedName("suggestionList")
    @Expose
    private List<String> suggestionList = null;

    public TData() {

    }

    public List<String> getSuggestionList() {
        return suggestionList;
    }

    public void setSuggestionList(List<String> suggestionList) {
        this.suggestionList = suggestionList;
    }

    /**
     * Reads back what writeToParcel wrote; a list written as null comes back as an empty list
     * rather than null.
     */
    protected TData(Parcel in) {
        // readList fills an existing list, so it must not be null
        suggestionList = new ArrayList<String>();
        in.readList(suggestionList, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores the size and then each element, which readList in the Parcel
        // constructor reads in the same order.
        dest.writeList(suggestionList);
    }

    @SuppressWarnings("unused")
    public static final Creator<TData> CREATOR = new Creator<TData>() {
        @Override
        public TData createFromParcel(Parcel in) {
            return new TData(in);
        }

        @Override
        public TData[] newArray(int size) {
            return new TData[size];
        }
    };
}
