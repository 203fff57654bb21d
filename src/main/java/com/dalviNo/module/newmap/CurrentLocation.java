/*
 * The service is started, not bound. onStartCommand checks the fine-location permission, registers
 * one listener with every enabled provider and saves the newest cached fix. The listener then
 * saves each new fix through saveLocation, and onDestroy unregisters that same listener instance.
 */
package com.dalviNo.module.newmap;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.dalviNo.util.FeedSharedPref;

/**
 * Keeps the device's position in the prefs "latitude" and "longitude" (decimal strings), which
 * MapActivityNew polls. It stores the last known fix at once and every update after it, until
 * the service is destroyed.
 */
public class CurrentLocation extends Service {
    /**
     * A 5-second minimum interval is passed to each provider as a hint. A minimum distance of 0
     * lets a fix arrive even when the device has not moved.
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 0;

    private LocationManager mLocationManager;

    /**
     * A single final instance is kept so that removeUpdates in onStartCommand and onDestroy
     * unregisters exactly what was registered.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            saveLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the service stops, and START_NOT_STICKY keeps the system from
            // restarting it.
            stopSelf();
            return START_NOT_STICKY;
        }
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A second start (after the permission grant) must not register the listener twice.
        mLocationManager.removeUpdates(mLocationListener);
        Location lastKnown = null;
        // getProviders(true) lists enabled providers only. If none is enabled, nothing is
        // registered or saved, yet the service still returns START_STICKY.
        for (String provider : mLocationManager.getProviders(true)) {
            mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, mLocationListener);
            Location location = mLocationManager.getLastKnownLocation(provider);
            // Keeps the most recent cached fix across providers: a gps fix timed at 1000 ms and a
            // network fix timed at 1500 ms yield the network one.
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            saveLocation(lastKnown);
        }
        return START_STICKY;
    }

    private void saveLocation(Location location) {
        FeedSharedPref feedSharedPref = new FeedSharedPref(this);
        feedSharedPref.saveValue("latitude", String.valueOf(location.getLatitude()));
        feedSharedPref.saveValue("longitude", String.valueOf(location.getLongitude()));
    }

    @Override
    public void onDestroy() {
        // The null check covers the permission-denied path, where stopSelf runs before
        // mLocationManager is ever assigned.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }
}
