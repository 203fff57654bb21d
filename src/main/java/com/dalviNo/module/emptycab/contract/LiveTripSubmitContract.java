/*
 * Pairs a trip-submission view and presenter: submitTrip takes the trip fields as a string map,
 * and the view receives a loading flag and then the success flag with the parsed
 * LiveTripSubmitModel.
 */
package com.dalviNo.module.emptycab.contract;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.module.emptycab.model.LiveTripSubmitModel;

import java.util.Map;

public interface LiveTripSubmitContract {

    interface View extends BaseView<Presenter> {

        void isLoading(Boolean isLoading);

        void onResponceSubmitTrip(Boolean isSuccess , LiveTripSubmitModel liveTripSubmitModel);

    }

    interface Presenter extends BasePresenter {

        void submitTrip(Map<String, String> param);

    }
}
