/*
 * Defines the home screen's contract, in which the presenter exposes three requests that report
 * back through an APIResponse callback and the view receives its presenter through BaseView.
 */
package com.dalviNo.module.homescreen;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface HomeScreenContract {

    interface HomePresenter extends BasePresenter{

        void getUnratedTrips(Map<String,String> params,final APIResponse apiResponse);

        void getAllCityList(final APIResponse apiResponse);

        void getCarTypes(final APIResponse apiResponse);

    }

    interface View extends BaseView<HomePresenter> {

    }

}
