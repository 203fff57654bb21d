/*
 * Holds a server response envelope with a status flag, a message, an HTTP code and a TData payload
 * that carries the payment service name and merchant details. Gson maps it from JSON and it is
 * passed as a Parcelable. writeToParcel and the Parcel constructor go through the same four fields
 * in one order.
 */
package com.dalviNo.module.newMyTrip.model.paymentmode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMode implements Parcelable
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
    /**
     * Refers to the TData in this package, not the empty TData with the same simple name in the
     * paymentbymecompany package.
     */
    @SerializedName("tData")
    @Expose
    private TData tData;
    public final static Parcelable.Creator<PaymentMode> CREATOR = new Creator<PaymentMode>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PaymentMode createFromParcel(Parcel in) {
            return new PaymentMode(in);
        }

        public PaymentMode[] newArray(int size) {
            return (new PaymentMode[size]);
        }

    }
            ;

    /**
     * Each readValue result is cast to the field's boxed type, so reordering this constructor or
     * writeToParcel makes a cast fail at runtime.
     */
    protected PaymentMode(Parcel in) {
            this.bStatus = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.tMessage = ((String) in.readValue((String.class.getClassLoader())));
            this.iHttpCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.tData = ((TData) in.readValue((TData.class.getClassLoader())));
    }

    public PaymentMode() {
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
        // Writes the nested TData as a Parcelable, and that TData in turn writes its
        // paymentService and merchantDetail.
        dest.writeValue(tData);
    }

    public int describeContents() {
        return 0;
    }

}
