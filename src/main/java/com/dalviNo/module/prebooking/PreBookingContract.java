/*
 * Pairs a pre-booking screen with its presenter. The view adds input validation to BaseView, and
 * the presenter offers four network calls, each taking request parameters as a string map and
 * reporting through an APIResponse callback.
 */
package com.dalviNo.module.prebooking;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface PreBookingContract {

    interface View extends BaseView<Presenter> {

        boolean validateInput();
    }

    interface Presenter extends BasePresenter {

        void callSearchCarService(Map<String, String> params, APIResponse
                callBack);

        void getTenantReviewService(Map<String, String> params, APIResponse
                callBack);

        void doCarBooking(Map<String, String> params, APIResponse
                callBack);

        void getUnratedTrips(Map<String, String> params, APIResponse
                callBack);

    }
}
