/*
 * Parcelable with no fields: it writes nothing and reads nothing, so a parceled TData always comes
 * back as a new empty instance.
 */
package com.dalviNo.module.newnavigation.model.starttrip;

import android.os.Parcel;
import android.os.Parcelable;

public class TData implements Parcelable{
    protected TData(Parcel in) {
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

    /**
     * Writes nothing, matching the constructor that reads nothing; any field added later needs a
     * write here and a read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public TData() {
    }
}
