/*
 * Presenter that links the live-tracking view to FeedRepository. It registers itself with the view
 * while being constructed and passes trip requests straight to the repository's doMapActivity.
 */
package com.dalviNo.module.mapLiveTracking;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class TripLiveTrackingPresenter implements TripLiveTrackingContract.Presenter {
    TripLiveTrackingContract.View view;
    FeedRepository feedRepository;

    public TripLiveTrackingPresenter(TripLiveTrackingContract.View view, FeedRepository feedRepository) {
        this.view = view;
        this.feedRepository = feedRepository;
        // Calling setPresenter from the constructor hands the view this instance before
        // construction finishes.
        this.view.setPresenter(this);
    }


    @Override
    public void getListOfLiveTrip(Map<String, String> map, APIResponse mApiCallback) {
        // No processing happens here; the view's callback receives the repository result directly.
        feedRepository.doMapActivity(map,mApiCallback);
    }
}
