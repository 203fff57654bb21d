/*
 * Contract between the live-tracking screen and its presenter: the view exposes setData and
 * setUpWebView, and the presenter exposes a single fetch method that reports back through an
 * APIResponse callback.
 */
package com.dalviNo.module.mapLiveTracking;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.mapLiveTracking.model.LiveTrip;

import java.util.Map;

public class TripLiveTrackingContract {


    interface View extends BaseView<Presenter> {


        void setData(LiveTrip body, String startKM);
        void setUpWebView(String strTripID);
    }


    interface Presenter extends BasePresenter {

        /**
         * The map carries request parameters, which the activity fills with userToken, and the raw
         * APIResponse type leaves the response type unchecked.
         */
        void getListOfLiveTrip(Map<String, String> map, APIResponse mApiCallback);

    }
}
