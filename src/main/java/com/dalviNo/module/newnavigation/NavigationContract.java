/*
 * Declares the navigation screen's view and presenter pair, whose presenter sends start-trip form
 * data and reports back through an APIResponse.
 */
package com.dalviNo.module.newnavigation;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface NavigationContract {

    interface View extends BaseView<Presenter> {

        boolean validateInput();
    }


    interface Presenter extends BasePresenter {

        void getStartTrip(Map<String, String> data, APIResponse response);
    }

}
