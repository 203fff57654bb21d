/*
 * Defines the view and presenter roles for the reset screen; the view validates input and the
 * presenter sends both requests.
 */
package com.dalviNo.module.forget;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.forget.model.Forget;

import java.util.Map;

public interface ForgetPasswordContract {
    interface View extends BaseView<Presenter> {

        /**
         * Returns true only when OTP, password and confirmation all pass.
         */
        boolean validateInput();
    }

    interface Presenter extends BasePresenter {

        void changeForgotPassword(Map<String, String> option, APIResponse<Forget> callback);

        void doForgetPassword(Map<String, String> options, APIResponse callback);
    }
}
