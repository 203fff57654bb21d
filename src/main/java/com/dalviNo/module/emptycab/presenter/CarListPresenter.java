/*
 * Sends a car search map to the repository and reports the outcome to the view through a loading
 * flag and one result callback. The view is put into loading before the request and taken out of
 * it at the start of each callback, so it sees isLoading(false) before onResponceSearchCar.
 */
package com.dalviNo.module.emptycab.presenter;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;
import com.dalviNo.module.emptycab.contract.CarListContract;
import com.dalviNo.module.emptycab.model.CarModel;
import com.dalviNo.util.Logs;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests the car search results from the repository and passes them to the view.
 */

public class CarListPresenter implements CarListContract.Presenter {

    private final FeedRepository mFeedRepository;

    private CarListContract.View mCarListView;

    public CarListPresenter(FeedRepository feedRepository, CarListContract.View mCarListView) {
        this.mFeedRepository = feedRepository;
        this.mCarListView = mCarListView;
        // The view holds this presenter as soon as construction ends, so the view passed in must
        // not be null.
        this.mCarListView.setPresenter(this);
    }

    @Override
    public void requestSearchCar(Map<String, String> mSerachCarData) {
        mCarListView.isLoading(true);
        mFeedRepository.requestSearchCarList(mSerachCarData, new APIResponse<CarModel>() {
            @Override
            public void onSuccess(Call<CarModel> call, Response<CarModel> response) {
                mCarListView.isLoading(false);
                // A missing body or status is treated like a failed call: false with no model.
                if (response.body() == null || response.body().getbStatus() == null) {
                    mCarListView.onResponceSearchCar(false, null);
                    return;
                }

                Logs.pModel("requestSearchCar : " + response.body().gettData());
                // The emptiness check keeps get(0) from throwing on an empty result list. It only
                // affects logging.
                if (response.body().gettData() != null && !response.body().gettData().isEmpty()) {
                    Logs.p("requestSearchCar date:" + response.body().gettData().get(0).getPickupDate());
                }
                // A false status still hands over the body, so the view can read what came back
                // with the refusal.
                if (!response.body().getbStatus()) {
                    mCarListView.onResponceSearchCar(false, response.body());
                    return;
                }
                mCarListView.onResponceSearchCar(true, response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mCarListView.isLoading(false);
                mCarListView.onResponceSearchCar(false, null);
            }
        });
    }


}
