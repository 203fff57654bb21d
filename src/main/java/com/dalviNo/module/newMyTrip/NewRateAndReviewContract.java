package com.dalviNo.module.newMyTrip;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

/**
 * This specifies the contract between the view and the presenter.
 */

public interface NewRateAndReviewContract {


    /**
     * Implemented by the activity; the presenter is handed over through setPresenter from
     * BaseView.
     */
    interface View extends BaseView<Presenter> {

        boolean validateInput();

    }


    interface Presenter extends BasePresenter {

        /**
         * Sends rateData and reports the outcome through apiResponse; the raw type accepts any
         * response model.
         */
        void doRating(Map<String, String> rateData, APIResponse apiResponse);



    }



}
