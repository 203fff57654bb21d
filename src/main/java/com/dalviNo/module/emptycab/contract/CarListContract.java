/*
 * Pairs a car-search view and presenter: the presenter takes search parameters as a string map,
 * and the view receives a loading flag and the result with its success flag.
 */
package com.dalviNo.module.emptycab.contract;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.module.emptycab.model.CarModel;

import java.util.Map;

public interface CarListContract {

    interface View extends BaseView<Presenter> {

        void isLoading(Boolean isLoading);

        void onResponceSearchCar(Boolean isSuccess , CarModel carModel);

    }

    interface Presenter extends BasePresenter {

        void requestSearchCar(Map<String, String> param);

    }
}
