/*
 * Robolectric tests that drive the login screen against the stub server. Each test seeds a user in
 * the server's store, fills in the number and password fields, taps login, and polls with waitFor
 * until a toast, a finishing screen or a dialog appears. Results are checked in three places:
 * toasts and started activities, the values FeedSharedPref stores, and the store's own user
 * records and SMS outbox. The OTP case reads codes from the newest SMS, and the logout case calls
 * the presenter directly with the stored token.
 */
package com.dalviNo.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.login.model.logout.Logout;
import com.dalviNo.module.newnavigation.NavigationFrag;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import data.Injection;
import retrofit2.Call;
import retrofit2.Response;
import stubserver.Store;

public class LoginActivityTest extends AppTest {

    private static final String NUMBER = "9876543210";
    private static final String PASSWORD = "Secret@123";

    /**
     * Adds the test user to the stub store; verified sets otpVerified, which decides whether login
     * goes straight through or asks for an OTP first.
     */
    private Store.User user(boolean verified) {
        Store.User user = server.getStore().addUser("Asha Patel", NUMBER, "asha@example.com", PASSWORD);
        user.otpVerified = verified;
        return user;
    }

    /**
     * Builds a fresh LoginActivity on each call, so a second call, as after OTP verification,
     * works on a new screen rather than the old one.
     */
    private static LoginActivity login(String number, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(number);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // Toasts are cleared before the tap so callers can wait for a non-null latest toast and
        // know it came from this login.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /**
     * Reads the newest SMS sent to the test number and returns its first six-digit run; the
     * assertion fails the test if that message holds none. After a resend, this returns the resent
     * code, not the first one.
     */
    private String lastOtp() {
        List<Store.Sms> outbox = server.getStore().outbox(NUMBER);
        Matcher otp = Pattern.compile("\\d{6}").matcher(outbox.get(outbox.size() - 1).text);
        assertTrue(otp.find());
        return otp.group();
    }

    /** The OTP dialog is the one holding et_otp among the dialogs shown. */
    private static Dialog otpDialog() {
        // getShownDialogs also returns dialogs already dismissed, so only one that is still
        // showing and holds et_otp counts; returning null lets waitFor keep polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.et_otp) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void verifiedUserLogsInToTheMainScreen() {
        Store.User user = user(true);
        LoginActivity activity = login(NUMBER, PASSWORD);
        // The login screen finishing is waited for before the toast, the next intent and the saved
        // prefs are read.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewNavigationActivity.class.getName(), next.getComponent().getClassName());
        FeedSharedPref pref = new FeedSharedPref(context);
        assertEquals("true", pref.getValue("isLogin", ""));
        assertEquals("Asha Patel", pref.getValue("name", ""));
        assertEquals(NUMBER, pref.getValue("MobileNo", ""));
        assertEquals("asha@example.com", pref.getValue("emailId", ""));
        // The stored token must resolve to the seeded user on the server, which ties the saved
        // session to the right account.
        assertEquals(user, server.getStore().findUserByToken(pref.getValue("userToken", "")));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        user(true);
        LoginActivity activity = login(NUMBER, "Wrong@123");
        // The toast stays null until the server's reply is shown, because login() reset toasts
        // just before the tap.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid contact number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The push token fetch the click scheduled runs without bringing the screen down.
        idleFor(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        FeedSharedPref pref = new FeedSharedPref(context);
        assertEquals("", pref.getValue("isLogin", ""));
        // The drawer treats a stored token as signed in.
        assertEquals("", pref.getValue("userToken", ""));
        // The refused password is not kept.
        assertEquals("", pref.getValue("password", ""));
    }

    @Test
    public void unverifiedNumberIsVerifiedWithTheResentOtpThenLogsIn() {
        Store.User user = user(false);
        LoginActivity activity = login(NUMBER, PASSWORD);
        // An unverified user gets the OTP dialog instead of a finished screen, and isLogin stays
        // empty until the number is verified.
        waitFor(() -> otpDialog() != null);
        Dialog dialog = otpDialog();
        assertEquals("", new FeedSharedPref(context).getValue("isLogin", ""));
        // The OTP sent with the login attempt is kept to show that it stops working after a
        // resend.
        String first = lastOtp();

        dialog.findViewById(R.id.btn_resend_otp).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // "Success" confirms the resend reached the server before the new code is read from the
        // outbox.
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        String second = lastOtp();

        EditText otp = dialog.findViewById(R.id.et_otp);
        // Entering the superseded first code must be refused, and the user must stay unverified.
        otp.setText(first);
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_otp).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(user.otpVerified);

        // Only the most recent code verifies the number.
        otp.setText(second);
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_otp).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your mobile number is verified", ShadowToast.getTextOfLatestToast());
        assertTrue(user.otpVerified);

        // The screen opens itself again and the user logs in once more.
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        // After verification the screen reopens itself, and a second login() on a new activity now
        // completes because the user is verified.
        assertEquals(LoginActivity.class.getName(), reopened.getComponent().getClassName());
        LoginActivity relogin = login(NUMBER, PASSWORD);
        waitFor(relogin::isFinishing);
        assertEquals("true", new FeedSharedPref(context).getValue("isLogin", ""));
    }

    @Test
    public void emptyOrShortNumberIsRefusedByTheScreen() {
        user(true);
        LoginActivity activity = login("", PASSWORD);
        EditText number = activity.findViewById(R.id.et_user_name);
        // An empty number is stopped by field validation with the enter-number error.
        assertEquals(activity.getString(R.string.enter_contactno), String.valueOf(number.getError()));

        number.setText("98765");
        activity.findViewById(R.id.btn_login).performClick();
        // Five digits trigger the ten-digit error; after a second of idling, no toast has followed
        // and no token has been saved.
        assertEquals(activity.getString(R.string.enter_ten_digit_contact_no), String.valueOf(number.getError()));
        idleFor(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", new FeedSharedPref(context).getValue("userToken", ""));
    }

    /** The drawer's logout, through the presenter call NavigationFrag makes with the stored token. */
    @Test
    public void logoutDropsThePushTokenOnTheServer() {
        Store.User user = user(true);
        user.mobileToken = "push-token";
        FeedSharedPref pref = new FeedSharedPref(context);
        pref.saveValue("isLogin", "true");
        // Sets up the signed-in state the drawer relies on: isLogin and a user token built from
        // the number and password.
        AppConstant.createAndsaveUserToken(context, NUMBER, PASSWORD);

        // The AtomicReference hands the callback's reply back to the test, which polls it with
        // waitFor.
        AtomicReference<Logout> reply = new AtomicReference<>();
        // A bare NavigationFrag is passed as the presenter's second argument; the test reads the
        // result only through its own callback.
        new LoginPresenter(Injection.provideDERepository(context), new NavigationFrag()).doLogout(
                Collections.singletonMap("userToken", pref.getValue("userToken", "").trim()),
                new APIResponse<Logout>() {
                    @Override
                    public void onSuccess(Call<Logout> call, Response<Logout> response) {
                        reply.set(response.body());
                    }

                    @Override
                    public void onFailure(Call<Logout> call, Throwable t) {
                        // A network failure is treated as a test failure, not as an empty reply.
                        throw new AssertionError(t);
                    }
                });
        waitFor(() -> reply.get() != null);
        assertTrue(reply.get().getBStatus());
        assertEquals("Logged out successfully", reply.get().getTMessage());
        assertNotNull(reply.get().getTData());
        // The push token was seeded as non-empty above, so its being cleared shows the server
        // dropped it on logout.
        assertEquals("", user.mobileToken);
    }
}
