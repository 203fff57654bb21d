/*
 * Implements the pre-booking presenter by handing each call, with its parameter map and callback
 * unchanged, straight to FeedRepository. It adds no logic, threading or result handling of its
 * own, so the callback gets the repository's result directly. The view reference is stored at
 * construction.
 */
package com.dalviNo.module.prebooking;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class PreBookingPresenter implements PreBookingContract.Presenter {

    private final FeedRepository mFeedRepository;
    private PreBookingContract.View mPreBookingView;

    public PreBookingPresenter(FeedRepository repository, PreBookingContract.View preBookingView) {
        mFeedRepository = repository;
        mPreBookingView = preBookingView;
    }


    @Override
    public void callSearchCarService(Map<String, String> params, APIResponse callBack) {
        mFeedRepository.callSearchCarService(params, callBack);
    }

    @Override
    public void getTenantReviewService(Map<String, String> params, APIResponse
            callBack) {
        // Forwards to getTenantReview, whose name differs from this presenter method's.
        mFeedRepository.getTenantReview(params, callBack);
    }

    @Override
    public void doCarBooking(Map<String, String> params, APIResponse callBack) {
        mFeedRepository.doCarBooking(params, callBack);
    }

    @Override
    public void getUnratedTrips(Map<String, String> params, APIResponse callBack) {
        mFeedRepository.getUnratedTrips(params, callBack);
    }
}
