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

    private LiveTripSubmitContract.View mLiveBookingView;

    public LiveTripSubmitPresenter(FeedRepository feedRepository, LiveTripSubmitContract.View mLiveBookingView) {
        this.mFeedRepository = feedRepository;
        this.mLiveBookingView = mLiveBookingView;
        this.mLiveBookingView.setPresenter(this);
    }

    @Override
    public void submitTrip(Map<String, String> mSerachCarData) {
        mLiveBookingView.isLoading(true);
        mFeedRepository.requestEmptyCabTrip(mSerachCarData, new APIResponse<LiveTripSubmitModel>() {
            @Override
            public void onSuccess(Call<LiveTripSubmitModel> call, Response<LiveTripSubmitModel> response) {
                mLiveBookingView.isLoading(false);
                try {
                    // A body with a status and a non-empty message is passed on with that status;
                    // success requires the status to be true.
                    if (response.body() != null) {
                        if (response.body().getbStatus() != null && response.body().gettMessage() != null) {
                            if (!response.body().gettMessage().isEmpty()) {
                                mLiveBookingView.onResponceSubmitTrip(response.body().getbStatus(), response.body());
                            } else {
                                // An empty message counts as a failure even when a status is
                                // present.
                                mLiveBookingView.onResponceSubmitTrip(false, null);
                            }
                        } else {
                            mLiveBookingView.onResponceSubmitTrip(false, null);
                        }
                    } else {
                        mLiveBookingView.onResponceSubmitTrip(false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLiveBookingView.onResponceSubmitTrip(false, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The throwable is logged here, and the view gets only false and null.
                Logs.pModel("submitTrip onFailure: ", t);
                mLiveBookingView.isLoading(false);
                mLiveBookingView.onResponceSubmitTrip(false, null);
            }
        });
    }


}
