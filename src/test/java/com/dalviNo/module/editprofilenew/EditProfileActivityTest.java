/*
 * Checks the edit-profile screen reached from settings. The screen loads the stored profile, saves
 * changes back to the test server's user, refuses a blank name itself, and reports the server's
 * refusal of a number owned by another user. The @Before method signs in, opens the screen and
 * waits until the name field is filled, so each test starts from the loaded profile. save fills
 * the three fields and taps Save.
 */
package com.dalviNo.module.editprofilenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.setting.SettingActivity;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public class EditProfileActivityTest extends AppTest {

    private Store.User user;
    private EditProfileActivity screen;

    /** Settings (the drawer's row) → its Edit Profile row; the screen loads the stored profile. */
    @Before
    public void openFromSettings() throws Exception {
        user = signIn("9876500001", "Secret@123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.const_change_pw).performClick();
        screen = (EditProfileActivity) next(settings);
        // The profile arrives asynchronously, so the name is awaited first; email and mobile are
        // read only once it is there.
        waitFor(() -> text(R.id.etName).equals("Asha Patel"));
        assertEquals("asha@corp.example", text(R.id.etEmail));
        assertEquals("9876500001", text(R.id.etMobile));
    }

    private String text(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private void save(String name, String email, String mobile) {
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        ((EditText) screen.findViewById(R.id.etEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.etMobile)).setText(mobile);
        screen.findViewById(R.id.btSave).performClick();
    }

    @Test
    public void savesNewNameForTheDrawer() {
        save("Asha Mehta", "asha.m@corp.example", "9876500001");
        // peekNextStartedActivity waits without consuming; the next line consumes the intent and
        // checks it returns to settings.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Mehta", user.fullName);
        assertEquals("asha.m@corp.example", user.emailId);
        // The main screen's drawer (NavigationFrag) shows the new name.
        NewNavigationActivity main = Robolectric.buildActivity(NewNavigationActivity.class).setup().get();
        assertEquals("Asha Mehta", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void emptyNameIsRefused() {
        // Whitespace-only counts as empty: two spaces must raise the name error.
        save("  ", "asha@corp.example", "9876500001");
        idleFor(500);
        assertEquals("Please enter your name", ((EditText) screen.findViewById(R.id.etName)).getError().toString());
        // A refused name starts no screen and leaves the store's name as it was.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Asha Patel", user.fullName);
    }

    @Test
    public void numberOfAnotherUserIsRefusedByTheServer() {
        // A second user now owns the number that the next save tries to take.
        server.getStore().addUser("Ravi", "9876500002", "ravi@corp.example", "Other@123");
        save("Asha Patel", "asha@corp.example", "9876500002");
        waitFor(() -> "This contact number is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9876500001", user.contactNo);
        // A refusal changes neither the store's number nor the mobile number saved locally.
        assertEquals("9876500001", new FeedSharedPref(context).getValue("MobileNo", ""));
    }
}
