/*
 * Tests sign-up against the test server. fill opens the screen with valid details for a chosen
 * number, signUp taps sign-up and waits for the OTP bottom sheet, lastOtp takes the six-digit code
 * from the newest SMS the store sent, and verify types a code and waits for a toast or for the
 * sheet to close. The tests cover a successful sign-up, a wrong code with a resend, a number
 * already registered, the screen's own field checks and the terms link.
 */
package com.dalviNo.module.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.permission.ViewWeb;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

public class SignUpActivityTest extends AppTest {

    private static final String NUMBER = "9876543210";
    /**
     * Meets the screen's password rule, unlike "secret123" in screenChecksRefuseBeforeAnyRequest.
     */
    private static final String PASSWORD = "Secret@123";

    /**
     * Only the number varies between tests; the terms box is ticked so that check passes.
     */
    private SignUpActivity fill(String number) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("Asha Patel");
        ((EditText) activity.findViewById(R.id.et_number)).setText(number);
        ((EditText) activity.findViewById(R.id.et_emailID)).setText("asha@example.com");
        ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(PASSWORD);
        ((CheckBox) activity.findViewById(R.id.chkbox)).setChecked(true);
        return activity;
    }

    /** Signs up; the OTP sheet is the bottom sheet among the dialogs shown. */
    private BottomSheetDialog signUp(SignUpActivity activity) {
        activity.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> sheet() != null);
        return sheet();
    }

    /**
     * Scans every shown dialog rather than only the latest one, and returns the first bottom sheet
     * still showing, or null.
     */
    private static BottomSheetDialog sheet() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BottomSheetDialog && dialog.isShowing()) {
                return (BottomSheetDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Uses the newest SMS for the number, so after a resend it returns the new code; the test
     * fails if that text holds no run of six digits, and an empty outbox makes get(-1) throw.
     */
    private String lastOtp(String number) {
        List<Store.Sms> outbox = server.getStore().outbox(number);
        Matcher otp = Pattern.compile("\\d{6}").matcher(outbox.get(outbox.size() - 1).text);
        assertTrue(otp.find());
        return otp.group();
    }

    private static void verify(Dialog sheet, String otp) {
        // Clearing toasts first means only a toast raised by this submit can end the wait.
        ShadowToast.reset();
        ((EditText) sheet.findViewById(R.id.et_otp)).setText(otp);
        sheet.findViewById(R.id.btn_otp).performClick();
        // A toast means the code was refused; a closed sheet means it was accepted.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || !sheet.isShowing());
    }

    @Test
    public void newUserTypesTheOtpFromTheOutboxAndLandsSignedIn() {
        // The number is typed with a leading "+", yet the store finds the user under the bare ten
        // digits.
        SignUpActivity activity = fill("+" + NUMBER);
        BottomSheetDialog sheet = signUp(activity);
        assertEquals("An OTP has been sent to your mobile number", ShadowToast.getTextOfLatestToast());
        Store.User user = server.getStore().findUserByContact(NUMBER);
        // The account exists before the OTP is checked, but is not verified yet.
        assertFalse(user.otpVerified);

        verify(sheet, lastOtp(NUMBER));

        assertFalse(sheet.isShowing());
        assertTrue(user.otpVerified);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewNavigationActivity.class.getName(), next.getComponent().getClassName());
        FeedSharedPref pref = new FeedSharedPref(context);
        assertEquals("true", pref.getValue("isLogin", ""));
        assertEquals("Asha Patel", pref.getValue("name", ""));
        // The saved token is Store.token of number and password, and the store maps it back to
        // this same user.
        assertEquals(Store.token(NUMBER, PASSWORD), pref.getValue("userToken", ""));
        assertEquals(user, server.getStore().findUserByToken(pref.getValue("userToken", "")));
        // Change password checks the old password against the one kept at sign-in.
        assertEquals(PASSWORD, pref.getValue("password", ""));
    }

    @Test
    public void wrongOtpKeepsTheSheetAndResendSendsANewOne() {
        SignUpActivity activity = fill(NUMBER);
        BottomSheetDialog sheet = signUp(activity);
        String first = lastOtp(NUMBER);

        ShadowToast.reset();
        sheet.findViewById(R.id.btn_resend_otp).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A new OTP has been sent to your mobile number", ShadowToast.getTextOfLatestToast());
        // The outbox now holds two SMS: the first code and the resent one.
        assertEquals(2, server.getStore().outbox(NUMBER).size());

        // Picks whichever of two fixed codes differs from the first OTP.
        verify(sheet, first.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertFalse(activity.isFinishing());
        // A refused code leaves the user signed out and unverified.
        assertEquals("", new FeedSharedPref(context).getValue("isLogin", ""));
        assertFalse(server.getStore().findUserByContact(NUMBER).otpVerified);
    }

    @Test
    public void registeredNumberIsRefusedWithTheServersMessage() {
        // The number is taken by another account before the sign-up.
        server.getStore().addUser("Someone", NUMBER, "someone@example.com", "Other@123");
        SignUpActivity activity = fill(NUMBER);
        activity.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This mobile number is already registered", ShadowToast.getTextOfLatestToast());
        // The server's refusal shows as a toast only: no OTP sheet opens and no SMS is sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.getStore().outbox(NUMBER).isEmpty());
    }

    @Test
    public void screenChecksRefuseBeforeAnyRequest() {
        SignUpActivity activity = fill("98765");
        activity.findViewById(R.id.btn_signup).performClick();
        EditText number = activity.findViewById(R.id.et_number);
        assertEquals(activity.getString(R.string.enter_10digits_mobileno), String.valueOf(number.getError()));

        number.setText(NUMBER);
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret123");
        activity.findViewById(R.id.btn_signup).performClick();
        assertEquals(activity.getString(R.string.password_validation),
                String.valueOf(((EditText) activity.findViewById(R.id.et_password)).getError()));

        ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
        ((CheckBox) activity.findViewById(R.id.chkbox)).setChecked(false);
        activity.findViewById(R.id.btn_signup).performClick();
        assertEquals("Please Check Terms and Condition", ShadowToast.getTextOfLatestToast());
        // Idles so any request the last tap sent would reach the store before the check that no
        // user was created.
        idleFor(500);
        assertNull(server.getStore().findUserByContact(NUMBER));
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        activity.findViewById(R.id.term_conditions_txt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewWeb.class.getName(), next.getComponent().getClassName());
        // The terms link opens ViewWeb with the terms URL and the page title string.
        assertEquals("https://www.rideapp.example/terms-conditions", next.getStringExtra("URL"));
        assertEquals(activity.getString(R.string.tac), next.getStringExtra("pagename"));
    }
}
