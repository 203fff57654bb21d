/*
 * Gson fills one review from the JSON keys named in SerializedName; the fields are boxed or
 * strings, so any missing key leaves its field null.
 */
package com.dalviNo.module.prebooking.model.tenantreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review of an operator.
 */
public class TenantReview_ {

    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * Boxed, so a review without a rating returns null from getAverageRating; a caller must check
     * it before unboxing to a float.
     */
    @SerializedName("averageRating")
    @Expose
    private Float averageRating;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Float averageRating) {
        this.averageRating = averageRating;
    }

}
