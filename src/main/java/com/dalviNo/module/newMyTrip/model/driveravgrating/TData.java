/*
 * Holds the four rating scores of one trip. Gson reads them as numbers into Doubles, so an integer
 * such as 4 in the JSON becomes 4.0. A missing key leaves its field null, which differs from the 0
 * of an unrated trip. Parcel copies the four through CREATOR, writeToParcel and the protected
 * constructor.
 */
package com.dalviNo.module.newMyTrip.model.driveravgrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The trip's ratings. A trip not rated yet has 0 in each.
 */
public class TData implements Parcelable
{

    @SerializedName("drivingRating")
    @Expose
    private Double drivingRating;
    @SerializedName("overallServiceRating")
    @Expose
    private Double overallServiceRating;
    @SerializedName("driverBehaviourRating")
    @Expose
    private Double driverBehaviourRating;
    @SerializedName("carConditionRating")
    @Expose
    private Double carConditionRating;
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

    /**
     * The order is drivingRating, overallServiceRating, driverBehaviourRating, carConditionRating,
     * the same as in writeToParcel. All four are Doubles, so a swap would not throw but would put
     * one rating in another's field.
     */
    protected TData(Parcel in) {
        this.drivingRating = ((Double) in.readValue((Double.class.getClassLoader())));
        this.overallServiceRating = ((Double) in.readValue((Double.class.getClassLoader())));
        this.driverBehaviourRating = ((Double) in.readValue((Double.class.getClassLoader())));
        this.carConditionRating = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public TData() {
    }

    public Double getDrivingRating() {
        return drivingRating;
    }

    public void setDrivingRating(Double drivingRating) {
        this.drivingRating = drivingRating;
    }

    public Double getOverallServiceRating() {
        return overallServiceRating;
    }

    public void setOverallServiceRating(Double overallServiceRating) {
        this.overallServiceRating = overallServiceRating;
    }

    public Double getDriverBehaviourRating() {
        return driverBehaviourRating;
    }

    public void setDriverBehaviourRating(Double driverBehaviourRating) {
        this.driverBehaviourRating = driverBehaviourRating;
    }

    public Double getCarConditionRating() {
        return carConditionRating;
    }

    public void setCarConditionRating(Double carConditionRating) {
        this.carConditionRating = carConditionRating;
    }

    /**
     * Each writeValue stores a type tag before the number, so a null rating is written as null and
     * read back as null, not as 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(drivingRating);
        dest.writeValue(overallServiceRating);
        dest.writeValue(driverBehaviourRating);
        dest.writeValue(carConditionRating);
    }

    public int describeContents() {
        return 0;
    }

}
