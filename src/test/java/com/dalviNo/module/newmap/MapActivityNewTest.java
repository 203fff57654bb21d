/*
 * Robolectric tests of the live trip map screen, MapActivityNew, driven through the stub server.
 * Each test checks the screen's markers, camera, dialogs and started intents. The Geocoder shadow
 * answers name lookups from a static table; each test fills that table, and allowLocation empties
 * it and grants fine location. A typical test builds a started trip with startedTrip and opens the
 * map from the confirmed-trip screen, a push, bare ids or a trip object. It then moves the driver
 * with driverAt and waits for the map to react. mapOf gets the map by waiting on the MapView's
 * asynchronous callback.
 */
package com.dalviNo.module.newmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalviNo.R;
import com.dalviNo.firebase.MyFirebaseMessagingService;
import com.dalviNo.module.newMyTrip.MyTripConfirmActivity;
import com.dalviNo.module.emergencycontact.EmergencyContact;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.module.emergencycontact.model.Contact;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Store;

@Config(shadows = MapActivityNewTest.DeviceGeocoder.class)
public class MapActivityNewTest extends MapsTest {

    /** The device's geocoder: knows the places a test names. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so that the shadow instance Robolectric creates for each Geocoder sees entries
         * the test put here. Being static, it outlives a test, which is why allowLocation clears
         * it.
         */
        static final Map<String, LatLng> PLACES = new HashMap<>();

        /**
         * Returns at most one Address whatever maxResults is, and an empty list, never null, for a
         * name not in PLACES. For example, with the drop "Vadodara, Gujarat, India" mapped to its
         * LatLng, the lookup gives one address with those coordinates.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (PLACES.containsKey(name)) {
                Address address = new Address(Locale.US);
                address.setLatitude(PLACES.get(name).latitude);
                address.setLongitude(PLACES.get(name).longitude);
                found.add(address);
            }
            return found;
        }
    }

    @Before
    public void allowLocation() {
        DeviceGeocoder.PLACES.clear();
        // With fine location granted, the map starts following the driver;
        // theMapWaitsForTheLocationPermission denies it to test the waiting path.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void trackFromTheConfirmedTripFollowsTheDriver() {
        Store.Trip trip = startedTrip(0);
        // The trips list opens the started trip; its Track button opens the live map.
        Activity confirm = launch(new Intent(context, MyTripConfirmActivity.class).putExtra("myTrip", fetched(trip)));
        // Waiting for the trip id to show ensures the confirm screen has bound the trip before the
        // Track button is pressed.
        waitFor(() -> visibleTexts(confirm).contains(trip.tripId));
        confirm.findViewById(R.id.btnTrackDriver).performClick();
        Activity map = next(confirm);
        waitFor(() -> visibleTexts(map).contains("Ramesh Kumar"));
        assertTrue(visibleTexts(map).contains("GJ01AB1234"));
        GoogleMap googleMap = mapOf(map);
        // No marker appears until the driver reports a position.
        assertTrue(googleMap.getMarkers().isEmpty());

        // The first reported fix should add exactly one car marker and move the camera onto it.
        driverAt(trip.tripId, 23.0225, 72.5714);
        waitFor(() -> googleMap.getMarkers().size() == 1);
        Marker car = googleMap.getMarkers().get(0);
        assertEquals(new LatLng(23.0225, 72.5714), car.getPosition());
        assertEquals(new LatLng(23.0225, 72.5714), googleMap.getCameraPosition().target);

        // The second fix is checked after a fixed 5.5-second idle rather than a condition, since
        // the marker count stays at one. The same Marker object must move; no second marker may be
        // added.
        driverAt(trip.tripId, 23.0301, 72.5802);
        idleFor(5500);
        assertEquals(1, googleMap.getMarkers().size());
        assertEquals(new LatLng(23.0301, 72.5802), car.getPosition());
        assertEquals(new LatLng(23.0301, 72.5802), googleMap.getCameraPosition().target);
        // Opened from the trip, not from a push: no hand-over to a navigation app.
        assertEquals(View.GONE, map.findViewById(R.id.activity_starttrip_ivDirection).getVisibility());
    }

    @Test
    public void tripStartedPushOpensTheLiveMap() {
        // The push listener records every notification the store sends, so the last one after
        // startedTrip is the trip-started push.
        List<Store.Notification> pushes = new ArrayList<>();
        store.setPushListener(pushes::add);
        Store.Trip trip = startedTrip(0);
        Store.Notification started = pushes.get(pushes.size() - 1);
        assertEquals("TRIP_STARTED", started.clickAction);

        // Hands the push's data to the messaging service as FCM would deliver it. Exactly one
        // system notification should follow, opening MapActivityNew with dataFromList "1".
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(started.data()).build());
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MapActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("dataFromList"));

        Activity map = launch(open);
        waitFor(() -> visibleTexts(map).contains("Ramesh Kumar"));
        GoogleMap googleMap = mapOf(map);
        driverAt(trip.tripId, 22.9, 72.7);
        waitFor(() -> googleMap.getMarkers().size() == 1);
        assertEquals(new LatLng(22.9, 72.7), googleMap.getMarkers().get(0).getPosition());
        // When opened from a push, the direction icon is shown, unlike the confirmed-trip path
        // above.
        assertEquals(View.VISIBLE, map.findViewById(R.id.activity_starttrip_ivDirection).getVisibility());
    }

    /**
     * Only tripId and tripType are passed, so the screen must load the rest of the trip itself.
     */
    @Test
    public void tripIdsAloneLoadTheTripForTheIconTheDirectionAndTheDriver() {
        Store.Trip trip = startedTrip(0);
        // Makes the drop name resolvable, so the direction dialog can find a destination.
        DeviceGeocoder.PLACES.put(trip.dropLocation, new LatLng(trip.dropLat, trip.dropLng));
        // The device's last fix, as the location service stores it.
        new FeedSharedPref(context).saveValue("latitude", String.valueOf(trip.pickUpLat));
        new FeedSharedPref(context).saveValue("longitude", String.valueOf(trip.pickUpLng));
        Activity map = launch(new Intent(context, MapActivityNew.class).putExtra("tripId", trip.tripId).putExtra("tripType", "0"));
        waitFor(() -> visibleTexts(map).contains("Ramesh Kumar"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ivEmergencyContact).getVisibility());
        GoogleMap googleMap = mapOf(map);
        driverAt(trip.tripId, 22.9, 72.7);
        waitFor(() -> googleMap.getMarkers().size() == 1);
        map.findViewById(R.id.activity_starttrip_ivDirection).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        // saddr comes from the saved fix and daddr from the geocoded drop. Here both are the
        // trip's own coordinates, so the URL is pickUpLat,pickUpLng then dropLat,dropLng.
        assertEquals("http://maps.google.com/maps?saddr=" + trip.pickUpLat + "," + trip.pickUpLng + "&daddr="
                + trip.dropLat + "," + trip.dropLng, shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyCabTripDrawsTheRouteFromHereToTheDrop() throws Exception {
        answerGoogleApis();
        // Trip type 2 is the empty-cab case this test names.
        Store.Trip trip = startedTrip(2);
        DeviceGeocoder.PLACES.put(trip.dropLocation, new LatLng(trip.dropLat, trip.dropLng));
        Activity map = launch(new Intent(context, MapActivityNew.class).putExtra("myTrip", fetched(trip))
                .putExtra("dataFromList", "confirm"));
        GoogleMap googleMap = mapOf(map);

        // The device: a GPS fix at the pickup, and the location service the screen started.
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        // Enabling GPS on the shadow LocationManager lets the simulated fix below reach listeners
        // on that provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The screen itself started CurrentLocation. The test builds that service from the same
        // intent and runs startCommand so it listens for fixes.
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(CurrentLocation.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CurrentLocation.class, service).create().startCommand(0, 1);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(trip.pickUpLat);
        here.setLongitude(trip.pickUpLng);
        here.setTime(System.currentTimeMillis());
        // simulateLocation delivers the pickup fix to the registered listeners.
        shadowOf(locationManager).simulateLocation(here);

        // Polls in 250 ms idle steps until a polyline is drawn.
        waitFor(() -> {
            idleFor(250);
            return !googleMap.getPolylines().isEmpty();
        });
        List<LatLng> route = googleMap.getPolylines().get(0).getPoints();
        // More than two points means a routed path, not just a segment from start to end. Its ends
        // must lie within 1e-5 degrees of the pickup and the drop.
        assertTrue(route.size() > 2);
        assertEquals(trip.pickUpLat, route.get(0).latitude, 1e-5);
        assertEquals(trip.pickUpLng, route.get(0).longitude, 1e-5);
        assertEquals(trip.dropLat, route.get(route.size() - 1).latitude, 1e-5);
        assertEquals(trip.dropLng, route.get(route.size() - 1).longitude, 1e-5);
        // Two markers are expected, and the second one sits on the drop.
        assertEquals(2, googleMap.getMarkers().size());
        assertEquals(new LatLng(trip.dropLat, trip.dropLng), googleMap.getMarkers().get(1).getPosition());
    }

    @Test
    public void theMapWaitsForTheLocationPermission() {
        Application app = (Application) context;
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Store.Trip trip = startedTrip(0);
        MapActivityNew map = (MapActivityNew) launch(new Intent(context, MapActivityNew.class)
                .putExtra("myTrip", fetched(trip)).putExtra("dataFromList", "confirm"));
        GoogleMap googleMap = mapOf(map);
        driverAt(trip.tripId, 23.0225, 72.5714);
        // A driver position is reported and the screen idles for a second, yet no marker appears
        // while the permission is denied.
        idleFor(1000);
        assertTrue(googleMap.getMarkers().isEmpty());
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // A denied result for request code 888 should only show a toast.
        map.onRequestPermissionsResult(888, location, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A granted result should start CurrentLocation, and the driver marker then appears.
        map.onRequestPermissionsResult(888, location, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CurrentLocation.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        waitFor(() -> googleMap.getMarkers().size() == 1);
    }

    @Test
    public void emergencyIconDialsTheFirstContactAndTheButtonOpensTheContacts() {
        Store.Trip trip = startedTrip(0);
        Activity map = launch(new Intent(context, MapActivityNew.class).putExtra("myTrip", fetched(trip))
                .putExtra("dataFromList", "confirm"));
        View icon = map.findViewById(R.id.ivEmergencyContact);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // With no contacts stored, tapping the icon shows this toast and starts nothing.
        assertEquals("Please add emergency contacts.", ShadowToast.getTextOfLatestToast());

        String userToken = new FeedSharedPref(context).getValue("userToken", "");
        // The contact is stored under the signed-in user's token, so the screen finds it on the
        // next tap.
        new DatabaseHandler(context).addContact(new Contact("Ravi Patel", "9123456780", userToken));
        idleFor(1000);
        icon.performClick();
        // The icon should open the dialler on the first contact's number, here tel:9123456780.
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9123456780", dial.getDataString());

        map.findViewById(R.id.btnEmergencyContact).performClick();
        Intent contacts = shadowOf(map).getNextStartedActivity();
        assertEquals(EmergencyContact.class.getName(), contacts.getComponent().getClassName());
        // The button should open the contacts screen with fromscreen set to "map".
        assertEquals("map", contacts.getStringExtra("fromscreen"));
    }
}
