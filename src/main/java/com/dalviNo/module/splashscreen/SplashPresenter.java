/*
 * Passes the forced-update check straight to FeedRepository, which answers through the supplied
 * APIResponse; the presenter only holds the repository and the view.
 */
package com.dalviNo.module.splashscreen;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class SplashPresenter implements SplashContract.Presenter {

    private final FeedRepository mFeedRepository;
    SplashContract.View mSplashView;

    /**
     * Calls setPresenter on the view before returning, so the view's presenter field is assigned
     * during construction.
     */
    public SplashPresenter(FeedRepository mFeedRepository, SplashContract.View mSplashView) {
        this.mFeedRepository = mFeedRepository;
        this.mSplashView = mSplashView;
        mSplashView.setPresenter(this);
    }

    @Override
    public void checkForceUpdations(Map<String, Object> map, APIResponse apiResponse) {
        mFeedRepository.checkForceUpdations(map,apiResponse);
    }
}
