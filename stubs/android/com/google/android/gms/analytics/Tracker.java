// Stand-in for Google Analytics com.google.android.gms.analytics.Tracker (play-services-analytics-impl is not served): keeps and logs the current screen name, sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        Log.d("Tracker", "screen: " + screenName);
    }
}
