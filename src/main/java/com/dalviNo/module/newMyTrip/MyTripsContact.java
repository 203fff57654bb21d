/*
 * Declares the contract between the trip screen and its presenter. The view side offers input
 * validation and receives its presenter through BaseView. The presenter side offers one
 * asynchronous request for each trip operation.
 */
package com.dalviNo.module.newMyTrip;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.newMyTrip.model.cancelmytrip.CancelTrip;
import com.dalviNo.module.newMyTrip.model.cancelsuggestion.CancelSuggestion;
import com.dalviNo.module.newMyTrip.model.downloadoremail.DownloadOrEmail;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.paymentbymecompany.PaymentByMeCompany;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.pendingcancelmytrip.PendingCancelTrip;

import java.util.Map;

public interface MyTripsContact {
    interface View extends BaseView<Presenter> {
        boolean validateInput();
    }

    interface Presenter extends BasePresenter {
        /**
         * Each presenter method takes a map of request parameters and an APIResponse callback and
         * returns nothing; the typed result comes back only through the callback.
         */
        void getCancelSuggestion(Map<String, String> map, APIResponse<CancelSuggestion> response);

        void getMyTrips(Map<String, String> map, APIResponse<MyTrips> response);

        void cancelMyPendingTrip(Map<String, String> map, APIResponse<PendingCancelTrip> response);

        void cancelTrip(Map<String, String> map, APIResponse<CancelTrip> response);

        void invoiceDownloadOrEmail(Map<String, String> map, APIResponse<DownloadOrEmail> response);

        void paymentMode(Map<String, String> map, APIResponse<PaymentMode> response);

        void paymentByMeCompany(Map<String, String> map, APIResponse<PaymentByMeCompany> response);

        /**
         * These two take a raw APIResponse, so the callback's result type is not checked at
         * compile time and the receiver must cast.
         */
        void getUnratedTrips(Map<String, String> map, APIResponse response);

        void getDriverAvgRating(Map<String, String> map, APIResponse response);
    }
}
