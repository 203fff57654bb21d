/*
 * Passes both notification requests unchanged to FeedRepository, which reports results to the
 * APIResponse given by the caller. The presenter registers itself with its view in its
 * constructor.
 */
package com.dalviNo.module.notificationlist;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class NotificationPresenter  implements NotificationContract.Presenter {

    private final FeedRepository mFeedRepository;
    private NotificationContract.View mNotificationView;

    public NotificationPresenter(FeedRepository mFeedRepository, NotificationContract.View mNotificationView) {
        this.mFeedRepository = mFeedRepository;
        this.mNotificationView = mNotificationView;
        // Passing this from the constructor means the view holds its presenter as soon as
        // construction returns, before any request is made.
        mNotificationView.setPresenter(this);

    }


    @Override
    public void doNotification(Map<String, String> param, APIResponse apiResponse) {
        // The parameter map and callback are forwarded as they are; this class neither changes the
        // request nor handles the response.
        mFeedRepository.doNotificationList(param,apiResponse);

    }

    @Override
    public void updateNotificationStatus(String notificationId, Map<String, String> param, APIResponse apiResponse) {
        // The notification id goes to the repository separately from the map, which holds the
        // other fields such as isRead.
        mFeedRepository.updateNotificationStatus(notificationId,param,apiResponse);
    }
}
