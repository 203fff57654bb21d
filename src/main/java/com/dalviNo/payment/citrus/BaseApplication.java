package com.dalviNo.payment.citrus;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

/**
 * The application: starts Firebase from the app's string resources (google_app_id and the
 * others) and holds the analytics tracker the screens report to.
 */
public class BaseApplication extends Application {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
