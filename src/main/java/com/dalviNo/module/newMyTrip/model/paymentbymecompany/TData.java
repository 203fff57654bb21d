/*
 * Empty Parcelable payload with no fields: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so a round trip only yields a fresh empty instance.
 */
package com.dalviNo.module.newMyTrip.model.paymentbymecompany;

import android.os.Parcel;
import android.os.Parcelable;

public class TData implements Parcelable
{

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

    };

    protected TData(Parcel in) {
    }

    public TData() {
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public int describeContents() {
        return 0;
    }

}
