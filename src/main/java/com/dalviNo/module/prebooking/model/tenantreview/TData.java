package com.dalviNo.module.prebooking.model.tenantreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a TenantReview response: the reviews users left for the operator.
 */
public class TData {

    @SerializedName("tenantReviews")
    @Expose
    private List<TenantReview_> tenantReviews = null;

    public List<TenantReview_> getTenantReviews() {
        return tenantReviews;
    }

    public void setTenantReviews(List<TenantReview_> tenantReviews) {
        this.tenantReviews = tenantReviews;
    }

}
