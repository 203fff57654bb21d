/*
 * Defines the two sides of sign-up: the view validates its input, and the presenter takes a field
 * map plus an APIResponse callback for sign-up, OTP submission and OTP resend.
 */
package com.dalviNo.module.signup;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface SignUpContract {

    interface View extends BaseView<Presenter> {

        boolean validateInput();
    }

    interface Presenter extends BasePresenter {

        void doSignUp(Map<String,String> map,APIResponse response);
        void doSignUpOtp(Map<String,String> map,APIResponse response);
        void doResendOtp(Map<String,String> map,APIResponse response);
    }
}
