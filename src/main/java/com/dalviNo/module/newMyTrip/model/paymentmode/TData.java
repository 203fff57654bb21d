/*
 * Payment-mode payload with a payment service string and a nested MerchantDetail, mapped from JSON
 * by Gson. As a Parcelable it writes both values in order, and the MerchantDetail writes its own
 * three fields as part of that.
 */
package com.dalviNo.module.newMyTrip.model.paymentmode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TData implements Parcelable
{

    @SerializedName("paymentService")
    @Expose
    private String paymentService;
    @SerializedName("merchantDetail")
    @Expose
    private MerchantDetail merchantDetail;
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

    /**
     * The MerchantDetail class loader lets readValue find and rebuild the nested Parcelable; the
     * result is null if null was written.
     */
    protected TData(Parcel in) {
        this.paymentService = ((String) in.readValue((String.class.getClassLoader())));
        this.merchantDetail = ((MerchantDetail) in.readValue((MerchantDetail.class.getClassLoader())));
    }

    public TData() {
    }

    public String getPaymentService() {
        return paymentService;
    }

    public void setPaymentService(String paymentService) {
        this.paymentService = paymentService;
    }

    public MerchantDetail getMerchantDetail() {
        return merchantDetail;
    }

    public void setMerchantDetail(MerchantDetail merchantDetail) {
        this.merchantDetail = merchantDetail;
    }

    /**
     * Writes paymentService, then merchantDetail, matching the order of the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(paymentService);
        dest.writeValue(merchantDetail);
    }

    public int describeContents() {
        return 0;
    }

}
