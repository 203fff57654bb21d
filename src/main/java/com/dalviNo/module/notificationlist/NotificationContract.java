/*
 * Defines the notification screen's view and presenter pair. The view adds input validation to
 * BaseView. The presenter offers fetching the notification list and updating one notification's
 * status, each reporting back through an APIResponse callback.
 */
package com.dalviNo.module.notificationlist;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface NotificationContract {


    interface View extends BaseView<Presenter> {
        boolean validateInput();
    }


    interface Presenter extends BasePresenter {
       void doNotification(Map<String, String> param, APIResponse apiResponse);

        void updateNotificationStatus(String notificationId,Map<String,String>param,APIResponse apiResponse);

    }
}
