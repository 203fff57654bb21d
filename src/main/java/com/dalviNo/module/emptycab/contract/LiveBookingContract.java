/*
 * Pairs a live-booking view and presenter for two lookups: the current place, found through a
 * Google API client, and a list of drop locations fetched with string-map parameters.
 */
package com.dalviNo.module.emptycab.contract;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.module.emptycab.model.DropLocationsListModelData;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;

import java.util.List;
import java.util.Map;

public interface LiveBookingContract {

    interface View extends BaseView<Presenter> {

        void isLoading(Boolean isLoading);
        void onResponceCurrentPlace(Place currentPlace);


        /**
         * Receives the item list alone rather than the DropLocationsListModel wrapper, so the
         * status and HTTP code are not passed to the view.
         */
        void onResponceDropLocations(Boolean isSuccess ,List<DropLocationsListModelData> dropLocations);

    }

    interface Presenter extends BasePresenter {

        void requestCurrentPlace(GoogleApiClient mGoogleApiClient);
        void requestDropLocationList(Map<String, String> param);
    }
}
