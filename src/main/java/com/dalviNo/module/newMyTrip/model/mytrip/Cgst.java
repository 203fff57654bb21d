/*
 * Gson reads three invoice values, a type label, a percentage and an amount, from the JSON keys of
 * the same names, and Parcel copies them across processes. writeToParcel writes them in the order
 * type, percentage, amount, and the protected constructor reads them in that order, so the two
 * must change together.
 */
package com.dalviNo.module.newMyTrip.model.mytrip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Central GST tax line of a trip invoice (JSON object "cgst" of a MyTrip). MyTrip parcels it with
 * writeValue, so it is Parcelable.
 */
public class Cgst implements Parcelable
{

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("percentage")
    @Expose
    private Double percentage;
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Parcel reaches this static CREATOR by name when MyTrip's readValue meets a Cgst, so it must
     * stay public, static and named CREATOR.
     */
    public final static Parcelable.Creator<Cgst> CREATOR = new Creator<Cgst>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Cgst createFromParcel(Parcel in) {
            return new Cgst(in);
        }

        public Cgst[] newArray(int size) {
            return (new Cgst[size]);
        }

    }
            ;

    protected Cgst(Parcel in) {
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.percentage = ((Double) in.readValue((Double.class.getClassLoader())));
        // A null percentage or amount survives the round trip as null.
        this.amount = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public Cgst() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(percentage);
        dest.writeValue(amount);
    }

    public int describeContents() {
        return 0;
    }

}
