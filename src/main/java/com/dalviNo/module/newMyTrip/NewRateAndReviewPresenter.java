/*
 * Passes the activity's rating map and callback straight to the repository, adding no logic of its
 * own.
 */
package com.dalviNo.module.newMyTrip;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

/**
 * Presenter class for Rate and Review
 **/

public class NewRateAndReviewPresenter implements NewRateAndReviewContract.Presenter {


    private final FeedRepository mFeedRepository;

    private NewRateAndReviewContract.View mRatingView;

    /**
     * Registers itself with the view while it is constructed, so the view already holds this
     * presenter when the constructor returns.
     */
    public NewRateAndReviewPresenter(FeedRepository feedRepository, NewRateAndReviewContract.View rateAndReviewView) {

        mFeedRepository = feedRepository;
        mRatingView = rateAndReviewView;
        mRatingView.setPresenter(this);
    }

    @Override
    public void doRating(Map<String, String> rateData, APIResponse apiResponse) {

        mFeedRepository.doRating(rateData,apiResponse);
    }

}
