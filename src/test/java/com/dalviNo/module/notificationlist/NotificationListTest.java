/*
 * Tests the notification list screen against the stub server. One test plays a trip through
 * booking, confirmation, start request, start, end and payment, adds a second trip that is
 * cancelled, then checks nine rows newest first and where each tap leads. The helpers book a trip,
 * open the list, wait for a given number of rows, tap a row while checking its stored notification
 * turns read, and assert intent extras and the parcelled MyTrip. The remaining tests cover an
 * empty list, a signed-out refusal and a tap with the login flag cleared.
 */
package com.dalviNo.module.notificationlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.CompletedMyTripFragment;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.MyTripCancelTripFragment;
import com.dalviNo.module.newMyTrip.MyTripConfirmActivity;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newmap.MapActivity;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

public class NotificationListTest extends AppTest {

    /** A pre-booking of the user's, taken by Sabarmati Cabs. */
    public static Store.Trip book(Store store, Store.User user) {
        Store.Trip trip = new Store.Trip();
        trip.userId = user.id;
        trip.tenantId = 1;
        trip.tenantName = "Sabarmati Cabs";
        trip.pickUpLocation = "Ahmedabad, Gujarat, India";
        trip.dropLocation = "Vadodara, Gujarat, India";
        return store.addTrip(trip);
    }

    /** The bell on the main screen starts the list with no extras. */
    private NotificationList openList() {
        return Robolectric.buildActivity(NotificationList.class, new Intent(context, NotificationList.class)).setup().get();
    }

    /**
     * Waits until the adapter is set and exactly count rows are laid out, which needs a screen
     * tall enough for all of them.
     */
    private static RecyclerView rows(NotificationList list, int count) {
        RecyclerView recycler = list.findViewById(R.id.recycler_notification);
        waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() == count);
        return recycler;
    }

    /**
     * h2000dp is tall enough to lay out all nine rows at once.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void tripEventsListNewestFirstAndEachTapMarksReadAndOpensItsTrip() {
        Store store = server.getStore();
        Store.User user = signIn("9876543210", "Secret@123");
        Store.Trip trip = book(store, user);
        store.confirmTrip(trip, "Ramesh Kumar", "9000000011", "GJ01AB1234");
        store.requestStart(trip, 1200);
        store.startTrip(trip, 1200);
        store.endTrip(trip, 110, 0);
        Store.Payment payment = new Store.Payment();
        payment.tripId = trip.tripId;
        payment.userId = user.id;
        payment.mode = "Cash";
        payment.amount = 1270.5;
        store.addPayment(payment);
        Store.Trip other = book(store, user);
        store.confirmTrip(other, "Mahesh", "9000000012", "GJ01CD5678");
        store.cancelTrip(other, "Plan changed");

        NotificationList list = openList();
        // Nine events in all: three for the cancelled trip, and six for the trip that is booked,
        // confirmed, asked to start, started, ended and paid.
        RecyclerView recycler = rows(list, 9);
        List<Store.Notification> stored = store.notificationsOf(user);
        String[] expected = {"Your trip " + other.tripId + " has been cancelled: Plan changed.",
                "Your trip " + other.tripId + " is confirmed. Driver Mahesh (9000000012), car GJ01CD5678.",
                "Your booking request " + other.requestId + " is received. You will be notified once it is confirmed.",
                "Payment of Rs. 1270.5 (Cash) recorded for your trip " + trip.tripId + ".",
                "Your trip " + trip.tripId + " has ended. Amount due: Rs. 1270.5.",
                "Your Trip has been Started !!",
                "Your driver is ready to start trip " + trip.tripId + ". Please confirm.",
                "Your trip " + trip.tripId + " is confirmed. Driver Ramesh Kumar (9000000011), car GJ01AB1234.",
                "Your booking request " + trip.requestId + " is received. You will be notified once it is confirmed."};
        for (int i = 0; i < expected.length; i++) {
            View row = recycler.getChildAt(i);
            // The first text of each row carries a leading space.
            assertEquals(" " + expected[i], visibleTexts(row).get(0));
            assertEquals(View.VISIBLE, row.findViewById(R.id.imgforward).getVisibility());
        }
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_notification).getVisibility());

        String tripId = trip.tripId;
        // The newest row, the cancellation, opens the trips list with trip status 4.
        Intent cancelled = tap(list, recycler, 0, stored.get(0));
        assertEquals(MyTripActivity.class.getName(), cancelled.getComponent().getClassName());
        assertTrip(cancelled, other.tripId, other.requestId, 4L);
        // the trips list opens the cancelled trip with all its details
        android.app.Activity trips = launch(cancelled);
        waitFor(() -> shadowOf(trips).peekNextStartedActivity() != null);
        // From that intent, the trips list goes on to open MyTripCancelTripFragment.
        assertTrue(next(trips) instanceof MyTripCancelTripFragment);
        Intent booked = tap(list, recycler, 2, stored.get(2));
        assertEquals(MyTripConfirmActivity.class.getName(), booked.getComponent().getClassName());
        // A booking request has no trip id yet, so its MyTrip carries an empty id and status 0.
        assertTrip(booked, "", other.requestId, 0L);
        Intent paid = tap(list, recycler, 3, stored.get(3));
        assertEquals(CompletedMyTripFragment.class.getName(), paid.getComponent().getClassName());
        assertExtras(paid, "callFrom", "firebase", "tripId", tripId, "tripType", "0");
        Intent ended = tap(list, recycler, 4, stored.get(4));
        assertEquals(CompletedMyTripFragment.class.getName(), ended.getComponent().getClassName());
        assertExtras(ended, "tripId", tripId, "tripType", "0");
        Intent started = tap(list, recycler, 5, stored.get(5));
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        assertExtras(started, "callFrom", "firebase", "tripId", tripId, "tripType", "0");
        assertEquals(1, started.getIntExtra("dataFromList", 0));
        assertTrip(started, tripId, trip.requestId, 2L);
        Intent askStart = tap(list, recycler, 6, stored.get(6));
        assertEquals(NewNavigationActivity.class.getName(), askStart.getComponent().getClassName());
        // msgotp must equal the digits of the first message sent to the user's number.
        assertExtras(askStart, "act", "requestForStartTrip", "tenantID", "1", "tripId", tripId, "tripType", "0",
                "startKm", "1200", "msgotp", store.outbox(user.contactNo).get(0).text.replaceAll("\\D", ""));
        Intent confirmed = tap(list, recycler, 7, stored.get(7));
        assertEquals(MyTripConfirmActivity.class.getName(), confirmed.getComponent().getClassName());
        assertTrip(confirmed, tripId, trip.requestId, 1L);
    }

    /** Taps row i: the stand-in marks that notification read, and the screen opens another. */
    private static Intent tap(NotificationList list, RecyclerView recycler, int i, Store.Notification notification) {
        // The notification must be unread before the tap and read once the next screen starts.
        assertFalse(notification.read);
        recycler.getChildAt(i).findViewById(R.id.mainConstrain).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertTrue(notification.read);
        // Consuming the intent here lets the next tap's wait see only its own intent.
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Takes key-value pairs, with the key also serving as the assertion message. An odd count
     * would throw on the missing value.
     */
    public static void assertExtras(Intent intent, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals(keyValues[i], keyValues[i + 1], intent.getStringExtra(keyValues[i]));
        }
    }

    static void assertTrip(Intent intent, String tripId, String requestId, long tripStatus) {
        MyTrip myTrip = intent.getParcelableExtra("myTrip");
        assertEquals(tripId, myTrip.getTripId());
        assertEquals(requestId, myTrip.getRequestId());
        // Every trip in these tests has type 0, so the type is not a parameter.
        assertEquals(Long.valueOf(0), myTrip.getTripType());
        assertEquals(Long.valueOf(tripStatus), myTrip.getTripStatus());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() {
        signIn("9876543210", "Secret@123");
        NotificationList list = openList();
        waitFor(() -> list.findViewById(R.id.tv_no_notification).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(list).contains("You have no notifications."));
        // With no notifications, the list is hidden and the empty text is shown in its place.
        assertEquals(View.GONE, list.findViewById(R.id.recycler_notification).getVisibility());
    }

    @Test
    public void signedOutListIsRefusedWithTheServersMessage() {
        // Signed out, the server refuses the request; its message shows as a toast and no adapter
        // is ever set.
        NotificationList list = openList();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please login to see your notifications.", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) list.findViewById(R.id.recycler_notification)).getAdapter());
    }

    @Test
    public void tapWithoutLoginFlagMarksReadButOpensNothing() {
        Store store = server.getStore();
        Store.User user = signIn("9876543210", "Secret@123");
        // Clears only the login flag and keeps the token, so the server still accepts the read
        // marking.
        new FeedSharedPref(context).saveValue("isLogin", "");
        book(store, user);
        NotificationList list = openList();
        RecyclerView recycler = rows(list, 1);
        recycler.getChildAt(0).performClick();
        Store.Notification notification = store.notificationsOf(user).get(0);
        waitFor(() -> notification.read);
        // Idles after the read so that a late activity start would be seen by the check below.
        idleFor(500);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
