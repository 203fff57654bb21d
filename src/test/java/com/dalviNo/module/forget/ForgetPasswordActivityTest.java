/*
 * Tests the forgot-password flow against the in-process server's Store. A number is entered, the
 * server sends a six-digit OTP by SMS, the screen switches from its number part to its password
 * part, and saving the OTP with a new password changes the stored user's password. The user()
 * helper adds the account, lastOtp reads the newest code from the Store's outbox, and requestOtp
 * and save wait on visibility and toasts because the server calls finish asynchronously. The tests
 * cover signing in with the new password, a stale OTP after a resend, an unregistered number, the
 * screen's own checks, and back navigation.
 */
package com.dalviNo.module.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

public class ForgetPasswordActivityTest extends AppTest {

    private static final String NUMBER = "9876543210";
    private static final String OLD_PASSWORD = "Secret@123";
    private static final String NEW_PASSWORD = "Fresh#456";

    /**
     * Adds the account already marked OTP-verified and returns the Store object, so the tests can
     * read its password directly.
     */
    private Store.User user() {
        Store.User user = server.getStore().addUser("Asha Patel", NUMBER, "asha@example.com", OLD_PASSWORD);
        user.otpVerified = true;
        return user;
    }

    /**
     * Fails the test when the newest SMS to NUMBER holds no six-digit code.
     */
    private String lastOtp() {
        List<Store.Sms> outbox = server.getStore().outbox(NUMBER);
        Matcher otp = Pattern.compile("\\d{6}").matcher(outbox.get(outbox.size() - 1).text);
        assertTrue(otp.find());
        return otp.group();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the number and asks for the OTP; returns once the password part shows. */
    private static ForgetPasswordActivity requestOtp(ForgetPasswordActivity activity) {
        type(activity, R.id.et_number, NUMBER);
        activity.findViewById(R.id.btn_submit).performClick();
        // The password part becomes visible only after the server accepted the number.
        waitFor(() -> activity.findViewById(R.id.layout_password_update).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void save(Activity activity, String otp) {
        type(activity, R.id.et_otp, otp);
        type(activity, R.id.et_new_password, NEW_PASSWORD);
        type(activity, R.id.et_confirm_password, NEW_PASSWORD);
        // Clears the old toast so that the wait below matches only this save's answer.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void otpFromTheOutboxSetsANewPasswordThatLogsIn() {
        Store.User user = user();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        ForgetPasswordActivity activity = requestOtp((ForgetPasswordActivity) next(login));
        // Once the OTP is sent, the number part is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_receive_otp).getVisibility());

        save(activity, lastOtp());
        assertEquals(activity.getString(R.string.change_password_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PASSWORD, user.password);
        // The token built from the old password no longer finds anyone.
        assertNull(server.getStore().findUserByToken(Store.token(NUMBER, OLD_PASSWORD)));
        assertTrue(activity.isFinishing());

        // A successful save opens the login screen again and finishes this one.
        LoginActivity again = (LoginActivity) next(activity);
        type(again, R.id.et_user_name, NUMBER);
        type(again, R.id.et_password, NEW_PASSWORD);
        again.findViewById(R.id.btn_login).performClick();
        waitFor(again::isFinishing);
        FeedSharedPref pref = new FeedSharedPref(context);
        assertEquals("true", pref.getValue("isLogin", ""));
        // The token the login stored in prefs maps back to the same user.
        assertEquals(user, server.getStore().findUserByToken(pref.getValue("userToken", "")));
    }

    @Test
    public void wrongOtpIsRefusedAndResendSendsANewOne() {
        Store.User user = user();
        ForgetPasswordActivity activity = requestOtp(Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get());
        String first = lastOtp();

        activity.findViewById(R.id.btn_resend_otp).performClick();
        // The resend counts as done once a second SMS is in the outbox.
        waitFor(() -> server.getStore().outbox(NUMBER).size() == 2);
        // The first code was replaced by the resend, so it is refused.
        save(activity, first);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(OLD_PASSWORD, user.password);
        // After a refusal the screen stays open so the user can try again.
        assertFalse(activity.isFinishing());

        save(activity, lastOtp());
        assertEquals(NEW_PASSWORD, user.password);
    }

    @Test
    public void unregisteredNumberIsRefusedWithTheServersMessage() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.et_number, NUMBER);
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_password_update).getVisibility());
        // The save button stays disabled while the password part is hidden.
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void shortNumberAndWeakPasswordAreRefusedByTheScreen() {
        Store.User user = user();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.et_number, "98765");
        activity.findViewById(R.id.btn_submit).performClick();
        // The error is set at once, without waiting for the server.
        assertEquals(activity.getString(R.string.contact_no_lenght_validation),
                String.valueOf(((EditText) activity.findViewById(R.id.et_number)).getError()));
        // Half a second passes with no SMS sent, which shows no request went out.
        idleFor(500);
        assertTrue(server.getStore().outbox(NUMBER).isEmpty());

        requestOtp(activity);
        type(activity, R.id.et_otp, lastOtp());
        // The screen's password rule refuses this value, although NEW_PASSWORD passes it.
        type(activity, R.id.et_new_password, "fresh456");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(activity.getString(R.string.password_validation),
                String.valueOf(((EditText) activity.findViewById(R.id.et_new_password)).getError()));
        idleFor(500);
        assertEquals(OLD_PASSWORD, user.password);
    }

    @Test
    public void backReturnsToTheNumberThenLeaves() {
        user();
        ForgetPasswordActivity activity = requestOtp(Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get());
        // The first back press returns from the password part to the number part, and the second
        // one closes the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_receive_otp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_password_update).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
