/*
 * Robolectric tests of the live tracking screen, built on MapsTest's trip helpers. One test seeds
 * a confirmed trip and a started one, posts a driver position to the stub server, and opens the
 * screen. It then checks the trip details, the map page the screen loads, and the share action.
 * The other test seeds only a confirmed trip and expects the no-trip view.
 */
package com.dalviNo.module.mapLiveTracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dalviNo.R;
import com.dalviNo.module.emergencycontact.EmergencyContact;
import com.dalviNo.module.newmap.MapsTest;
import com.dalviNo.util.AppConstant;

import org.junit.Test;

import java.util.List;

import stubserver.Store;

public class TripLiveTrackingActivityTest extends MapsTest {

    /** As LoginActivity opens it after a login when the pending push said the trip started. */
    private Activity openLiveTracking() {
        // The two flags start the screen as the root of a fresh task instead of stacking it on
        // another screen.
        return launch(new Intent(context, TripLiveTrackingActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void liveTripShowsTheTripAndItsMapPage() throws Exception {
        confirmedTrip(0);
        Store.Trip trip = startedTrip(1);
        // The position is posted before the screen opens, so the map page fetched below already
        // shows the driver at 22.7, 73.0.
        fetch("http://127.0.0.1:" + port + "/stub/trip/position", "tripId=" + trip.tripId + "&latitude=22.7&longitude=73.0");
        Activity tracking = openLiveTracking();
        // The started trip's id appearing marks the end of the asynchronous load; the confirmed
        // trip is also seeded but does not count as live.
        waitFor(() -> visibleTexts(tracking).contains(trip.tripId));

        assertTrue(visibleTexts(tracking).toString(), visibleTexts(tracking).containsAll(List.of("Live Tracking",
                "Ramesh Kumar", "9000000011", "GJ01AB1234", "Ahmedabad, Gujarat, India", "Start KM : 1200",
                AppConstant.parseDate(String.valueOf(trip.startDate)))));
        assertEquals(View.GONE, tracking.findViewById(R.id.tv_noTrips).getVisibility());
        String url = shadowOf((WebView) tracking.findViewById(R.id.map_webView)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + port + "/mapWebView?tripID=" + trip.tripId, url);
        // Fetching the loaded URL from the stub checks the map page's content, not just its
        // address.
        assertTrue(fetch(url, null).contains("Driver at 22.7, 73.0"));

        tracking.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(tracking).getNextStartedActivity();
        assertEquals(EmergencyContact.class.getName(), share.getComponent().getClassName());
        // Share passes the trip's drop place, not the pickup, on to the emergency contact screen.
        assertEquals("Vadodara, Gujarat, India", share.getStringExtra("str_destinationPlace"));
    }

    @Test
    public void noLiveTripShowsTheNoTripView() {
        // Only a confirmed trip exists and none has started, so nothing counts as live.
        confirmedTrip(0);
        Activity tracking = openLiveTracking();
        waitFor(() -> tracking.findViewById(R.id.tv_noTrips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tracking.findViewById(R.id.tripFound).getVisibility());
        assertTrue(visibleTexts(tracking).contains("You have no live trip right now."));
    }
}
