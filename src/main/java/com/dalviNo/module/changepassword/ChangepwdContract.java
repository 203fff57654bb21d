/*
 * Pairs the change-password screen with its presenter: the view provides validateInput, and the
 * presenter sends a parameter map along with a callback that receives the result.
 */
package com.dalviNo.module.changepassword;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface ChangepwdContract {
    interface View extends BaseView<ChangepwdContract.Presenter> {
        boolean validateInput();
    }

    interface Presenter extends BasePresenter {

        void doChangepwd(Map<String, String> param, APIResponse response);
    }
}
