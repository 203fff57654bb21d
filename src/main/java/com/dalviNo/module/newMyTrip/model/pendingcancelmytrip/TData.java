/*
 * Holds the single otp string of the response body. Gson sets it from the JSON key otp, and Parcel
 * copies it through CREATOR, writeToParcel and the protected constructor.
 */
package com.dalviNo.module.newMyTrip.model.pendingcancelmytrip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A non-null otp means a cancel OTP was sent and the OTP sheet opens.
 */
public class TData implements Parcelable
{

    @SerializedName("otp")
    @Expose
    private String otp;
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
        // This matches the one writeValue in writeToParcel. A null otp stays null after the copy,
        // so a check on it gives the same answer before and after parcelling.
        this.otp = ((String) in.readValue((String.class.getClassLoader())));
    }

    public TData() {
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(otp);
    }

    public int describeContents() {
        return 0;
    }

}
