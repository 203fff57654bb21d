/*
 * Passes each home-screen request straight to FeedRepository along with the caller's APIResponse,
 * so results go to the caller and not to the presenter.
 */
package com.dalviNo.module.homescreen;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class HomeScreenPresenter implements HomeScreenContract.HomePresenter {

    private HomeScreenContract.View mHomeView;
    private final FeedRepository mFeedRepository;

    public HomeScreenPresenter(FeedRepository feedRepository, HomeScreenContract.View homeView) {
        mFeedRepository = feedRepository;
        mHomeView = homeView;
        // Called last so that both fields are set before the view can make any request through
        // this presenter.
        mHomeView.setPresenter(this);
    }

    @Override
    public void getUnratedTrips(Map<String, String> params, final APIResponse apiResponse) {
        mFeedRepository.getUnratedTrips(params, apiResponse);
    }

    @Override
    public void getAllCityList(final APIResponse apiResponse) {
        mFeedRepository.getAllCityList(apiResponse);
    }

    @Override
    public void getCarTypes(APIResponse apiResponse) {
        mFeedRepository.getCarTypes(apiResponse);
    }
}
