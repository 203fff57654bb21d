/*
 * Sends a trip submission map to the repository and reduces every outcome to one
 * onResponceSubmitTrip call on the view. That call carries a status flag and, only when the server
 * answered with both a status and a non-empty message, the response model. Loading is set before
 * the request and cleared first in both callbacks.
 */
package com.dalviNo.module.emptycab.presenter;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;
import com.dalviNo.module.emptycab.contract.LiveTripSubmitContract;
import com.dalviNo.module.emptycab.model.LiveTripSubmitModel;
import com.dalviNo.util.Logs;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Submits an empty cab trip through the repository and passes the result to the view.
 */

public class LiveTripSubmitPresenter implements LiveTripSubmitContract.Presenter {

    private final FeedRepository mFeedRepository;

    private LiveTripSubmitContract.View mLiveTripSubmitView;

    public LiveTripSubmitPresenter(FeedRepository feedRepository, LiveTripSubmitContract.View mLiveTripSubmitView) {
        this.mFeedRepository = feedRepository;
        this.mLiveTripSubmitView = mLiveTripSubmitView;
        // The view is given this presenter during construction, so it can call submitTrip once the
        // constructor returns.
        this.mLiveTripSubmitView.setPresenter(this);
    }

    @Override
    public void submitTrip(Map<String, String> mSubmitTripData) {
        mLiveTripSubmitView.isLoading(true);
        mFeedRepository.requestEmptyCabTrip(mSubmitTripData, new APIResponse<LiveTripSubmitModel>() {
            @Override
            public void onSuccess(Call<LiveTripSubmitModel> call, Response<LiveTripSubmitModel> response) {
                mLiveTripSubmitView.isLoading(false);
                // Errors from the body getters or from the view call inside this block end as
                // false with no model, rather than escaping the callback.
                try {
                    // A body with a status and a non-empty message is passed on with that status;
                    // success requires the status to be true.
                    if (response.body() != null) {
                        if (response.body().getbStatus() != null && response.body().gettMessage() != null) {
                            if (!response.body().gettMessage().isEmpty()) {
                                // For example, status false with a non-empty message passes false
                                // plus the body. Status true with an empty message is downgraded
                                // to false with null.
                                mLiveTripSubmitView.onResponceSubmitTrip(response.body().getbStatus(), response.body());
                            } else {
                                mLiveTripSubmitView.onResponceSubmitTrip(false, null);
                            }
                        } else {
                            mLiveTripSubmitView.onResponceSubmitTrip(false, null);
                        }
                    } else {
                        mLiveTripSubmitView.onResponceSubmitTrip(false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLiveTripSubmitView.onResponceSubmitTrip(false, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The throwable is logged before loading is cleared. A network failure gets the
                // same false and null result as an unusable body.
                Logs.pModel("submitTrip onFailure: ", t);
                mLiveTripSubmitView.isLoading(false);
                mLiveTripSubmitView.onResponceSubmitTrip(false, null);
            }
        });
    }


}
