/*
 * Implements the trip presenter by handing each request straight to FeedRepository, passing on the
 * caller's parameter map and callback unchanged. The constructor registers the presenter with its
 * view, so one construction wires both sides together. No request state is kept between calls, and
 * results reach the caller only through the APIResponse it passed.
 */
package com.dalviNo.module.newMyTrip;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;
import com.dalviNo.module.newMyTrip.model.cancelmytrip.CancelTrip;
import com.dalviNo.module.newMyTrip.model.cancelsuggestion.CancelSuggestion;
import com.dalviNo.module.newMyTrip.model.downloadoremail.DownloadOrEmail;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.paymentbymecompany.PaymentByMeCompany;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.pendingcancelmytrip.PendingCancelTrip;

import java.util.Map;

public class MyTripsPresenter implements MyTripsContact.Presenter {

    private final FeedRepository mFeedRepository;
    private MyTripsContact.View mView;

    /**
     * The fields are assigned before setPresenter, so a view that calls back into the presenter
     * during setPresenter finds the repository ready.
     */
    public MyTripsPresenter(FeedRepository feedRepository, MyTripsContact.View view) {
        mFeedRepository = feedRepository;
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void getCancelSuggestion(Map<String, String> queryMap, APIResponse<CancelSuggestion> response) {
        mFeedRepository.getCancelSuggestion(queryMap, response);
    }

    @Override
    public void getMyTrips(Map<String, String> queryMap, APIResponse<MyTrips> response) {
        mFeedRepository.getMyTrips(queryMap, response);
    }

    @Override
    public void cancelMyPendingTrip(Map<String, String> queryMap, APIResponse<PendingCancelTrip> response) {
        mFeedRepository.cancelMyPendingTrip(queryMap, response);
    }

    @Override
    public void cancelTrip(Map<String, String> queryMap, APIResponse<CancelTrip> response) {
        // The contract's cancelTrip goes to the repository's cancelMyTrip; the other methods keep
        // the same name on both sides.
        mFeedRepository.cancelMyTrip(queryMap, response);
    }

    @Override
    public void invoiceDownloadOrEmail(Map<String, String> queryMap, APIResponse<DownloadOrEmail> responseAPI) {
        mFeedRepository.invoiceDownloadOrEmail(queryMap, responseAPI);
    }

    @Override
    public void paymentMode(Map<String, String> queryMap, APIResponse<PaymentMode> responseAPI) {
        mFeedRepository.paymentMode(queryMap, responseAPI);
    }

    @Override
    public void paymentByMeCompany(Map<String, String> queryMap, APIResponse<PaymentByMeCompany> responseAPI) {
        mFeedRepository.paymentByMeCompany(queryMap, responseAPI);
    }

    @Override
    public void getUnratedTrips(Map<String, String> queryMap, APIResponse responseAPI) {
        // The raw APIResponse is passed on as it is, leaving any checking of the result type to
        // the callback.
        mFeedRepository.getUnratedTrips(queryMap, responseAPI);
    }

    @Override
    public void getDriverAvgRating(Map<String, String> queryMap, APIResponse responseAPI) {
        mFeedRepository.getDriverAvgRating(queryMap, responseAPI);
    }
}
