/*
 * Tests the main screen's navigation drawer and its start-trip request sheet. openDrawer opens the
 * drawer through the toolbar button. tapRows taps each drawer row and collects the started intents
 * in row order. The drawer test compares the signed-out and signed-in row sets and where each row
 * leads, then logs out and expects a restarted main screen. The last two tests open the screen as
 * a start-trip push would, answer the sheet with Allow or Cancel, and check the trip's stage in
 * the stub store.
 */
package com.dalviNo.module.newnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.aboutus.AboutusActivity;
import com.dalviNo.module.help.HelpActivity;
import com.dalviNo.module.legal.LegalActivity;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.Store;

import static com.dalviNo.module.homescreen.HomeFragmentTest.confirmedTrip;

public class NewNavigationActivityTest extends AppTest {

    /** Opens the drawer with the toolbar's menu button and returns it. */
    private static View openDrawer(Activity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar; the drawer toggle is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The slide runs from draw passes (computeScroll), which a headless window doesn't make.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each pass idles 20 ms and calls computeScroll by hand, stepping the drawer's slide until
        // it reports open.
        waitFor(() -> {
            idleFor(20);
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // Returns the navigation fragment's view so that visibleTexts reads the drawer's contents
        // only.
        return main.findViewById(R.id.navigationFragment);
    }

    /** Taps each drawer row and returns the intents they start, in row order. */
    private static Intent[] tapRows(Activity main) {
        RecyclerView rows = main.findViewById(R.id.rvNavList);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so every
        // row must fit on screen; hence the tall qualifiers on the test.
        Intent[] opened = new Intent[rows.getAdapter().getItemCount()];
        for (int i = 0; i < opened.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity consumes the intent, so each row's tap yields only its own
            // intent.
            opened[i] = shadowOf(main).getNextStartedActivity();
        }
        return opened;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void drawerRowsOpenTheirScreensAndSignedInRowsNeedALogin() {
        Activity main = Robolectric.buildActivity(NewNavigationActivity.class).setup().get();
        View drawer = openDrawer(main);
        assertEquals("[Login, Register, Prebooking, Live Booking, My Trips, Emergency Contact, About Us, Settings, Help, Legal]",
                visibleTexts(drawer).toString());
        assertEquals(String.join(",", NewNavigationActivity.class.getName(), LoginActivity.class.getName(),
                MyTripActivity.class.getName(), LoginActivity.class.getName(), AboutusActivity.class.getName(),
                LoginActivity.class.getName(), HelpActivity.class.getName(), LegalActivity.class.getName()),
                Arrays.stream(tapRows(main)).map(i -> i.getComponent().getClassName()).collect(Collectors.joining(",")));
        main.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the login button also finishes the main screen.
        assertTrue(main.isFinishing());

        Store.User user = signIn("9876543210", "secret12");
        // Setting a token makes the logout's clearing of it to "" observable.
        user.mobileToken = "push-token";
        main = Robolectric.buildActivity(NewNavigationActivity.class).setup().get();
        assertEquals("[Asha Patel, Prebooking, Live Booking, My Trips, Emergency Contact, About Us, Settings, Help, Legal, Logout]",
                visibleTexts(openDrawer(main)).toString());
        // Each signed-in row's screen opens and shows its title; Live Booking asks for the location.
        String[] titles = {"Home", "Book Live Trip", "My Trips", "Emergency Contacts", "About Us", "Settings", "Help", "Legal"};
        Intent[] opened = tapRows(main);
        for (int i = 0; i < opened.length; i++) {
            assertEquals(titles[i], visibleTexts(launch(opened[i])).get(0));
        }
        // Drains leftover started intents, so the wait after logout sees only the logout's
        // restart.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the permission request
        }

        main.findViewById(R.id.btnLogout).performClick();
        // main is reassigned above, so the lambda needs an effectively final copy.
        Activity host = main;
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        // Logout clears both the server's push token and the locally stored userToken.
        assertEquals("", user.mobileToken);
        assertEquals("", new FeedSharedPref(context).getValue("userToken", ""));
        Activity restarted = next(main);
        assertEquals(NewNavigationActivity.class, restarted.getClass());
        assertEquals("[Login, Register, Prebooking, Live Booking, My Trips, Emergency Contact, About Us, Settings, Help, Legal]",
                visibleTexts(openDrawer(restarted)).toString());
    }

    /** The main screen opened as a start-trip request push opens it (MyFirebaseMessagingService, NAVIGATION_ACTIVITY). */
    private Activity openStartRequest(Store.User user, Store.Trip trip) {
        // The start request at 1200 km creates the push whose data is read back here.
        server.getStore().requestStart(trip, 1200);
        Map<String, String> data = server.getStore().notificationsOf(user).get(0).data();
        assertEquals("NAVIGATION_ACTIVITY", data.get("click_action"));
        Intent push = new Intent(context, NewNavigationActivity.class)
                .putExtra("callFrom", "firebase").putExtra("act", "requestForStartTrip");
        // Copies the five data keys into the extras the screen reads, as the push would deliver
        // them.
        for (String key : new String[]{"tenantID", "tripId", "tripType", "startKm", "msgotp"}) {
            push.putExtra(key, data.get(key));
        }
        push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        return launch(push);
    }

    @Test
    public void allowingTheStartRequestStartsTheTrip() {
        Store.User user = signIn("9876543210", "secret12");
        Store.Trip trip = confirmedTrip(server.getStore(), user);
        openStartRequest(user, trip);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.findViewById(R.id.btnAlow).getRootView();
        assertTrue(visibleTexts(content).containsAll(java.util.Arrays.asList(
                "Would you like to start trip " + trip.tripId + " ?", "Start KM : 1200", "Cancel", "Allow")));
        // The sheet cannot be dismissed, so it can only be answered through Allow or Cancel.
        assertFalse(shadowOf(sheet).isCancelable());
        sheet.findViewById(R.id.btnAlow).performClick();
        // Waits until the store has recorded the answer and a toast has appeared.
        waitFor(() -> "true".equals(trip.startAnswer) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Store.LIVE, trip.stage);
        assertEquals("Your Trip has been Started !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTheStartRequestKeepsTheTripWaiting() {
        Store.User user = signIn("9876543210", "secret12");
        Store.Trip trip = confirmedTrip(server.getStore(), user);
        openStartRequest(user, trip);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        waitFor(() -> "false".equals(trip.startAnswer) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Store.CONFIRMED, trip.stage);
        assertEquals("You declined the start of trip " + trip.tripId + ".", ShadowToast.getTextOfLatestToast());
        // Declining leaves the trip confirmed, with no start date recorded.
        assertEquals(0, trip.startDate);
    }
}
