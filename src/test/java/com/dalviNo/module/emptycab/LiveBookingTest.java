/*
 * Drives the live-booking screens end to end under Robolectric against an in-process server whose
 * Store the tests read and also change directly. One seat request travels from the pickup screen
 * through the cab list and the cab detail, and is then checked on the trips screen and in the
 * Store's trips and seat counts. The @Before step signs the user in and sets a last known GPS fix,
 * so the current-place button has a position. Helpers chain the screens: openCarList launches the
 * cab list with the extras the pickup screen would send, openCabToSurat books its first row, and
 * tap lets a frame pass after every click.
 */
package com.dalviNo.module.emptycab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

/**
 * Live booking from the drawer row: pickup, drop, payment mode, the empty cabs on that route and
 * a seat request. The seed has two cabs leaving Ahmedabad (to Vadodara, 4 seats; to Surat,
 * 7 seats) and one leaving Mumbai (to Pune).
 */
public class LiveBookingTest extends AppTest {

    /**
     * Set afresh before each test; the tests find this user's trips and SMS outbox in the Store
     * through it.
     */
    private Store.User user;

    /** A signed-in user (the prefs LoginActivity leaves) whose device stands in Ahmedabad. */
    @Before
    public void signIn() {
        user = signIn("9876543210", "secret123");
        // Later tests expect this fix back on the pickup field as "23.03, 72.58" when no address
        // is found for it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.03);
        here.setLongitude(72.58);
        here.setTime(System.currentTimeMillis());
        // Registered as the GPS provider's last known location on the shadowed LocationManager.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void currentPlaceDropPaymentCabsAndSeatRequestLandOnTrips() {
        LiveBookingActivity screen = openLiveBooking();
        Spinner drops = pickCurrentPlace(screen);
        // The Geocoder knows no address here, so the place's coordinates stand as its address.
        assertEquals("23.03, 72.58", text(screen, R.id.txtFromAddress));
        // Two drops, one for each cab leaving this pickup. Index 1 is then chosen, and the later
        // checks show it is the 7-seat Surat cab.
        assertEquals(2, drops.getAdapter().getCount());
        drops.setSelection(1);
        idleFor(10);
        // Online payment; the stored trip's paymentMode must read "Online" further down.
        tap(screen.findViewById(R.id.btnOnline));
        tap(screen.findViewById(R.id.btnSearchCars));

        Activity cars = next(screen);
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // Only the cab bound for the chosen drop is listed, so the list has exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(cars).toString(), visibleTexts(cars).containsAll(
                java.util.Arrays.asList("Sabarmati Cabs", "SUV", "600", "7")));
        tap(list.getChildAt(0).findViewById(R.id.btnBook));

        Activity detail = next(cars);
        assertEquals("Surat, Gujarat, India", text(detail, R.id.txtToAddress));
        assertEquals("GJ01CD5678", text(detail, R.id.txtCarNumber));
        ((TextView) detail.findViewById(R.id.etNumberOfSeats)).setText("2");
        tap(detail.findViewById(R.id.btnSubmitRequest));
        // Peek does not consume the intent, so the intent can still be taken on the next line.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent trips = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyTripActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals("create_trip", trips.getStringExtra("callFrom"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Your request for 2 seats"));

        // The user had no trips before this test, so index 0 is the request just made.
        Store.Trip trip = server.getStore().tripsOf(user).get(0);
        Store.EmptyCab cab = server.getStore().findEmptyCab(trip.tripId);
        assertEquals(2, trip.tripType);
        assertEquals(2, trip.requestedSeat);
        assertEquals("Online", trip.paymentMode);
        assertEquals("Surat, Gujarat, India", trip.dropLocation);
        // The cab had 7 seats and 2 were requested: 7 - 2 = 5 stay available.
        assertEquals(5, cab.availableSeat());

        // The trips list lists the seat request.
        RecyclerView rows = launch(trips).findViewById(R.id.rvMyTrip);
        waitFor(() -> rows.getChildCount() > 0);
        assertTrue(visibleTexts(rows.getChildAt(0)).toString(), visibleTexts(rows.getChildAt(0)).containsAll(
                java.util.Arrays.asList("Sabarmati Cabs", trip.requestId, "Surat, Gujarat, India")));
    }

    @Test
    public void searchedPickupListsOnlyTheDropsLeavingFromThere() {
        LiveBookingActivity screen = openLiveBooking();
        tap(screen.findViewById(R.id.txtFromAddress));
        // The tap on the pickup field starts the place picker; lastStarted also clears every other
        // queued start.
        Intent picker = lastStarted(screen);
        assertEquals(AutocompleteActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's place search is not served in this area's stand-in: its answer is handed back as it would be.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("places.place",
                new Place("mumbai", "Mumbai, Maharashtra, India", new LatLng(19.07, 72.88))));
        Spinner drops = screen.findViewById(R.id.spin_loc_list);
        waitFor(() -> drops.getAdapter() != null);
        assertEquals("Mumbai, Maharashtra, India", text(screen, R.id.txtFromAddress));
        // Only one seeded cab leaves this pickup, so the drop list holds just its destination.
        assertEquals(1, drops.getAdapter().getCount());
        // No tap is made, so the first drop is selected by default.
        assertEquals("Pune, Maharashtra, India", ((TextView) drops.getSelectedView()).getText().toString());
    }

    @Test
    public void locationAllowedInTheSettingsAfterADenialAtStartFindsTheCurrentPlace() {
        LiveBookingActivity screen = openLiveBooking();
        // The permission request made while the screen was set up, answered here as denied.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});
        // Granted afterwards at the application level, as the system settings would grant it,
        // without a new dialog.
        shadowOf(screen.getApplication()).grantPermissions(asked);
        // With the permission now held, this tap alone must lead to the current place.
        tap(screen.findViewById(R.id.imgLocation));
        Spinner drops = screen.findViewById(R.id.spin_loc_list);
        waitFor(() -> drops.getAdapter() != null);
        assertEquals("23.03, 72.58", text(screen, R.id.txtFromAddress));
    }

    @Test
    public void searchNeedsAPickupAndAPaymentMode() {
        LiveBookingActivity screen = openLiveBooking();
        // No pickup has been chosen yet, so the pickup check fires before the payment check.
        tap(screen.findViewById(R.id.btnSearchCars));
        assertEquals("Please select the pickup location", ShadowToast.getTextOfLatestToast());
        pickCurrentPlace(screen);
        idleFor(10);
        tap(screen.findViewById(R.id.btnSearchCars));
        assertEquals("Select Payment Mode", ShadowToast.getTextOfLatestToast());
        // A refused search starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The cash button is sent on as the extra value "CASH".
        tap(screen.findViewById(R.id.btnCash));
        tap(screen.findViewById(R.id.btnSearchCars));
        Intent cars = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("CASH", cars.getStringExtra("paymentMode"));
        // The first drop of the list is taken without a tap.
        assertEquals("22.3072,73.1812", cars.getStringExtra("totalLatLong"));
    }

    @Test
    public void seatRequestRefusesNoSeatsTooManySeatsAndSeatsTakenMeanwhile() {
        Activity detail = openCabToSurat();
        TextView seats = detail.findViewById(R.id.etNumberOfSeats);
        // The seat field is empty, so the error is set on the field itself.
        tap(detail.findViewById(R.id.btnSubmitRequest));
        assertEquals("Please add number of seats", String.valueOf(seats.getError()));
        // 8 is more than the 7 seats the screen shows as free.
        seats.setText("8");
        tap(detail.findViewById(R.id.btnSubmitRequest));
        assertEquals("Requested seat must be same or lesser than Available seat", String.valueOf(seats.getError()));
        // Both refusals happened in the screen, and no trip reached the Store.
        assertTrue(server.getStore().tripsOf(user).isEmpty());

        // Another passenger takes 6 of the 7 seats while this screen is open.
        Store.EmptyCab cab = cabTo("Surat");
        // The server thread locks this same Store, so the change is made under its monitor.
        synchronized (server.getStore()) {
            cab.bookedSeat += 6;
        }
        // 3 passes the screen's check against 7 seats, but the server now sees 7 - 6 = 1 free and
        // refuses the request.
        seats.setText("3");
        tap(detail.findViewById(R.id.btnSubmitRequest));
        waitFor(() -> "Only 1 seats are free on this cab.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(server.getStore().tripsOf(user).isEmpty());
        // The refused request booked nothing, so the one free seat is left.
        assertEquals(1, cab.availableSeat());
    }

    @Test
    public void cancelledSeatRequestGivesItsSeatsBackToTheCab() {
        Activity detail = openCabToSurat();
        ((TextView) detail.findViewById(R.id.etNumberOfSeats)).setText("3");
        tap(detail.findViewById(R.id.btnSubmitRequest));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // 3 of the 7 seats are now requested: 7 - 3 = 4.
        assertEquals(4, cabTo("Surat").availableSeat());

        // From the trips list: the request, Cancel, a reason, then the OTP sent by SMS.
        Activity trips = next(detail);
        RecyclerView rows = trips.findViewById(R.id.rvMyTrip);
        waitFor(() -> rows.getChildCount() > 0);
        // Tapping the first row opens that request's detail screen.
        tap(rows.getChildAt(0));
        Activity request = next(trips);
        tap(request.findViewById(R.id.btCancel));
        Activity reason = next(request);
        RadioGroup suggestions = reason.findViewById(R.id.rgCancelSuggestion);
        waitFor(() -> suggestions.getChildCount() > 0);
        // Any one of the listed reasons will do, so the first one is chosen.
        suggestions.getChildAt(0).performClick();
        tap(reason.findViewById(R.id.btSubmit));
        waitFor(() -> dialogWith(R.id.et_otp) != null);
        Dialog sheet = dialogWith(R.id.et_otp);
        List<Store.Sms> sms = server.getStore().outbox(user.contactNo);
        // The OTP is the first run of six digits in the newest SMS to the user's number.
        Matcher otp = Pattern.compile("\\d{6}").matcher(sms.get(sms.size() - 1).text);
        assertTrue(otp.find());
        ((EditText) sheet.findViewById(R.id.et_otp)).setText(otp.group());
        tap(sheet.findViewById(R.id.btn_otp));
        // The reason screen closes once the OTP is accepted.
        waitFor(reason::isFinishing);
        assertEquals(Store.CANCELLED, server.getStore().tripsOf(user).get(0).stage);

        // The cab's next search shows all 7 seats free again.
        RecyclerView cabs = openCarList("CASH").findViewById(R.id.recyclerView);
        waitFor(() -> cabs.getChildCount() > 0);
        // The cancellation hands the 3 seats back: 4 + 3 = 7.
        assertEquals("7", ((TextView) cabs.getChildAt(0).findViewById(R.id.txtAvailableSeats)).getText().toString());
    }

    @Test
    public void backendFailuresShowAMessage() {
        // A server that does not serve the calls (HTTP 404, no body).
        new FeedSharedPref(context).saveValue("BASE_URL", "127.0.0.1:" + port + "/elsewhere");
        // The base URL is saved before the screen is built, so every call this screen makes goes
        // to that path.
        LiveBookingActivity screen = openLiveBooking();
        pickCurrentPlaceRequested(screen);
        // The current-place lookup call fails, and the screen reports that no location came back.
        waitFor(() -> "No location received".equals(ShadowToast.getTextOfLatestToast()));
        Activity cars = openCarList("CASH");
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // On failure no adapter is ever set on the cab list.
        assertNull(((RecyclerView) cars.findViewById(R.id.recyclerView)).getAdapter());

        // No server at all.
        ShadowToast.reset();
        // Toasts are cleared first so that the wait below only matches the toast from this second
        // attempt, where even the connection fails.
        server.stop();
        openCarList("CASH");
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setup() takes the activity through create, start and resume, so the first location
     * permission request has already been made when this returns.
     */
    private LiveBookingActivity openLiveBooking() {
        // As the drawer row "Live Booking" starts it for a signed-in user.
        return Robolectric.buildActivity(LiveBookingActivity.class,
                new Intent(context, LiveBookingActivity.class)).setup().get();
    }

    /** The cab list as LiveBookingActivity opens it for the Ahmedabad pickup and the Surat drop. */
    private Activity openCarList(String paymentMode) {
        // The pickup is the device fix, and the drop is the Surat cab's own coordinates, so that
        // cab matches the search.
        Store.EmptyCab cab = cabTo("Surat");
        return launch(new Intent(context, CarListActivity.class)
                .putExtra("searchCarLatLong", "23.03,72.58")
                .putExtra("totalLatLong", cab.toLat + "," + cab.toLng)
                .putExtra("paymentMode", paymentMode));
    }

    /**
     * Books row 0, which these extras make the Surat cab, and returns the detail screen it opens.
     */
    private Activity openCabToSurat() {
        Activity cars = openCarList("CASH");
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.btnBook));
        return next(cars);
    }

    /**
     * Returns the Store's own cab object, so seats the server books show up on it and changes made
     * here reach the server.
     */
    private Store.EmptyCab cabTo(String city) {
        for (Store.EmptyCab cab : server.getStore().emptyCabs()) {
            if (cab.toLocation.startsWith(city)) {
                return cab;
            }
        }
        // The test fails when no seeded cab's destination starts with the city.
        throw new AssertionError("no cab to " + city);
    }

    /** Current place as pickup; returns the drop list once it has loaded. */
    private static Spinner pickCurrentPlace(LiveBookingActivity screen) {
        // The drop list gets an adapter only once the drops have loaded.
        pickCurrentPlaceRequested(screen);
        Spinner drops = screen.findViewById(R.id.spin_loc_list);
        waitFor(() -> drops.getAdapter() != null);
        return drops;
    }

    /**
     * The person taps the location button and allows the location permission it asks for (the
     * grant from that tap goes on to the current place).
     */
    private static void pickCurrentPlaceRequested(LiveBookingActivity screen) {
        tap(screen.findViewById(R.id.imgLocation));
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // The tap must ask for fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // The grant is recorded at the application level as well, so later permission checks pass.
        shadowOf(screen.getApplication()).grantPermissions(asked);
        // The result is sent back with the request's own code, as the system would send it.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // Clears the queue of started intents so that later checks see only new starts.
        lastStarted(screen);
    }

    /** The screen the activity started last; the ones before it (permission dialogs) are done. */
    private static Intent lastStarted(Activity activity) {
        // Takes the next queued started intent, then empties the rest of the queue.
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return last;
    }

    /** A tap, and the frame after it (bound buttons ignore a second tap in the same frame). */
    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so a view with nothing bound
        // fails here.
        assertTrue(view.performClick());
        idleFor(10);
    }

    /**
     * The id must point to a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
