/*
 * Checks the web-view trip map, MapActivity, opened the way NotificationList opens a TRIP_STARTED
 * row. A type-1 trip is started and a driver position is posted to the stub server. The MyTrip and
 * the extras are then built from the last push's data. The WebView must load the server's
 * mapWebView page for that trip, and that page must show the pickup and the driver's position.
 */
package com.dalviNo.module.newmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class MapActivityTest extends MapsTest {

    @Test
    public void tripStartedNotificationShowsTheTripMapPageWithTheDriver() throws Exception {
        List<Store.Notification> pushes = new ArrayList<>();
        store.setPushListener(pushes::add);
        Store.Trip trip = startedTrip(1);
        // The driver position is posted before the screen opens, so the page fetched below already
        // includes it.
        fetch("http://127.0.0.1:" + port + "/stub/trip/position", "tripId=" + trip.tripId + "&latitude=22.6&longitude=72.9");

        // NotificationList opens a TRIP_STARTED row this way.
        Map<String, String> item = pushes.get(pushes.size() - 1).data();
        assertEquals("TRIP_STARTED", item.get("click_action"));
        MyTrip myTrip = new MyTrip();
        myTrip.setTripId(item.get("tripId"));
        myTrip.setRequestId(item.get("requestId"));
        // tripType and tripStatus arrive as strings in push data and are parsed to Long for
        // MyTrip.
        myTrip.setTripType(Long.valueOf(item.get("tripType")));
        myTrip.setTripStatus(Long.valueOf(item.get("tripStatus")));
        Activity map = launch(new Intent(context, MapActivity.class).putExtra("myTrip", myTrip)
                .putExtra("callFrom", "firebase").putExtra("tripType", item.get("tripType"))
                .putExtra("tripId", item.get("tripId")).putExtra("dataFromList", 1));

        WebView page = map.findViewById(R.id.wvMap);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + port + "/mapWebView?tripID=" + trip.tripId + "&tripType=1", url);
        assertTrue(visibleTexts(map).containsAll(List.of("Ramesh Kumar", "GJ01AB1234")));
        // The loaded URL is fetched directly because Robolectric's WebView does not render pages.
        String html = fetch(url, null);
        assertTrue(html, html.contains("Pickup: Ahmedabad, Gujarat, India") && html.contains("Driver at 22.6, 72.9"));
    }
}
