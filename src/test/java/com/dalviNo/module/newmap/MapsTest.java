package com.dalviNo.module.newmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalviNo.AppTest;
import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Store;

/** A signed-in user with a started trip, the driver side, and Google's host answered by the stand-in. */
public abstract class MapsTest extends AppTest {

    protected Store store;
    protected Store.User user;

    @Before
    public void signIn() {
        store = server.getStore();
        user = signIn("9876543210", "secret12");
        // The realtime database lives as long as the process: each test starts from an empty tree.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    /** A trip booked from Ahmedabad to Vadodara, confirmed and started by the operator side. */
    protected Store.Trip startedTrip(int tripType) {
        Store.Trip trip = confirmedTrip(tripType);
        assertEquals(true, store.startTrip(trip, 1200));
        return trip;
    }

    protected Store.Trip confirmedTrip(int tripType) {
        Store.City from = store.findCity("Ahmedabad");
        Store.City to = store.findCity("Vadodara");
        Store.Trip trip = new Store.Trip();
        trip.userId = user.id;
        trip.tripType = tripType;
        trip.tenantId = 1;
        trip.tenantName = "Sabarmati Cabs";
        trip.pickUpLocation = "Ahmedabad, Gujarat, India";
        trip.pickUpLat = from.lat;
        trip.pickUpLng = from.lng;
        trip.dropLocation = "Vadodara, Gujarat, India";
        trip.dropLat = to.lat;
        trip.dropLng = to.lng;
        trip.pickUpDateTime = System.currentTimeMillis();
        trip.carName = "Swift Dzire";
        store.addTrip(trip);
        assertEquals(true, store.confirmTrip(trip, "Ramesh Kumar", "9000000011", "GJ01AB1234"));
        return trip;
    }

    /** The trip as rest/my-trip hands it to the trip screens (the Store's fields follow MyTrip's keys). */
    protected static MyTrip fetched(Store.Trip trip) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(new Gson().toJson(trip), MyTrip.class);
    }

    /** The driver side reports its fix through the stand-in's operator call, which both maps follow. */
    protected void driverAt(String tripId, double latitude, double longitude) {
        try {
            assertTrue(fetch("http://127.0.0.1:" + port + "/stub/trip/position",
                    "tripId=" + tripId + "&latitude=" + latitude + "&longitude=" + longitude).contains("Position saved"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static GoogleMap mapOf(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** GET or POST (form) to the stand-in, as a browser or the driver app would; returns the body. */
    protected String fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return body.toString(StandardCharsets.UTF_8);
    }
}
