/*
 * Pairs the edit-profile view with its presenter. Each presenter call takes a request map and an
 * APIResponse callback, and the view exposes form validation.
 */
package com.dalviNo.module.editprofile;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface EditProfileContract {

    interface Presenter extends BasePresenter {

        void doEditProfile(Map<String, String> map, APIResponse apiResponse);

        void doEditProfileDetails(Map<String, String> map, APIResponse apiResponse);

        void doOtpForPhoneUpdate(Map<String, String> map, APIResponse apiResponse);
    }

    interface View extends BaseView<Presenter> {
        /**
         * Returns false when the form is not acceptable to submit.
         */
        boolean validateInput();
    }

}
