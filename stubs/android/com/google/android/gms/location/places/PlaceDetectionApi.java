// Stand-in for the old Play services Places API com.google.android.gms.location.places.PlaceDetectionApi (not served): the current place from the device's last known location and the platform Geocoder.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PlaceDetectionApi {

    PlaceDetectionApi() {
    }

    /**
     * Takes the newest last-known fix of any enabled provider and reverse-geocodes it; the buffer
     * holds that one place (its coordinates stand as the address when the Geocoder knows none), or
     * nothing when there is no fix. The filter is not applied (callers pass null). Needs location
     * permission, as the real lookup does.
     */
    public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, Object filter) {
        Context context = client.getContext();
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        Status status = Status.RESULT_SUCCESS;
        Location fix = null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (fix == null || location.getTime() > fix.getTime())) {
                fix = location;
            }
        }
        if (fix != null) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                String address = addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
                likelihoods.add(new PlaceLikelihood(new Place(new LatLng(fix.getLatitude(), fix.getLongitude()),
                        address != null ? address : fix.getLatitude() + ", " + fix.getLongitude())));
            } catch (IOException e) {
                status = new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage());
            }
        }
        return new ReadyResult(new PlaceLikelihoodBuffer(status, likelihoods));
    }

    /**
     * The lookup has finished when this is made; callbacks still arrive on the main looper.
     */
    private static final class ReadyResult extends PendingResult<PlaceLikelihoodBuffer> {
        private final PlaceLikelihoodBuffer buffer;
        private boolean canceled;

        ReadyResult(PlaceLikelihoodBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public PlaceLikelihoodBuffer await() {
            return buffer;
        }

        @Override
        public PlaceLikelihoodBuffer await(long time, TimeUnit unit) {
            return buffer;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super PlaceLikelihoodBuffer> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(buffer);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super PlaceLikelihoodBuffer> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
