/*
 * Pairs a splash view that adds nothing to BaseView with a presenter that runs the forced-update
 * check from a request map and a callback.
 */
package com.dalviNo.module.splashscreen;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public class SplashContract {

    interface View extends BaseView<Presenter>{

    }

    interface Presenter extends BasePresenter{
        void checkForceUpdations(Map<String, Object> map,APIResponse apiResponse );
    }
}
