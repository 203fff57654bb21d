/*
 * Holds a server response envelope made of a status flag, a message, an HTTP code and a nested
 * TData payload. Gson fills it from JSON through the @SerializedName keys, and it is passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same four fields in the same order, so the two must change together.
 */
package com.dalviNo.module.newMyTrip.model.paymentbymecompany;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentByMeCompany implements Parcelable
{

    @SerializedName("bStatus")
    @Expose
    private Boolean bStatus;
    @SerializedName("tMessage")
    @Expose
    private String tMessage;
    @SerializedName("iHttpCode")
    @Expose
    private Integer iHttpCode;
    @SerializedName("tData")
    @Expose
    private TData tData;
    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and
     * createFromParcel hands the work to the Parcel constructor.
     */
    public final static Parcelable.Creator<PaymentByMeCompany> CREATOR = new Creator<PaymentByMeCompany>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PaymentByMeCompany createFromParcel(Parcel in) {
            return new PaymentByMeCompany(in);
        }

        public PaymentByMeCompany[] newArray(int size) {
            return (new PaymentByMeCompany[size]);
        }

    }
            ;

    /**
     * Reads bStatus, tMessage, iHttpCode and tData in the order writeToParcel wrote them; if the
     * orders differ, a value is cast to the wrong type and the cast throws ClassCastException.
     */
    protected PaymentByMeCompany(Parcel in) {
            this.bStatus = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.tMessage = ((String) in.readValue((String.class.getClassLoader())));
            this.iHttpCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.tData = ((TData) in.readValue((TData.class.getClassLoader())));
    }

    public PaymentByMeCompany() {
    }

    public Boolean getBStatus() {
        return bStatus;
    }

    public void setBStatus(Boolean bStatus) {
        this.bStatus = bStatus;
    }

    public String getTMessage() {
        return tMessage;
    }

    public void setTMessage(String tMessage) {
        this.tMessage = tMessage;
    }

    public Integer getIHttpCode() {
            return iHttpCode;
    }

    public void setIHttpCode(Integer iHttpCode) {
        this.iHttpCode = iHttpCode;
    }

    public TData getTData() {
        return tData;
    }

    public void setTData(TData tData) {
        this.tData = tData;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bStatus);
        dest.writeValue(tMessage);
        dest.writeValue(iHttpCode);
        // Writes tData as a nested Parcelable; the TData in this package writes no fields of its
        // own.
        dest.writeValue(tData);
    }

    public int describeContents() {
        return 0;
    }

}
