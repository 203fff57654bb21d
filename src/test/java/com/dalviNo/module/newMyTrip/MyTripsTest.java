/*
 * Robolectric tests of the trip list and the screens it leads to, run against the stub server's
 * store. Before each test a user is signed in, and helpers seed trips straight into the store by
 * type and stage: booked, confirmed, started or ended. Further helpers open MyTripActivity, lay
 * out its RecyclerView to reach a row, and tap views one frame at a time. Each test follows one
 * path through the screens and checks both what the screens show and what the store recorded.
 * Toasts and activity starts are polled with waitFor because replies arrive asynchronously.
 */
package com.dalviNo.module.newMyTrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.util.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

public class MyTripsTest extends AppTest {

    /**
     * Both fields are set in signIn before every test and read by the helpers below.
     */
    private Store store;
    private Store.User user;

    /** A signed-in user, with the prefs LoginActivity saves after a login. */
    @Before
    public void signIn() {
        // isRating is a static flag, so it is reset here to stop a value set in one test from
        // carrying into the next.
        AppConstant.isRating = false;
        store = server.getStore();
        // The returned store user owns every trip that book() creates and receives the SMS and
        // mail the tests read.
        user = signIn("9876543210", "secret1");
    }

    /** A booking of the given type, as pre-booking (0/1) or a seat request (2) records it. */
    private Store.Trip book(int tripType) {
        Store.Trip trip = new Store.Trip();
        trip.tripType = tripType;
        trip.userId = user.id;
        trip.tenantId = 1;
        trip.pickUpLocation = "Ahmedabad, Gujarat, India";
        trip.dropLocation = "Vadodara, Gujarat, India";
        // 86_400_000 ms is 24 hours, which puts the pickup a day ahead of now.
        trip.pickUpDateTime = System.currentTimeMillis() + 86_400_000L;
        trip.carName = "Swift Dzire";
        trip.carType = "Sedan";
        trip.seatingCapacity = 4;
        trip.carNumber = "GJ01AB1234";
        trip.paymentMode = "Cash";
        // A seat request joins an existing cab trip, so it takes the trip id of the store's first
        // empty cab, along with its own seat count and per-seat price.
        if (tripType == 2) {
            trip.tripId = store.emptyCabs().get(0).tripID;
            trip.requestedSeat = 2;
            trip.pricePerSeat = 350;
        }
        // The returned trip is the one later compared with what the screens show and what the
        // store records.
        return store.addTrip(trip);
    }

    /** A trip the operator confirmed, started and ended after 110 km (fare at Rs. 11/km). */
    private Store.Trip endedTrip(int tripType) {
        Store.Trip trip = book(tripType);
        store.confirmTrip(trip, "Ramesh Kumar", "9000011111", "");
        // The trip starts at 1200 km and ends after 110 km, so the base fare is 110 × 11 = 1210,
        // the figure the invoice test checks.
        store.startTrip(trip, 1200);
        store.endTrip(trip, 110, 0);
        return trip;
    }

    private static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvMyTrip);
        // Waits until the adapter holds the wanted position, because the list loads
        // asynchronously.
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        // A RecyclerView binds no view holders until it is measured and laid out; a 1080 by 4000
        // pixel frame gives the rows room, so findViewHolderForAdapterPosition finds the holder
        // instead of returning null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View row) {
        // The status icon is compared by the drawable resource it was created from, as Robolectric
        // records it.
        return shadowOf(((ImageView) row.findViewById(R.id.ivMytripStats)).getDrawable()).getCreatedFromResId();
    }

    private static Activity openList() {
        return Robolectric.buildActivity(MyTripActivity.class, new Intent()).setup().get();
    }

    /** Taps a view as a person does, one tap per frame (ButterKnife drops a second tap in the same frame). */
    private static void click(View view) {
        // Idling before the tap drains the previous frame so the tap lands in a new one; idling
        // after runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        // Polls until the latest toast equals this exact text, so an earlier toast does not
        // satisfy the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmedTripShowsTheDriverAndIsCancelledWithAReasonAndTheOtp() {
        // The driver's earlier, rated trip gives him his stars.
        Store.Trip earlier = endedTrip(0);
        // This review of the earlier trip, with driving 4 and car condition 5, supplies the
        // ratings the confirm screen shows below.
        Store.Review review = new Store.Review();
        review.tenantId = 1;
        review.tripId = earlier.tripId;
        review.driving = 4;
        review.carCondition = 5;
        store.addReview(review);
        Store.Trip trip = book(0);
        store.confirmTrip(trip, "Ramesh Kumar", "9000011111", "");

        Activity list = openList();
        View first = row(list, 0);
        // Row 0 holds the confirmed trip, shown by its id, and row 1 holds the ended one; as the
        // last of the two rows it hides its divider.
        assertEquals(R.drawable.ic_confirm, icon(first));
        assertTrue(visibleTexts(first).contains(trip.tripId));
        assertEquals(View.VISIBLE, first.findViewById(R.id.vDevider).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.vDevider).getVisibility());
        click(first);
        Activity confirm = next(list);
        assertTrue(confirm instanceof MyTripConfirmActivity);
        // A car rating of 5 arriving marks the driver details as loaded.
        waitFor(() -> ((RatingBar) confirm.findViewById(R.id.tvCarRating)).getRating() == 5f);
        assertEquals("Ramesh Kumar", text(confirm, R.id.tvDriverName));
        assertEquals(4f, ((RatingBar) confirm.findViewById(R.id.rvDriverRating)).getRating(), 0);
        assertEquals("Sabarmati Cabs", text(confirm, R.id.tvToName));

        click(confirm.findViewById(R.id.btnCancel));
        Activity reason = next(confirm);
        RadioGroup suggestions = reason.findViewById(R.id.rgCancelSuggestion);
        waitFor(() -> suggestions.getChildCount() == 4);
        // Submitting before any reason is picked is refused with a toast.
        click(reason.findViewById(R.id.btSubmit));
        assertEquals("Please select a cancel reason", ShadowToast.getTextOfLatestToast());

        // The first suggestion plus the free text are later stored joined as "Plan changed:
        // Meeting moved".
        click(suggestions.getChildAt(0));
        ((EditText) reason.findViewById(R.id.etCancelReason)).setText("Meeting moved");
        click(reason.findViewById(R.id.btSubmit));
        waitFor(() -> dialogWith(R.id.et_otp) != null);
        List<Store.Sms> sms = store.outbox(user.contactNo);
        // The cancel OTP is the first six-digit run in the newest SMS sent to the user.
        Matcher otp = Pattern.compile("\\d{6}").matcher(sms.get(sms.size() - 1).text);
        assertTrue(otp.find());

        Dialog sheet = dialogWith(R.id.et_otp);
        EditText otpField = sheet.findViewById(R.id.et_otp);
        // Any code other than the real one will do; choosing "111111" when the real code is
        // "000000" guarantees a mismatch.
        otpField.setText(otp.group().equals("000000") ? "111111" : "000000");
        click(sheet.findViewById(R.id.btn_otp));
        waitForToast("Invalid OTP, please try again.");
        // A wrong code leaves the trip confirmed.
        assertEquals(Store.CONFIRMED, trip.stage);

        otpField.setText(otp.group());
        click(sheet.findViewById(R.id.btn_otp));
        // The correct code cancels the trip and closes the reason screen, which then opens the
        // list again.
        waitFor(() -> reason.isFinishing());
        assertEquals(Store.CANCELLED, trip.stage);
        assertEquals("Plan changed: Meeting moved", trip.cancelReason);

        Activity after = next(reason);
        assertTrue(after instanceof MyTripActivity);
        View cancelled = row(after, 0);
        // The cancelled trip now heads the list and opens the cancelled-trip details.
        assertEquals(R.drawable.ic_cancel, icon(cancelled));
        click(cancelled);
        Activity details = next(after);
        assertTrue(details instanceof MyTripCancelTripFragment);
        assertTrue(visibleTexts(details).containsAll(List.of("This trip is cancelled.", trip.tripId, "Ahmedabad, Gujarat, India")));
    }

    @Test
    public void endedTripShowsItsInvoiceIsPaidInCashMailedDownloadedAndRated() throws Exception {
        Store.Trip trip = endedTrip(0);
        Activity list = openList();
        View first = row(list, 0);
        assertEquals(R.drawable.ic_make_payment, icon(first));
        // The base of 1210 plus CGST of 30.25 and a further 30.25 gives the total 1270.5.
        assertTrue(visibleTexts(first).contains("₹1270.5"));
        click(first);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The intent is kept so it can be launched again; each launch builds a fresh screen that
        // reloads the trip, which shows the state after payment and again after rating.
        Activity completed = launch(open);
        assertTrue(completed instanceof CompletedMyTripFragment);
        View progress = completed.findViewById(R.id.progressBar);
        // Waiting for both the total and the hidden progress bar ensures loading has finished
        // before the invoice is unfolded.
        waitFor(() -> text(completed, R.id.tvTotalAmount).equals("₹ 1270.5") && progress.getVisibility() == View.GONE);
        click(completed.findViewById(R.id.constrainInvoice));
        // The CGST row is 2.5 percent of 1210, which is 30.25.
        assertTrue(visibleTexts(completed).toString(), visibleTexts(completed).containsAll(List.of("110", "₹ 1210.0", "CGST (2.5)", "₹ 30.25", "₹ 1270.5")));

        assertEquals(View.VISIBLE, completed.findViewById(R.id.clOnlineCash).getVisibility());
        click(completed.findViewById(R.id.btCash));
        // Cash payment goes through a confirm dialog, and only its OK button sends the request.
        click(dialogWith(R.id.btnOk).findViewById(R.id.btnOk));
        waitForToast("Cash payment of Rs. 1270.5 recorded. Thank you!");
        assertEquals(1, trip.paymentReceivedStatus);
        // The store records one payment with mode Cash and marks the trip as received.
        assertEquals("Cash", store.paymentsOf(trip.tripId).get(0).mode);

        // Opened again, the paid trip offers its invoice.
        Activity paid = launch(open);
        waitFor(() -> paid.findViewById(R.id.clSaveInvoice).getVisibility() == View.VISIBLE
                && paid.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Once the trip is paid, the payment choices are hidden and the save-invoice section shows
        // instead.
        assertEquals(View.GONE, paid.findViewById(R.id.clOnlineCash).getVisibility());
        click(paid.findViewById(R.id.btnMailInvoice));
        waitForToast("The invoice has been sent to " + user.emailId + ".");
        assertTrue(store.mailsTo(user.emailId).get(0).text.contains("Total: Rs. 1270.50"));

        // Storage permissions are granted before the tap so that the download goes on to write the
        // file.
        shadowOf(paid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(paid.findViewById(R.id.btnDownload));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "INV" + trip.tripId + ".pdf");
        waitForToast("File saved in " + pdf.getPath());
        // The file is decoded as ISO-8859-1 so its header bytes can be compared as text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));

        // Not rated yet: the rating header opens the rating screen.
        click(paid.findViewById(R.id.constrainRateContract1));
        Activity rate = next(paid);
        assertTrue(rate instanceof NewRateAndReviewActivity);
        assertEquals(trip.tripId, text(rate, R.id.tvTripId));
        for (int id : new int[]{R.id.rbTravelOperatorName, R.id.rbDriverDriving, R.id.rbDriverBehaviour,
                R.id.rbDriverPerformance, R.id.rbCarCondition}) {
            ((RatingBar) rate.findViewById(id)).setRating(5);
        }
        ((EditText) rate.findViewById(R.id.etYourFeedback)).setText("Smooth and on time");
        // The 18-character feedback leaves 162, which fits a 180-character limit.
        assertEquals("162 Characters Left", text(rate, R.id.tvchleft));
        click(rate.findViewById(R.id.btnSubmit));
        waitFor(rate::isFinishing);
        // All five ratings at 5 and the remarks reach the store's review for this trip.
        Store.Review review = store.findReview(trip.tripId, 0);
        assertEquals("Smooth and on time", review.remarks);
        assertEquals(5.0, review.overallServiceRating, 0);
        assertEquals(5.0, review.carCondition, 0);

        // Opened again, the trip shows its ratings and the header only unfolds them.
        Activity rated = launch(open);
        // The car rating being filled in shows that the saved review has loaded.
        waitFor(() -> ((RatingBar) rated.findViewById(R.id.rvRRCar)).getRating() == 5f);
        click(rated.findViewById(R.id.constrainRateContract1));
        assertEquals(View.VISIBLE, rated.findViewById(R.id.constrainRateandreview1).getVisibility());
        // With ratings present, the header unfolds them in place and starts no screen.
        assertNull(shadowOf(rated).getNextStartedActivity());
    }

    @Test
    public void rateHeaderDoesNothingWhileTheRatingsAreNotLoaded() {
        endedTrip(0);
        Activity list = openList();
        click(row(list, 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        // The backend is out of reach, so the trip's ratings never arrive.
        server.stop();
        // The list and its intent were obtained before the stop, so only the details screen's own
        // requests fail, which shows as the something-went-wrong toast.
        Activity completed = launch(open);
        waitForToast(context.getString(R.string.toast_something_went));
        click(completed.findViewById(R.id.constrainRateContract1));
        // With no ratings loaded, the header neither opens the rating screen nor unfolds anything.
        assertNull(shadowOf(completed).getNextStartedActivity());
        assertEquals(View.GONE, completed.findViewById(R.id.constrainRateandreview1).getVisibility());
    }

    @Test
    public void reviewFromTheListNeedsEveryRatingAndIsRecorded() {
        Store.Trip trip = book(0);
        store.confirmTrip(trip, "Ramesh Kumar", "9000011111", "");
        Activity list = openList();
        // The review button on a confirmed trip's row opens the rating screen directly, filled
        // with the trip id and the driver.
        click(row(list, 0).findViewById(R.id.btnReview));
        Activity rate = next(list);
        assertEquals(trip.tripId, text(rate, R.id.tvTripId));
        assertEquals("Ramesh Kumar", text(rate, R.id.tvDriverName));
        click(rate.findViewById(R.id.btnSubmit));
        // Submitting with no ratings set is refused, and the operator rating is named first.
        assertEquals("Please rate the operator's service", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.rbTravelOperatorName, R.id.rbDriverDriving, R.id.rbDriverBehaviour,
                R.id.rbDriverPerformance, R.id.rbCarCondition}) {
            ((RatingBar) rate.findViewById(id)).setRating(4);
        }
        ((EditText) rate.findViewById(R.id.etYourFeedback)).setText("Polite driver");
        click(rate.findViewById(R.id.btnSubmit));
        waitForToast("Thank you for rating your trip.");
        assertTrue(rate.isFinishing());
        Store.Review review = store.findReview(trip.tripId, 0);
        assertEquals("Polite driver", review.remarks);
        // Every bar was set to 4, so driving is stored as 4.0.
        assertEquals(4.0, review.driving, 0);
    }

    @Test
    public void companyTripIsPaidByTheCompanyAndOnlinePaymentLeavesItUnpaid() {
        // A type 1 trip, whose completed screen offers paying personally or by the company.
        Store.Trip trip = endedTrip(1);
        Activity list = openList();
        click(row(list, 0));
        Activity completed = next(list);
        waitFor(() -> completed.findViewById(R.id.clPayByMeCompany).getVisibility() == View.VISIBLE);
        // Pay by me reveals the online and cash choices.
        click(completed.findViewById(R.id.btPayByMe));
        click(completed.findViewById(R.id.btOnline));
        click(dialogWith(R.id.btnOk).findViewById(R.id.btnOk));
        waitForToast("Online payment is not available at the moment. Please pay in cash.");
        // Online payment is refused, so the trip stays unpaid with status 0.
        assertEquals(0, trip.paymentReceivedStatus);

        click(completed.findViewById(R.id.btPayByCompany));
        // Pay by company closes the screen after the mode is recorded as Company and the trip is
        // marked paid.
        waitFor(completed::isFinishing);
        assertEquals("Your company will pay for this trip.", ShadowToast.getTextOfLatestToast());
        assertEquals("Company", trip.paymentMode);
        assertEquals(1, trip.paymentReceivedStatus);
    }

    @Test
    public void tripPushesShowTheirMessageOrOpenTheirTrip() {
        Store.Trip trip = endedTrip(0);
        Intent updated = new Intent(context, MyTripActivity.class);
        updated.putExtra("msg", "Your trip was updated");
        updated.putExtra("callFrom", "firebase");
        Activity list = Robolectric.buildActivity(MyTripActivity.class, updated).setup().get();
        // A push carrying only a message shows it as a toast while the list opens.
        assertEquals("Your trip was updated", ShadowToast.getTextOfLatestToast());
        // Waiting for the first row ensures the list has loaded before the check that no screen
        // was started.
        row(list, 0);
        assertNull(shadowOf(list).getNextStartedActivity());

        // A MYTRIP push names the trip by its ids alone.
        MyTrip named = new MyTrip();
        named.setTripId(trip.tripId);
        named.setRequestId(trip.requestId);
        named.setTripType(0L);
        // Only ids, type and status are set, so the driver name waited for below comes from the
        // screen's own load, not from the push.
        named.setTripStatus(3L);
        Intent push = new Intent(context, MyTripActivity.class);
        push.putExtra("myTrip", named);
        push.putExtra("callFrom", "firebase");
        Activity opened = Robolectric.buildActivity(MyTripActivity.class, push).setup().get();
        // The trip screen is started asynchronously; peeking waits without consuming the intent
        // that next then reads.
        waitFor(() -> shadowOf(opened).peekNextStartedActivity() != null);
        Activity completed = next(opened);
        assertTrue(completed instanceof CompletedMyTripFragment);
        waitFor(() -> text(completed, R.id.tvDriverName).equals("Ramesh Kumar"));
    }

    @Test
    public void seatRequestShowsItsSeatsAndOffersCancel() {
        Store.Trip request = book(2);
        Activity list = openList();
        View first = row(list, 0);
        // A seat request awaiting confirmation shows the pending icon and opens the cancel-request
        // screen.
        assertEquals(R.drawable.ic_panding, icon(first));
        click(first);
        Activity details = next(list);
        assertTrue(details instanceof MyTripCancelRequest);
        // Two requested seats at 350 each give the ₹700.0 shown.
        assertTrue(visibleTexts(details).containsAll(List.of(request.requestId, "2", "₹700.0", "Sedan Swift Dzire 4 Seater ")));
        click(details.findViewById(R.id.btCancel));
        Intent cancel = shadowOf(details).getNextStartedActivity();
        // Cancel on the request leads to the reason screen; the test stops at checking the intent.
        assertEquals(MyTripCancelReason.class.getName(), cancel.getComponent().getClassName());
    }
}
