/*
 * Tests the emergency-contact screen against a test contacts provider registered under the
 * contacts authority. Picking a person and reading their phone row are answered from its
 * two-person table. pick plays the host's contact picker: it pauses the screen, delivers a result
 * URI for a given id and resumes. rows reads the list's item views after idling. The tests cover
 * the permission flow, adding and deleting contacts, a duplicate number, and sharing a trip's
 * details by SMS when the screen is opened from a trip's map screen.
 */
package com.dalviNo.module.emergencycontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.module.emergencycontact.model.Contact;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newmap.MapActivityNew;
import com.dalviNo.util.FeedSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

public class EmergencyContactTest extends AppTest {

    /** The phone's contacts app, as the picker and the phone rows are read from it. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Each row is id, display name and number. The numbers keep spaces, and one has a +91
         * prefix, so the app's handling of formatted numbers is exercised.
         */
        static final String[][] PEOPLE = {{"1", "Mom", "+91 98111 22222"}, {"2", "Brother", "98333 44444"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Paths under /data/phones are phone-number lookups whose contact id arrives as the
            // first selection argument. Any other path is a contact URI ending in the id.
            boolean phones = uri.getPath().startsWith("/data/phones");
            String id = phones ? args[0] : uri.getLastPathSegment();
            // Phone lookups return display_name and data1; contact lookups return only _id.
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{"display_name", "data1"} : new String[]{"_id"});
            for (String[] person : PEOPLE) {
                // An unknown id yields an empty cursor, not null.
                if (person[0].equals(id)) {
                    cursor.addRow(phones ? new Object[]{person[1], person[2]} : new Object[]{person[0]});
                }
            }
            return cursor;
        }

        /**
         * Only queries are served; creation succeeds and every write is a no-op.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private String token;

    @Before
    public void signIn() {
        signIn("9876500001", "Secret@123");
        token = new FeedSharedPref(context).getValue("userToken", "");
        // Registering under ContactsContract.AUTHORITY routes the app's queries on the real
        // contacts URIs to PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    private static List<View> rows(Activity screen) {
        // Idling first lets the adapter lay out its rows before they are read.
        idleFor(100);
        ViewGroup frame = (FrameLayout) screen.findViewById(R.id.linear_layout_contact);
        // The list is the frame's first child; getChildCount counts only the item views currently
        // attached.
        RecyclerView list = (RecyclerView) frame.getChildAt(0);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Add Contact, then the host's picker returns the given person. */
    private static void pick(ActivityController<EmergencyContact> controller, String id) {
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // Add Contact must have launched a pick for a result, or there is nothing to answer.
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Pausing before the result and resuming after matches the screen going behind the picker
        // and coming back, so onActivityResult runs between those calls as on a device.
        controller.pause();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
        controller.resume();
    }

    @Test
    public void twoContactsAreAddedAndOneDeleted() {
        // The drawer's row starts the screen with no extras.
        ActivityController<EmergencyContact> controller = Robolectric.buildActivity(EmergencyContact.class).setup();
        EmergencyContact screen = controller.get();
        assertTrue(visibleTexts(screen).contains(context.getString(R.string.profile_no_contacts)));

        // First add: the permission dialog pauses the screen, which stays open for the picker.
        screen.findViewById(R.id.addcontact).performClick();
        // The first click asks for READ_CONTACTS instead of opening the picker.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Pause, grant, deliver the grant and resume, as the system permission dialog would; the
        // screen must stay open and start the picker.
        controller.pause();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertFalse(screen.isFinishing());
        pick(controller, "1");
        // The permission is now held, so this second click goes straight to the picker.
        screen.findViewById(R.id.addcontact).performClick();
        pick(controller, "2");

        List<View> rows = rows(screen);
        assertEquals(2, rows.size());
        assertTrue(visibleTexts(screen).containsAll(List.of("Mom", "+91 98111 22222", "Brother", "98333 44444")));
        // Opened without a trip, the screen hides the share icon.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.ivSharetrip).getVisibility());

        rows.get(0).findViewById(R.id.ivDeleteContact).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation; only the positive button removes the row.
        confirm.findViewById(R.id.btnCustomDialogPositive).performClick();
        assertEquals(1, rows(screen).size());
        // The local table, read under the signed-in token, keeps only the second contact.
        List<Contact> stored = new DatabaseHandler(context).getAllContacts(token);
        assertEquals(1, stored.size());
        assertEquals("Brother", stored.get(0).getName());
        assertFalse(visibleTexts(screen).contains("Mom"));

        // Without a trip there is nothing to send.
        screen.findViewById(R.id.btn_send_sms).performClick();
        assertEquals(context.getString(R.string.send_sms_go_through_trip), ShadowToast.getTextOfLatestToast());
        // Without a trip, Send only toasts and the server records no emergency message.
        assertTrue(server.getStore().emergencyMessages().isEmpty());
    }

    @Test
    public void pickingAStoredNumberAgainIsRefused() {
        // Granting up front makes the click open the picker with no permission dialog.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.READ_CONTACTS);
        new DatabaseHandler(context).addContact(new Contact("Mom", "+91 98111 22222", token));
        ActivityController<EmergencyContact> controller = Robolectric.buildActivity(EmergencyContact.class).setup();
        controller.get().findViewById(R.id.addcontact).performClick();
        pick(controller, "1");
        assertEquals("Your Contact No. : '+91 98111 22222' Already Added.", ShadowToast.getTextOfLatestToast());
        // The duplicate is refused by number, and the table still holds one contact.
        assertEquals(1, new DatabaseHandler(context).getAllContacts(token).size());
    }

    @Test
    public void shareOnATripsMapScreenSendsTheTripToThatNumber() {
        Store store = server.getStore();
        // A trip owned by the signed-in user, confirmed and started, so it is in progress when the
        // map screen loads it.
        Store.Trip trip = new Store.Trip();
        trip.userId = store.findUserByToken(token).id;
        trip.tenantId = 1;
        trip.pickUpLocation = "Ahmedabad, Gujarat, India";
        trip.dropLocation = "Vadodara, Gujarat, India";
        trip.carNumber = "GJ01AB1234";
        store.addTrip(trip);
        store.confirmTrip(trip, "Ramesh Kumar", "9000011111", "GJ01AB1234");
        store.startTrip(trip, 1200);
        new DatabaseHandler(context).addContact(new Contact("Mom", "+91 98111 22222", token));

        // The trip's map screen, opened with the ids a push carries, loads the trip; its button opens the contacts.
        MyTrip myTrip = new MyTrip();
        myTrip.setTripId(trip.tripId);
        myTrip.setRequestId(trip.requestId);
        myTrip.setTripType(0L);
        myTrip.setTripStatus((long) trip.tripStatus);
        Activity map = launch(new Intent(context, MapActivityNew.class).putExtra("myTrip", myTrip).putExtra("dataFromList", "1"));
        // The driver's name shows that the map screen has loaded the trip from the server.
        waitFor(() -> visibleTexts(map).contains("Ramesh Kumar"));
        map.findViewById(R.id.btnEmergencyContact).performClick();
        EmergencyContact screen = (EmergencyContact) next(map);

        View share = rows(screen).get(0).findViewById(R.id.ivSharetrip);
        // Reached from a trip, the screen shows the share icon on each row.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        waitFor(() -> "Trip details sent to your emergency contact.".equals(ShadowToast.getTextOfLatestToast()));
        // The stored '+91 98111 22222' is reached as 9811122222: the spaces and the +91 prefix are
        // dropped, leaving ten digits.
        List<Store.Sms> sms = store.outbox("9811122222");
        assertEquals(1, sms.size());
        // The text names the passenger, the car and the driver with their number.
        assertTrue(sms.get(0).text, sms.get(0).text.contains("Asha Patel is travelling in car GJ01AB1234 with driver Ramesh Kumar (9000011111)"));
        // The map link lists pickup and drop with spaces removed, for example 'Ahmedabad, Gujarat,
        // India' becomes 'Ahmedabad,Gujarat,India'.
        assertTrue(sms.get(0).text, sms.get(0).text.contains("saddr=Ahmedabad,Gujarat,India&daddr=Vadodara,Gujarat,India"));

        // The Send button sends the checked contacts; none are checked, so the stand-in refuses.
        screen.findViewById(R.id.btn_send_sms).performClick();
        waitFor(() -> "Please choose an emergency contact.".equals(ShadowToast.getTextOfLatestToast()));
        // The count is 1 because the share above recorded one message and the refused send adds
        // none.
        assertEquals(1, store.emergencyMessages().size());
    }
}
