/*
 * Drives the home search form after a full app start that goes from the splash screen to the
 * drawer activity. Place fields go through the Places autocomplete activity, and dates and times
 * go through the platform picker dialogs. A valid search saves a SearchCarInfo in the local
 * database and starts the operator list. pickPlace waits for the app's details lookup by comparing
 * the live threads before and after the pick, while choosePlace returns the delivery of the pick
 * as a step, so one test can hold the server back first. Other tests cover form refusals, the
 * round-trip return day, the city-info page and the rating gate.
 */
package com.dalviNo.module.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.cityinfo.CityInfoActivity;
import com.dalviNo.module.newMyTrip.NewRateAndReviewActivity;
import com.dalviNo.module.newMyTrip.model.ratereview.TripDetail;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.prebooking.activity.TOListActivity;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.splashscreen.SplashScreen;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

public class HomeFragmentTest extends AppTest {

    /** A one-way trip of the user that the operator has confirmed. */
    public static Store.Trip confirmedTrip(Store store, Store.User user) {
        // Public and static so that other tests can seed the same confirmed trip.
        Store.Trip trip = new Store.Trip();
        trip.userId = user.id;
        trip.tenantId = 1;
        trip.tenantName = "Sabarmati Cabs";
        trip.carName = "Swift Dzire";
        trip.pickUpLocation = "Ahmedabad, Gujarat, India";
        trip.dropLocation = "Surat, Gujarat, India";
        // The pickup time is the moment the trip is created.
        trip.pickUpDateTime = System.currentTimeMillis();
        store.addTrip(trip);
        store.confirmTrip(trip, "Ramesh", "9898989898", "GJ01AB1234");
        return trip;
    }

    /** The main screen as the app's start reaches it: splash, then the drawer activity with home. */
    private Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> {
            // Each poll moves the looper on by 3000 ms, so the splash's delay passes and the
            // splash starts the next screen.
            idleFor(3000);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Activity main = next(splash);
        assertTrue(main instanceof NewNavigationActivity);
        return main;
    }

    /** Taps a place field, picks the place and waits for the details lookup that the pick starts. */
    private void pickPlace(Activity main, int field, String typed, String row) {
        // A snapshot of the live threads taken before the pick.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        choosePlace(main, field, typed, row).run();
        // What is left after removing the snapshot is the set of threads started while the pick
        // was handed over.
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // The app's own threads keep the default name; libraries name theirs.
        started.removeIf(thread -> !thread.getName().matches("Thread-\\d+"));
        // For example, if the pick started "Thread-7" and a named pool thread, only Thread-7 is
        // waited for until it ends.
        waitFor(() -> started.stream().noneMatch(Thread::isAlive));
    }

    /** Taps a place field, types into the place picker and picks the row that shows the text; the returned step hands the pick to the screen. */
    private static Runnable choosePlace(Activity main, int field, String typed, String row) {
        main.findViewById(field).performClick();
        // The field's click started the place picker; its intent is reused so the result can be
        // sent back to it.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(AutocompleteActivity.class.getName(), request.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(AutocompleteActivity.class, request).setup().get();
        // The picker's content holds the search field as its first child and the result list as
        // its second.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(typed);
        ListView list = (ListView) content.getChildAt(1);
        // Predictions arrive asynchronously, so this waits until the wanted row is listed.
        waitFor(() -> indexOf(list.getAdapter(), row) >= 0);
        int position = indexOf(list.getAdapter(), row);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Picking a row finishes the picker with its result already set.
        assertTrue(picker.isFinishing());
        // The pick is returned rather than delivered, so the caller chooses when the screen
        // receives it.
        return () -> shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks today plus the given days in the date picker that the text field opens. */
    private static Calendar chooseDate(Activity main, int field, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        main.findViewById(field).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is also what updateDate expects.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field is filled once the dialog is dismissed.
        waitFor(() -> !date.isShowing());
        return day;
    }

    private static void chooseTime(Activity main, int hour, int minute) {
        main.findViewById(R.id.etPickUpTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is given on a 24-hour clock, so 18 means 6 PM.
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !time.isShowing());
    }

    private static String date(Calendar day) {
        // MONTH is zero-based, so 1 is added: day 5 of month 0 gives "05/01/" followed by the
        // four-digit year.
        return String.format(Locale.US, "%02d/%02d/%04d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
    }

    private static int indexOf(android.widget.Adapter adapter, String item) {
        // A null adapter gives -1, so waitFor can poll before any list is attached.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void searchFromTheStartReachesTheOperatorListWithTheSearchSaved() throws Exception {
        answerGoogleApis();
        Activity main = startApp();
        pickPlace(main, R.id.etFrom, "kalupur", "Kalupur Railway Station, Ahmedabad, Gujarat, India");
        // The pickup city label comes from the picked place, not from the typed text.
        assertEquals("Ahmedabad", ((android.widget.TextView) main.findViewById(R.id.tvPickUpCity)).getText().toString());
        pickPlace(main, R.id.etTo, "Pune", "Pune, Maharashtra, India");

        // Tomorrow is used so that 10:30 is always later than the current time.
        Calendar tomorrow = chooseDate(main, R.id.tvDepartureDate, 1);
        chooseTime(main, 10, 30);
        assertEquals("10:30 AM", ((EditText) main.findViewById(R.id.etPickUpTime)).getText().toString());

        Spinner carType = main.findViewById(R.id.sTypeOfCar);
        // The list has loaded once all 5 car types are present.
        waitFor(() -> carType.getAdapter() != null && carType.getAdapter().getCount() == 5);
        carType.setSelection(indexOf(carType.getAdapter(), "SUV"));

        main.findViewById(R.id.cdMulticity).performClick();
        AutoCompleteTextView stop = main.findViewById(R.id.etCityOfMultyCity);
        // The stop field fills its suggestions asynchronously.
        waitFor(() -> indexOf(stop.getAdapter(), "Surat") >= 0);
        stop.setText(String.valueOf(stop.getAdapter().getItem(indexOf(stop.getAdapter(), "Surat"))));
        main.findViewById(R.id.addMCity).performClick();

        main.findViewById(R.id.btnSearchCar).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(TOListActivity.class.getName(), list.getComponent().getClassName());
        // A one-way search sends no roundTrip extra.
        assertNull(list.getStringExtra("roundTrip"));
        SearchCarInfo saved = new CURDOperation(main).getSearchCarInfo();
        assertEquals("Kalupur Railway Station, Ahmedabad, Gujarat, India", saved.getFromAddress());
        assertEquals("Pune, Maharashtra, India", saved.getToAddress());
        assertEquals("Ahmedabad", saved.getCityName());
        assertEquals("Gujarat", saved.getStateName());
        assertEquals("23.026,72.601", saved.getFromAddressLatLng());
        assertEquals("18.5204,73.8567", saved.getToAddressLatLng());
        // The screen shows "10:30 AM", but the saved time is on a 24-hour clock with seconds.
        assertEquals(date(tomorrow) + " 10:30:00", saved.getFromDateTime());
        assertEquals("Oneway", saved.getTripWayType());
        assertEquals("SUV", saved.getCarType());
        assertEquals("Surat", saved.getSelectedMultiCity());
    }

    @Test
    public void aSlowPlaceLookupLeavesTheScreenFreeAndNoEarlierPickupCity() throws Exception {
        answerGoogleApis();
        Activity main = startApp();
        TextView city = main.findViewById(R.id.tvPickUpCity);
        pickPlace(main, R.id.etFrom, "kalupur", "Kalupur Railway Station, Ahmedabad, Gujarat, India");
        assertEquals("Ahmedabad", city.getText().toString());
        // The pick is made but not yet handed to the screen.
        Runnable pick = choosePlace(main, R.id.etFrom, "Pune", "Pune, Maharashtra, India");
        // The stand-in answers the place details only once its store is free again.
        Store store = server.getStore();
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        // This thread holds the Store's monitor for up to 5 s, which holds back the server's
        // place-details reply.
        Thread slowNetwork = new Thread(() -> {
            synchronized (store) {
                held.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        slowNetwork.start();
        // Makes sure the lock is taken before the pick is delivered.
        held.await();
        pick.run();
        // pick.run() returned while the lock was still held, so the screen did not block on the
        // lookup.
        assertTrue("the screen waited for the lookup", slowNetwork.isAlive());
        // The city label is cleared at once instead of keeping Ahmedabad while the lookup runs.
        assertEquals("", city.getText().toString());
        release.countDown();
        waitFor(() -> "Pune".equals(city.getText().toString()));
    }

    @Test
    public void formRefusesAMissingOrSameDestination() throws Exception {
        answerGoogleApis();
        Activity main = startApp();
        pickPlace(main, R.id.etFrom, "Surat", "Surat, Gujarat, India");
        // No destination has been picked yet.
        main.findViewById(R.id.btnSearchCar).performClick();
        assertEquals("Select Location", ShadowToast.getTextOfLatestToast());
        // Different typed text leads to the same place as the pickup.
        pickPlace(main, R.id.etTo, "sura", "Surat, Gujarat, India");
        main.findViewById(R.id.btnSearchCar).performClick();
        assertEquals("Source and destination must be different", ShadowToast.getTextOfLatestToast());
        pickPlace(main, R.id.etTo, "Pune", "Pune, Maharashtra, India");
        // Today at 00:00 has already passed, so the time check refuses it.
        chooseDate(main, R.id.tvDepartureDate, 0);
        chooseTime(main, 0, 0);
        main.findViewById(R.id.btnSearchCar).performClick();
        assertEquals("Please select pickup time greater than current time.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void roundTripSearchSavesItsReturnDay() throws Exception {
        answerGoogleApis();
        Activity main = startApp();
        pickPlace(main, R.id.etFrom, "Ahmedabad", "Ahmedabad, Gujarat, India");
        pickPlace(main, R.id.etTo, "Mumbai", "Mumbai, Maharashtra, India");
        main.findViewById(R.id.rbRoundTrip).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.constraintReturn).getVisibility());
        // The departure is 2 days away and the return only 1, so the return comes before the
        // departure.
        Calendar departure = chooseDate(main, R.id.tvDepartureDate, 2);
        chooseTime(main, 18, 5);
        Calendar back = chooseDate(main, R.id.tvReturnDate, 1);
        main.findViewById(R.id.btnSearchCar).performClick();
        assertEquals("Please select pickup date less then return date.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the return 3 days away it falls after the departure, and the search goes ahead.
        back = chooseDate(main, R.id.tvReturnDate, 3);
        main.findViewById(R.id.btnSearchCar).performClick();
        assertEquals("RoundTrip", shadowOf(main).getNextStartedActivity().getStringExtra("roundTrip"));
        SearchCarInfo saved = new CURDOperation(main).getSearchCarInfo();
        assertEquals("Round Trip", saved.getTripWayType());
        assertEquals(date(departure) + " 18:05:00", saved.getFromDateTime());
        // The return day is saved with its last second, 23:59:59.
        assertEquals(date(back) + " 23:59:59", saved.getToDateTime());
    }

    @Test
    public void cityInfoShowsTheStandInPageForTheChosenCity() throws Exception {
        answerGoogleApis();
        Activity main = startApp();
        // With no destination picked, no info page opens.
        main.findViewById(R.id.imginfo).performClick();
        assertEquals("Please enter the destination", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        pickPlace(main, R.id.etTo, "shaniwar", "Shaniwar Wada, Pune, Maharashtra, India");
        main.findViewById(R.id.imginfo).performClick();
        Activity info = next(main);
        assertTrue(info instanceof CityInfoActivity);
        String url = shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl();
        // The city is the destination's full name with its comma and spaces URL-encoded as %2C and
        // %20.
        assertEquals("http://127.0.0.1:" + port + "/feed-city-information?city=Pune%2C%20Maharashtra%2C%20India", url);
        // The page is fetched directly to check that the server itself serves that URL.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>Pune</h1>") && html.contains("known for its universities"));
        }
    }

    @Test
    public void ratingGateBlocksSearchWhileAnEndedTripIsUnrated() {
        Store store = server.getStore();
        Store.Trip trip = confirmedTrip(store, signIn("9876543210", "secret12"));
        // Starting and then ending the trip leaves it finished with no review.
        store.startTrip(trip, 100);
        store.endTrip(trip, 265, 0);

        Activity main = startApp();
        View search = main.findViewById(R.id.btnSearchCar);
        // The tap checks again for an unrated trip, and finding one disables the search button.
        main.findViewById(R.id.tvRateYourTrip).performClick();
        waitFor(() -> !search.isEnabled());
        // The root view of the dialog that holds the "now" button.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.btnNow).getRootView();
        assertTrue(visibleTexts(sheet).contains("Rate your trip"));
        // The sheet offers no way to put the rating off.
        assertFalse(visibleTexts(sheet).contains("Later"));
        sheet.findViewById(R.id.btnNow).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(NewRateAndReviewActivity.class.getName(), rate.getComponent().getClassName());
        // The rating screen gets the trip through its parcelled TripDetail.
        assertEquals(trip.tripId, rate.<TripDetail>getParcelableExtra("tripDetail").getTripID());

        Store.Review review = new Store.Review();
        review.tenantId = 1;
        review.tripId = trip.tripId;
        review.tripType = trip.tripType;
        review.overallServiceRating = 5;
        // The review is added straight to the Store, so the next check finds the trip rated.
        store.addReview(review);
        main.findViewById(R.id.tvRateYourTrip).performClick();
        // Once the trip is rated, the search button is enabled again and the not-rated banner is
        // hidden.
        waitFor(search::isEnabled);
        assertEquals(View.GONE, main.findViewById(R.id.constrainNotRated).getVisibility());
    }
}
