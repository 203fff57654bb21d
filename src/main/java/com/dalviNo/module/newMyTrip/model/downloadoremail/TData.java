/*
 * Carries the single filePath string of a generate-pdf response. Gson sets it from the JSON key
 * filePath, and Parcel copies it through CREATOR, writeToParcel and the protected constructor.
 */
package com.dalviNo.module.newMyTrip.model.downloadoremail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server path of the invoice PDF; only the part after the last "/" names the saved file.
 */
public class TData implements Parcelable
{

    @SerializedName("filePath")
    @Expose
    private String filePath;
    public final static Parcelable.Creator<TData> CREATOR = new Creator<TData>() {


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
        // This single readValue mirrors the single writeValue below. A null path comes back as
        // null, so callers that split on "/" must check it first.
        this.filePath = ((String) in.readValue((String.class.getClassLoader())));
    }

    public TData() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(filePath);
    }

    public int describeContents() {
        return 0;
    }

}
