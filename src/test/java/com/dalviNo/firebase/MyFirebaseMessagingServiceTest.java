/*
 * Drives the app's push handler with the data maps that the test server's store records whenever a
 * trip changes, and checks where each message leads. push builds a new service and feeds it one
 * message. pushAndList first clears the notification manager, so only that message's notifications
 * are counted. pushPosts and pushOpens assert the two outcomes, one posted notification or a
 * screen started at once, and return the intent to follow. The first test walks a trip from
 * booking to payment and then two cancellations; the second covers a signed-out user and a message
 * whose text is NA.
 */
package com.dalviNo.firebase;

import static com.dalviNo.module.notificationlist.NotificationListTest.assertExtras;
import static com.dalviNo.module.notificationlist.NotificationListTest.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.CompletedMyTripFragment;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.MyTripConfirmActivity;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newmap.MapActivityNew;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.util.FeedSharedPref;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class MyFirebaseMessagingServiceTest extends AppTest {

    /** Hands the data map to the app's messaging service, as the host does with an FCM data message. */
    private void push(Map<String, String> data) {
        idleFor(1000); // messages come a while apart
        // A new service for every message, so no field state carries over from an earlier push;
        // create() runs onCreate as the host would before delivering.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("000000000000@fcm.googleapis.com").setData(data).build());
    }

    /** Clears the shade, pushes data and returns what it then shows. */
    private List<Notification> pushAndList(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without cancelAll, notifications from earlier pushes in the same test would be counted
        // as this push's.
        manager.cancelAll();
        push(data);
        return shadowOf(manager).getAllNotifications();
    }

    /** Pushes data; it must post one notification of the message, whose tap opens the returned intent. */
    private Intent pushPosts(Map<String, String> data) {
        List<Notification> posted = pushAndList(data);
        assertEquals(1, posted.size());
        // Posting and opening must not both happen: a push that posts must not also have started a
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Notification notification = posted.get(0);
        assertEquals("trip_updates", notification.getChannelId());
        assertEquals(R.mipmap.ic_feedapp, notification.getSmallIcon().getResId());
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(data.get("message"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A tap target, when present, must be an immutable PendingIntent; a null one is allowed
        // and makes this helper return null, which the signed-out test relies on.
        assertTrue(notification.contentIntent == null || shadowOf(notification.contentIntent).isImmutable());
        // getSavedIntent gives the Intent wrapped by the PendingIntent, so callers can check its
        // extras or launch it as a tap would.
        return notification.contentIntent == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Pushes data; it must open a screen at once, posting nothing. */
    private Intent pushOpens(Map<String, String> data) {
        // Zero notifications must be posted; the returned intent is null if nothing was started
        // either, which is how a fully silent message is checked.
        assertEquals(0, pushAndList(data).size());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * tripType and tripStatus are ints in the store but Long on MyTrip, hence the boxing before
     * comparing.
     */
    private static void assertTrip(Intent intent, Class<?> screen, Store.Trip trip) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("firebase", intent.getStringExtra("callFrom"));
        MyTrip myTrip = intent.getParcelableExtra("myTrip");
        assertEquals(trip.tripId, myTrip.getTripId());
        assertEquals(trip.requestId, myTrip.getRequestId());
        assertEquals(Long.valueOf(trip.tripType), myTrip.getTripType());
        assertEquals(Long.valueOf(trip.tripStatus), myTrip.getTripStatus());
    }

    @Test
    public void eachTripEventPushOpensItsScreenWithTheExtrasItReads() {
        Store store = server.getStore();
        Store.User user = signIn("9876543210", "Secret@123");
        // Synchronized, so the store's listener adding and the test reading cannot race. Each
        // store action appends its pushes in order, so index 0 is the booking, 1 the confirmation,
        // 2 the start request, 3 the start, 4 the end and 5 the payment.
        List<Store.Notification> pushes = Collections.synchronizedList(new ArrayList<>());
        store.setPushListener(pushes::add);

        Store.Trip trip = book(store, user);
        assertTrip(pushPosts(pushes.get(0).data()), MyTripConfirmActivity.class, trip);
        store.confirmTrip(trip, "Ramesh Kumar", "9000000011", "GJ01AB1234");
        Intent confirmedTrip = pushPosts(pushes.get(1).data());
        assertTrip(confirmedTrip, MyTripConfirmActivity.class, trip);
        // Launching the tapped intent and seeing the trip id and driver's name shows that its
        // extras are enough for the screen to load the trip.
        Activity details = launch(confirmedTrip);
        waitFor(() -> visibleTexts(details).containsAll(List.of(trip.tripId, "Ramesh Kumar")));
        store.requestStart(trip, 1200);
        Intent askStart = pushPosts(pushes.get(2).data());
        assertEquals(NewNavigationActivity.class.getName(), askStart.getComponent().getClassName());
        // The OTP extra must equal the first SMS sent to the user with every non-digit stripped
        // from its text.
        assertExtras(askStart, "callFrom", "firebase", "act", "requestForStartTrip", "tenantID", "1",
                "tripId", trip.tripId, "tripType", "0", "startKm", "1200",
                "msgotp", store.outbox(user.contactNo).get(0).text.replaceAll("\\D", ""));
        launch(askStart);
        // The start prompt is shown in a dialog, whose root view is reached through its allow
        // button.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.btnAlow).getRootView();
        assertTrue(visibleTexts(sheet).containsAll(List.of("Would you like to start trip " + trip.tripId + " ?", "Start KM : 1200")));
        store.startTrip(trip, 1200);
        Intent started = pushPosts(pushes.get(3).data());
        assertTrip(started, MapActivityNew.class, trip);
        assertExtras(started, "tripId", trip.tripId, "tripType", "0");
        assertEquals("Ahmedabad, Gujarat, India", ((MyTrip) started.getParcelableExtra("myTrip")).getPickUpLocation());
        store.endTrip(trip, 110, 0);
        // The same end-of-trip data is pushed twice below, once with the app in the foreground and
        // once in the background.
        Map<String, String> ended = pushes.get(4).data();
        // In the foreground the completed trip opens at once; in the background its notification does.
        Intent endedNow = pushOpens(ended);
        assertEquals(CompletedMyTripFragment.class.getName(), endedNow.getComponent().getClassName());
        assertExtras(endedNow, "callFrom", "firebase", "tripId", trip.tripId, "tripType", "0");
        // An empty running-process list is how this test puts the app in the background, so the
        // same message must now post instead of opening.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        Intent endedLater = pushPosts(ended);
        assertEquals(CompletedMyTripFragment.class.getName(), endedLater.getComponent().getClassName());
        assertExtras(endedLater, "callFrom", "firebase", "tripId", trip.tripId, "tripType", "0");
        Activity invoice = launch(endedLater);
        waitFor(() -> visibleTexts(invoice).containsAll(List.of(trip.tripId, "Ramesh Kumar", "How do you want to pay?")));
        Store.Payment payment = new Store.Payment();
        payment.tripId = trip.tripId;
        payment.userId = user.id;
        payment.mode = "Cash";
        payment.amount = 1270.5;
        store.addPayment(payment);
        // The payment push opens the completed trip at once rather than posting a notification.
        Intent paid = pushOpens(pushes.get(5).data());
        assertEquals(CompletedMyTripFragment.class.getName(), paid.getComponent().getClassName());
        assertExtras(paid, "callFrom", "firebase", "tripId", trip.tripId, "tripType", "0");

        // Booking, confirming and cancelling add pushes 6, 7 and 8; only the cancellation, at 8,
        // is checked.
        Store.Trip confirmed = book(store, user);
        store.confirmTrip(confirmed, "Mahesh", "9000000012", "GJ01CD5678");
        store.cancelTrip(confirmed, "Plan changed");
        assertTrip(pushPosts(pushes.get(8).data()), MyTripActivity.class, confirmed);
        Store.Trip pending = book(store, user);
        store.cancelTrip(pending, "");
        // Push 10 is the cancellation of a trip that was never confirmed. It is checked by its msg
        // extra, which names the request id.
        Intent unconfirmed = pushPosts(pushes.get(10).data());
        assertEquals(MyTripActivity.class.getName(), unconfirmed.getComponent().getClassName());
        assertExtras(unconfirmed, "callFrom", "firebase", "msg", "Your trip " + pending.requestId + " has been cancelled.");

        // click_actions the stand-in does not send, on a trip's data.
        Map<String, String> data = pushes.get(5).data();
        // Overwriting click_action on push 5's data checks two routes that no store action
        // triggers.
        data.put("click_action", "MYTRIP");
        assertTrip(pushPosts(data), MyTripActivity.class, trip);
        data.put("click_action", "TRIP_UPDATED");
        Intent updated = pushPosts(data);
        assertEquals(MyTripActivity.class.getName(), updated.getComponent().getClassName());
        // TRIP_UPDATED routes to the trips list and carries the message text as msg.
        assertExtras(updated, "callFrom", "firebase", "msg", data.get("message"));
    }

    @Test
    public void signedOutPushPostsAPlainNotificationAndNoMessagePostsNone() {
        Store store = server.getStore();
        Store.User user = signIn("9876543210", "Secret@123");
        // Blanking isLogin makes the app treat the user as signed out, while the token stays
        // saved.
        new FeedSharedPref(context).saveValue("isLogin", "");
        Store.Notification booked = store.notifyTrip(book(store, user), "MYTRIP_CONFIRM", "Trip", "Your trip is confirmed.");
        // Signed out, the push still posts the message but with no tap intent, so pushPosts
        // returns null.
        assertNull(pushPosts(booked.data()));
        Map<String, String> silent = booked.data();
        // With the text NA, the handler must neither post nor start anything.
        silent.put("message", "NA");
        assertNull(pushOpens(silent));
    }
}
