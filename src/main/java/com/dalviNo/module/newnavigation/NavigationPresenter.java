/*
 * Passes start-trip requests from the navigation view straight to the FeedRepository. Its
 * constructor registers it with the view through setPresenter, so the view holds this presenter as
 * soon as it is created.
 */
package com.dalviNo.module.newnavigation;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class NavigationPresenter implements NavigationContract.Presenter {
    private final FeedRepository mFeedRepository;
    private NavigationContract.View mNavigationView;

    public NavigationPresenter(FeedRepository mFeedRepository, NavigationContract.View mNavigationView) {
        this.mFeedRepository = mFeedRepository;
        this.mNavigationView = mNavigationView;
        mNavigationView.setPresenter(this);
    }

    @Override
    public void getStartTrip(Map<String, String> map, APIResponse apiResponse) {
        mFeedRepository.getStartTrip(map, apiResponse);
    }
}
