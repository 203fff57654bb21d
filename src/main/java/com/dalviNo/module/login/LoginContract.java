/*
 * Declares the login screen's contract. The view adds input validation to BaseView, and the
 * presenter exposes four requests, each taking a parameter map and an APIResponse callback.
 */
package com.dalviNo.module.login;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface LoginContract {

    interface View extends BaseView<Presenter> {
        boolean validateInput();
    }

    interface Presenter extends BasePresenter {
        void doLogin(Map<String, String> map, APIResponse apiResponse);
        void doSignUpOtp(Map<String, String> map, APIResponse apiResponse);
        void doResendOtp(Map<String, String> map, APIResponse apiResponse);
        void doLogout(Map<String, String> map, APIResponse apiResponse);
    }
}
