/*
 * Contract between the emergency-contact screen and its presenter: the view adds validateInput to
 * BaseView, and the presenter takes a request map with a callback.
 */
package com.dalviNo.module.emergencycontact;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface EmergencyContactContract {

    interface View extends BaseView<Presenter> {

        boolean validateInput();

    }

    interface Presenter extends BasePresenter {

        void doEmergencyContact(Map<String, String> emergencyMap, APIResponse apiResponse);

    }
}
