/*
 * Empty Parcelable payload with no fields: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so a round trip yields a fresh empty instance.
 */
package com.dalviNo.module.login.model.logout;

import android.os.Parcel;
import android.os.Parcelable;

public class TData implements Parcelable {

    /**
     * This must read exactly what writeToParcel writes, which is currently nothing.
     */
    protected TData(Parcel in) {
    }

    public TData() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
