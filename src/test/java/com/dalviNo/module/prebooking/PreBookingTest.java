/*
 * Drives the pre-booking screens end to end against the test server and checks both what the
 * screens show and what the server's store records. seed adds one verified user, signIn writes the
 * preferences a login leaves behind, and search writes the one-way search row that the operator
 * list and confirm screen read. Tests either launch TOListActivity and walk forward with next(),
 * or edit the search row and open ConfirmPreBookingActivity directly. rows, submit and
 * choosePayment each idle the main looper so async loads, clicks and dialogs settle before any
 * assertion reads the screen. Tests that skip signIn run signed out.
 */
package com.dalviNo.module.prebooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.MyTripCancelRequest;
import com.dalviNo.module.prebooking.activity.AllToReviewActivity;
import com.dalviNo.module.prebooking.activity.ConfirmPreBookingActivity;
import com.dalviNo.module.prebooking.activity.SelectCarType;
import com.dalviNo.module.prebooking.activity.TOListActivity;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

public class PreBookingTest extends AppTest {

    /**
     * The account from seed; tripsOf(user) reads the trips the server recorded for it.
     */
    private Store.User user;

    @Before
    public void seed() {
        // Runs before every test, so each test starts with this one account, marked OTP-verified
        // the way a finished sign-up leaves it.
        user = server.getStore().addUser("Asha Patel", "9876543210", "asha@example.com", "secret1");
        user.otpVerified = true;
    }

    /** Prefs as LoginActivity leaves them after a login. */
    private void signIn() {
        FeedSharedPref pref = new FeedSharedPref(context);
        // The saved token is derived from number and password; bookingOfAnUnknownUserIsRefused
        // rebuilds it with a wrong password so the server matches no user.
        AppConstant.createAndsaveUserToken(context, user.contactNo, user.password);
        pref.saveValue("isLogin", "true");
        pref.saveValue("MobileNo", user.contactNo);
        pref.saveValue("emailId", user.emailId);
        pref.saveValue("name", user.fullName);
    }

    /** Room row 1 as SplashScreen seeds it and HomeFragment.updateData fills it for a one-way search. */
    private SearchCarInfo search(String city, String state, String carType) {
        // The id is fixed at 1, so insertData writes the row that getSearchCarInfo later returns
        // and updateSearchCarInfo overwrites.
        SearchCarInfo info = new SearchCarInfo();
        info.setId(1);
        info.setFromDateTime("20/11/2030 9:30:00");
        info.setToDateTime("");
        info.setTripWayType("Oneway");
        info.setCityName(city);
        info.setFromAddress(city + ", " + state + ", India");
        info.setToAddress("Surat, Gujarat, India");
        info.setMultiCity(false);
        info.setStateName(state);
        info.setFromAddressLatLng("23.0225,72.5714");
        info.setToAddressLatLng("21.1702,72.8311");
        // The happy-path tests pass "All" and see cars of several types; the Pune test passes
        // "SUV", which its no-operator message repeats.
        info.setCarType(carType);
        DB.getDatabase(context).getSearchCarDao().insertData(info);
        return info;
    }

    /**
     * Returns only the rows currently attached to the RecyclerView, not every adapter item, which
     * is why the scroll test sees reused rows. Each waitFor round idles 20 ms until at least one
     * row exists, so an empty list keeps waitFor polling.
     */
    private static List<View> rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        waitFor(() -> {
            idleFor(20);
            return list.getChildCount() > 0;
        });
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static void submit(Activity confirm) {
        confirm.findViewById(R.id.btSubmit).performClick();
        // Lets the click handler and any posted work run before the caller reads toasts, dialogs
        // or the store.
        idleFor(100);
    }

    /**
     * Opens the payment-mode dialog, idles so it shows, then clicks the given button (btCash or
     * btOnline) in the most recently shown dialog, so no other dialog may open in between.
     */
    private static void choosePayment(Activity confirm, int button) {
        confirm.findViewById(R.id.btModeOfPayment).performClick();
        idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void searchReviewsChooseCarAndConfirmRecordsTheBookingAndOpensMyTrips() {
        signIn();
        search("Ahmedabad", "Gujarat", "All");
        Activity toList = Robolectric.buildActivity(TOListActivity.class,
                new Intent(context, TOListActivity.class)).setup().get();
        List<View> operators = rows(toList, R.id.recyclerTOList);
        assertEquals(2, operators.size());
        assertTrue(visibleTexts(toList).containsAll(List.of("Sabarmati Cabs", "Capital Rides")));
        // The first operator's rating bar shows 4 stars, compared within 0.01.
        assertEquals(4.0f, ((RatingBar) operators.get(0).findViewById(R.id.rvTo)).getRating(), 0.01);

        operators.get(0).findViewById(R.id.tvReview).performClick();
        Activity reviews = next(toList);
        assertTrue(reviews instanceof AllToReviewActivity);
        rows(reviews, R.id.recyclerView);
        assertTrue(visibleTexts(reviews).containsAll(List.of("Ravi", "Clean car and a polite driver.",
                "Meena", "Driver arrived ten minutes late.")));

        operators.get(0).findViewById(R.id.btnSelectCar).performClick();
        Activity cars = next(toList);
        assertTrue(cars instanceof SelectCarType);
        List<View> carRows = rows(cars, R.id.recycler_view);
        assertTrue(visibleTexts(cars).containsAll(List.of("SUV Innova Crysta", "7 Seater", "Hatchback WagonR")));
        // Index 1 is the second attached row, the SUV that the confirm screen then shows.
        carRows.get(1).findViewById(R.id.btBook).performClick();

        Activity confirm = next(cars);
        assertTrue(confirm instanceof ConfirmPreBookingActivity);
        assertTrue(visibleTexts(confirm).containsAll(List.of("Sabarmati Cabs", "Ahmedabad, Gujarat, India",
                "SUV Innova Crysta", "7 Seater", "AC", "20/11/2030", "Asha Patel", "9876543210")));
        choosePayment(confirm, R.id.btCash);
        assertEquals("Cash", ((Button) confirm.findViewById(R.id.btModeOfPayment)).getText().toString());
        submit(confirm);
        // Booking is asynchronous, so this polls until the store holds a trip for the user.
        waitFor(() -> !server.getStore().tripsOf(user).isEmpty());

        Store.Trip trip = server.getStore().tripsOf(user).get(0);
        // The search row is one-way, and the trip is recorded with type 0.
        assertEquals(0, trip.tripType);
        assertEquals(Store.PENDING, trip.stage);
        assertEquals("Sabarmati Cabs", trip.tenantName);
        // The car name is stored without the "SUV" type that the screens put in front of it.
        assertEquals("Innova Crysta", trip.carName);
        assertEquals("1", trip.carFlowType);
        assertEquals("Cash", trip.paymentMode);
        assertEquals("Asha Patel", trip.travellerName);
        assertEquals("Ahmedabad", trip.pickupCityName);

        // The handover to the trip list is delayed, so each round idles 3000 ms until a started
        // activity is queued.
        waitFor(() -> {
            idleFor(3000);
            return shadowOf(confirm).peekNextStartedActivity() != null;
        });
        Intent trips = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MyTripActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals("preBooking", trips.getStringExtra("callFrom"));
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the new task replaces the booking
        // screens and Back cannot return to them.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, trips.getFlags());
        assertTrue(confirm.isFinishing());
        // Submit stayed off from the booking until the screen closed, so no second booking was possible.
        assertFalse(confirm.findViewById(R.id.btSubmit).isClickable());
        // After the booking, the search row's tenant id reads 0 again.
        assertEquals(0, DB.getDatabase(context).getSearchCarDao().getSearchCarInfo().getTenantId());

        // The trips list lists the pending booking, and a tap opens it.
        Activity list = launch(trips);
        View row = rows(list, R.id.rvMyTrip).get(0);
        // The failure message is the row's visible texts, so a mismatch shows what was actually
        // listed.
        assertTrue(visibleTexts(row).toString(), visibleTexts(row).containsAll(List.of("Sabarmati Cabs",
                trip.requestId, "Ahmedabad, Gujarat, India", "Surat, Gujarat, India")));
        row.performClick();
        Activity request = next(list);
        assertTrue(request instanceof MyTripCancelRequest);
        // The detail screen joins type, name and seats with a trailing space, so the expected text
        // keeps that space.
        assertTrue(visibleTexts(request).toString(), visibleTexts(request).containsAll(List.of(trip.requestId, "Cash",
                "SUV Innova Crysta 7 Seater ")));
    }

    @Test
    public void scrolledCarListKeepsAcSelectableForEveryAcCar() {
        // Eight more AC cars, so the list scrolls past the non-AC WagonR and its row is used again.
        Store.Operator sabarmati = server.getStore().operators().get(0);
        // Eight 4-seat sedans with flow type "1" are added to the first operator before the
        // search, so they appear in its car list.
        for (int i = 0; i < 8; i++) {
            Store.Car car = new Store.Car();
            car.name = "Dzire " + i;
            car.carType = "Sedan";
            car.seatingCapacity = 4;
            car.carFlowType = "1";
            sabarmati.cars.add(car);
        }
        search("Ahmedabad", "Gujarat", "All");
        Activity toList = Robolectric.buildActivity(TOListActivity.class,
                new Intent(context, TOListActivity.class)).setup().get();
        rows(toList, R.id.recyclerTOList).get(0).findViewById(R.id.btnSelectCar).performClick();
        Activity cars = next(toList);
        rows(cars, R.id.recycler_view);
        RecyclerView list = cars.findViewById(R.id.recycler_view);
        // 10000 px is far more than the list's height, so the scroll stops at the end.
        list.scrollBy(0, 10000);
        // rows() reads the children again after the scroll, so the check covers the views that
        // were rebound.
        for (View row : rows(cars, R.id.recycler_view)) {
            assertTrue(visibleTexts(row).toString(), row.findViewById(R.id.radioAc).isClickable());
        }
    }

    @Test
    public void searchNoOperatorServesShowsTheServedCities() {
        search("Pune", "Maharashtra", "SUV");
        Activity toList = Robolectric.buildActivity(TOListActivity.class,
                new Intent(context, TOListActivity.class)).setup().get();
        // The panel appears only after the async lookup returns, so this polls for it.
        waitFor(() -> toList.findViewById(R.id.constrainNoCityAvailable).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(toList).contains("No operator serves Pune with a SUV."));
        toList.findViewById(R.id.ivAvailableCity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView cities = dialog.findViewById(R.id.lvCityAvailable);
        List<Object> shown = new ArrayList<>();
        // Reads adapter items rather than views, so cities scrolled off the dialog still count.
        for (int i = 0; i < cities.getCount(); i++) {
            shown.add(cities.getItemAtPosition(i));
        }
        // The cities must match exactly and in this order.
        assertEquals(List.of("Ahmedabad", "Vadodara", "Surat", "Mumbai", "New Delhi"), shown);
    }

    @Test
    public void submitIsRefusedWithoutPaymentModeOrWithABadMobile() {
        signIn();
        search("Ahmedabad", "Gujarat", "All");
        SearchCarInfo info = DB.getDatabase(context).getSearchCarDao().getSearchCarInfo();
        info.setTenantId(1);
        info.setTenantName("Sabarmati Cabs");
        info.setCarName("Swift Dzire");
        info.setCarType("Sedan");
        info.setCarSettingCapacity("4");
        DB.getDatabase(context).getSearchCarDao().updateSearchCarInfo(info);
        Activity confirm = Robolectric.buildActivity(ConfirmPreBookingActivity.class).setup().get();
        submit(confirm);
        // The payment check comes first; nothing else is filled in yet.
        assertEquals("Please select mode of payment", ShadowToast.getTextOfLatestToast());

        choosePayment(confirm, R.id.btOnline);
        ((EditText) confirm.findViewById(R.id.etTravellerPhone)).setText("0876543210");
        submit(confirm);
        // "0876543210" has ten digits but starts with 0, and it is still refused.
        assertEquals(context.getString(R.string.enter_valid_number), ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server.
        assertTrue(server.getStore().tripsOf(user).isEmpty());

        // The row's flow type is blank (as seeded): the screen shows AC, and AC is what is booked.
        ((EditText) confirm.findViewById(R.id.etTravellerPhone)).setText("9876543210");
        submit(confirm);
        waitFor(() -> !server.getStore().tripsOf(user).isEmpty());
        assertTrue(visibleTexts(confirm).contains("AC"));
        assertEquals("1", server.getStore().tripsOf(user).get(0).carFlowType);
        assertEquals("Online", server.getStore().tripsOf(user).get(0).paymentMode);
    }

    @Test
    public void signedOutUserGetsTheLoginSheet() {
        search("Ahmedabad", "Gujarat", "All");
        Activity confirm = Robolectric.buildActivity(ConfirmPreBookingActivity.class).setup().get();
        // The view with id constraintLayout is hidden while signed out.
        assertEquals(View.GONE, confirm.findViewById(R.id.constraintLayout).getVisibility());
        choosePayment(confirm, R.id.btCash);
        submit(confirm);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btLogin).performClick();
        Intent login = shadowOf(confirm).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("ConfirmPreBookingActivity", login.getStringExtra("callForm"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void bookingOfAnUnknownUserIsRefused() {
        signIn();
        AppConstant.createAndsaveUserToken(context, user.contactNo, "wrong-password");
        search("Ahmedabad", "Gujarat", "All");
        SearchCarInfo info = DB.getDatabase(context).getSearchCarDao().getSearchCarInfo();
        info.setTenantId(1);
        info.setCarName("Swift Dzire");
        info.setCarType("Sedan");
        DB.getDatabase(context).getSearchCarDao().updateSearchCarInfo(info);
        Activity confirm = Robolectric.buildActivity(ConfirmPreBookingActivity.class).setup().get();
        choosePayment(confirm, R.id.btCash);
        submit(confirm);
        waitFor(() -> "Please login again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.getStore().tripsOf(user).isEmpty());
        // Submit is enabled again after the refusal, unlike after a booking, where it stays off.
        assertTrue(confirm.findViewById(R.id.btSubmit).isClickable());
    }
}
