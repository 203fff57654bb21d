/*
 * Drives two independent lookups for a live booking screen: the device's current place through the
 * Google Places detection API, and a drop location list through the repository. Each request puts
 * the view into loading first and clears it around the matching result callback. The held Activity
 * is used only for the location permission check. Both lookups report failure to the view as a
 * null or false result rather than throwing to the caller.
 */
package com.dalviNo.module.emptycab.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;
import com.dalviNo.module.emptycab.contract.LiveBookingContract;
import com.dalviNo.module.emptycab.model.DropLocationsListModel;
import com.dalviNo.util.Logs;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Looks up the current place and the drop locations and passes the results to the view.
 */

public class LiveBookingPresenter implements LiveBookingContract.Presenter {

    private final FeedRepository mFeedRepository;

    private LiveBookingContract.View mLiveBookingView;

    /**
     * Kept for the life of the presenter because checkSelfPermission in requestCurrentPlace needs
     * it.
     */
    private Activity activity;

    public LiveBookingPresenter(FeedRepository feedRepository, LiveBookingContract.View mLiveBookingView, Activity activity) {
        this.mFeedRepository = feedRepository;
        this.mLiveBookingView = mLiveBookingView;
        this.mLiveBookingView.setPresenter(this);
        this.activity = activity;
    }

    @Override
    public void requestCurrentPlace(GoogleApiClient mGoogleApiClient) {
        try {
            mLiveBookingView.isLoading(true);
            // Without fine location permission, no lookup is started and no place callback reaches
            // the view; the loading state is cleared.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mLiveBookingView.isLoading(false);
                return;
            }
            // The lookup is asynchronous: this call returns at once, and the outcome is delivered
            // later to the callback set below.
            PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi
                    .getCurrentPlace(mGoogleApiClient, null);
            result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
                @Override
                public void onResult(PlaceLikelihoodBuffer likelyPlaces) {
                    // Loading is cleared before the buffer is read, so it ends even if reading the
                    // buffer throws.
                    mLiveBookingView.isLoading(false);
                    try {
                        if (likelyPlaces != null) {
                            // Only the entry at index 0 is passed on. If the buffer is empty,
                            // get(0) throws, and the catch below reports null to the view instead.
                            PlaceLikelihood placeLikelihood = likelyPlaces.get(0);
                            mLiveBookingView.onResponceCurrentPlace(placeLikelihood.getPlace());
                        } else {
                            mLiveBookingView.onResponceCurrentPlace(null);
                        }
                    } catch (Exception e) {
                        mLiveBookingView.onResponceCurrentPlace(null);
                        e.printStackTrace();
                    } finally {
                        // The buffer is released only after its place has been handed to the
                        // view, on every path.
                        if (likelyPlaces != null) {
                            likelyPlaces.release();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised while starting the lookup, such as from getCurrentPlace or
            // setResultCallback. The view then gets the same null result as a failed lookup.
            mLiveBookingView.isLoading(false);
            mLiveBookingView.onResponceCurrentPlace(null);
        }
    }

    @Override
    public void requestDropLocationList(Map<String, String> mDropLocationsData) {
        mLiveBookingView.isLoading(true);
        mFeedRepository.requestDropLocationList(mDropLocationsData, new APIResponse<DropLocationsListModel>() {
            @Override
            public void onSuccess(Call<DropLocationsListModel> call, Response<DropLocationsListModel> response) {
                // Logging runs before the null checks, so it receives the body even when that body
                // is null.
                Logs.pClass("requestDropLocationList :", call.request().url().toString(), response.body());
                mLiveBookingView.isLoading(false);
                // There are three outcomes. A missing body or status gives false with no list. A
                // false status gives false with whatever list the body carries. A true status
                // gives true with the list, which may itself be null.
                if (response.body() == null || response.body().getBStatus() == null) {
                    mLiveBookingView.onResponceDropLocations(false, null);
                    return;
                } else if (!response.body().getBStatus()) {
                    mLiveBookingView.onResponceDropLocations(false, response.body().getTData());
                    return;
                }
                mLiveBookingView.onResponceDropLocations(true, response.body().getTData());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A transport failure reports the same false and null pair as a missing body, so
                // the view cannot tell the two apart.
                mLiveBookingView.isLoading(false);
                mLiveBookingView.onResponceDropLocations(false, null);
            }
        });
    }
}
