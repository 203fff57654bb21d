/*
 * Exercises the change-password screen reached from settings. It checks field errors, toasts and
 * the effect on the test server's user record, the saved token and the local emergency-contact
 * table. change opens settings, follows its row to the screen and submits the three fields; error
 * reads a field's error text. Each test starts signed in through the @Before method. The returned
 * user is the store's own record, so its password field shows server state directly.
 */
package com.dalviNo.module.changepasswordnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.module.emergencycontact.model.Contact;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.setting.SettingActivity;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public class ChangePasswordActivityTest extends AppTest {

    private Store.User user;

    @Before
    public void signIn() throws Exception {
        user = signIn("9876500001", "Secret@123");
    }

    /** Settings (the drawer's row) → its Change Password row, then the three fields and Save. */
    private ChangePasswordActivity change(String oldPassword, String newPassword, String confirm) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click starts the next activity; next(settings) returns it, expected here to be the
        // change-password screen.
        settings.findViewById(R.id.const_profile_setting).performClick();
        ChangePasswordActivity screen = (ChangePasswordActivity) next(settings);
        ((EditText) screen.findViewById(R.id.etOldPw)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.etNewPw)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.etConfirmNewPw)).setText(confirm);
        screen.findViewById(R.id.btSave).performClick();
        return screen;
    }

    private static String error(ChangePasswordActivity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        // Gives null when the field shows no error, so callers can compare with plain strings or
        // null.
        return error == null ? null : error.toString();
    }

    @Test
    public void wrongOldPasswordIsRefusedThenTheChangeWorks() {
        String oldToken = new FeedSharedPref(context).getValue("userToken", "");
        // A contact saved under the old token checks that contacts follow the user to the new
        // token after the change.
        new DatabaseHandler(context).addContact(new Contact("Mom", "9811111111", oldToken));

        ChangePasswordActivity wrong = change("Wrong@123", "Newpass@1", "Newpass@1");
        // A refusal neither finishes the screen nor toasts, so a fixed idle stands in for waitFor.
        idleFor(500);
        assertEquals("Old password does not match", error(wrong, R.id.etOldPw));
        assertEquals("Secret@123", user.password);

        ChangePasswordActivity screen = change("Secret@123", "Newpass@1", "Newpass@1");
        waitFor(screen::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Newpass@1", user.password);
        String newToken = new FeedSharedPref(context).getValue("userToken", "");
        // The saved token must equal what the store derives from the number and new password, and
        // the old token must no longer find any user.
        assertEquals(Store.token("9876500001", "Newpass@1"), newToken);
        assertNull(server.getStore().findUserByToken(oldToken));
        // Exactly one contact under the new token: the contact saved under the old one moved
        // rather than being lost or duplicated.
        assertEquals(1, new DatabaseHandler(context).getAllContacts(newToken).size());

        // The new password logs in to the main screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("9876500001");
        ((EditText) login.findViewById(R.id.et_password)).setText("Newpass@1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(next(login) instanceof NewNavigationActivity);
        // assertSame: logging in with the new password resolves to the very same store record, not
        // a new user.
        assertSame(user, server.getStore().findUserByToken(new FeedSharedPref(context).getValue("userToken", "")));
    }

    @Test
    public void secondChangeInTheSameSessionChecksTheNewPassword() {
        // The second change must be checked against the password set moments before, not one held
        // since sign-in.
        waitFor(change("Secret@123", "Newpass@1", "Newpass@1")::isFinishing);
        ChangePasswordActivity again = change("Newpass@1", "Third@pass9", "Third@pass9");
        waitFor(again::isFinishing);
        assertEquals("Third@pass9", user.password);
    }

    @Test
    public void passwordChangedElsewhereIsReported() {
        synchronized (server.getStore()) {
            // Changes the password on the server behind the app's back, under the store's monitor.
            // The app's own check still passes, so the refusal must come from the server.
            user.password = "Other@pass1";
        }
        ChangePasswordActivity screen = change("Secret@123", "Newpass@1", "Newpass@1");
        waitFor(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal shows only a toast; the screen stays open and the stored password
        // is untouched.
        assertFalse(screen.isFinishing());
        assertEquals("Other@pass1", user.password);
    }

    @Test
    public void weakOrMismatchedNewPasswordIsRefused() {
        // Three local refusals in turn: a new password not matching the rule in
        // password_validation, a confirmation that differs, and a new password equal to the old
        // one.
        assertEquals(context.getString(R.string.password_validation),
                error(change("Secret@123", "newpassword1", "newpassword1"), R.id.etNewPw));
        assertEquals("Passwords do not match", error(change("Secret@123", "Newpass@1", "Newpass@2"), R.id.etConfirmNewPw));
        assertEquals("Please enter a valid new password", error(change("Secret@123", "Secret@123", "Secret@123"), R.id.etNewPw));
        // None of the refused attempts reached the server.
        assertEquals("Secret@123", user.password);
    }
}
