/*
 * Holds a tenant ID, a merchant ID and a merchant password that Gson maps from JSON, and carries
 * them between Android components as a Parcelable. It sits inside the payment-mode TData, whose
 * parcel code writes and reads it as a single value.
 */
package com.dalviNo.module.newMyTrip.model.paymentmode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantDetail implements Parcelable
{

    @SerializedName("tenantID")
    @Expose
    private Integer tenantID;
    @SerializedName("merchantid")
    @Expose
    private String merchantid;
    @SerializedName("merchantPassword")
    @Expose
    private String merchantPassword;
    public final static Parcelable.Creator<MerchantDetail> CREATOR = new Creator<MerchantDetail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MerchantDetail createFromParcel(Parcel in) {
            return new MerchantDetail(in);
        }

        public MerchantDetail[] newArray(int size) {
            return (new MerchantDetail[size]);
        }

    }
            ;

    /**
     * Reads the three values in the order writeToParcel wrote them. Any of them may come back
     * null, because writeValue records a null field and readValue returns it as null.
     */
    protected MerchantDetail(Parcel in) {
            this.tenantID = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.merchantid = ((String) in.readValue((String.class.getClassLoader())));
            this.merchantPassword = ((String) in.readValue((String.class.getClassLoader())));
    }

    public MerchantDetail() {
    }

    public Integer getTenantID() {
        return tenantID;
    }

    public void setTenantID(Integer tenantID) {
        this.tenantID = tenantID;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getMerchantPassword() {
        return merchantPassword;
    }

    public void setMerchantPassword(String merchantPassword) {
        this.merchantPassword = merchantPassword;
    }

    /**
     * Writes tenantID, then merchantid, then merchantPassword; this order must match the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tenantID);
        dest.writeValue(merchantid);
        dest.writeValue(merchantPassword);
    }

    public int describeContents() {
        return 0;
    }

}
