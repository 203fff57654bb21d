/*
 * Sets a pickup point from the device's current place, the last fused location or a Places
 * autocomplete pick, and asks the presenter for drop locations for that pickup. The presenter
 * answers through onResponceCurrentPlace and onResponceDropLocations. Picking a drop in the
 * spinner and a payment button fills the last two of three shared "lat,lng"/mode strings, where
 * empty means not chosen yet. onSearchCarClick checks all three and passes them to
 * CarListActivity. The Google API client is built only once location permission is held, either at
 * startup or after a later grant.
 */
package com.dalviNo.module.emptycab;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.module.emptycab.adapter.SpinnerDropLocationAdapter;
import com.dalviNo.module.emptycab.contract.LiveBookingContract;
import com.dalviNo.module.emptycab.model.DropLocationsListModelData;
import com.dalviNo.module.emptycab.presenter.LiveBookingPresenter;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.dalviNo.util.ProgressHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the contract's view for the presenter and as the connection and location callback target
 * of its own GoogleApiClient.
 */
public class LiveBookingActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, LiveBookingContract.View, GoogleApiClient.ConnectionCallbacks, com.google.android.gms.location.LocationListener {

    private static final String LOG_TAG = "MainActivity";
    /**
     * Client id passed to enableAutoManage when the client is built.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Shared by both permission requests and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtFromAddress)
    TextView txtFromAddress;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.spin_loc_list)
    Spinner spin_loc_list;

    /**
     * Tags the autocomplete launch so onActivityResult can tell its result apart.
     */
    private int PLACE_AUTOCOMPLETE_REQUEST_CODE_PICKUP = 1;
    private GoogleApiClient mGoogleApiClient = null;
    private LiveBookingContract.Presenter presenter = null;
    /**
     * searchCarLatLong is the pickup and totalLatLong the chosen drop, both "lat,lng"; paymentMode
     * is "CASH" or "ONLINE"; "" in any of them blocks the search.
     */
    private String searchCarLatLong = "", paymentMode = "", totalLatLong = "";
    private ProgressHelper progressHelper = null;
    /**
     * isFirstTimeLocationCheck is true only while the startup permission request is pending, so a
     * grant from it builds the client without looking up a place.
     */
    private Boolean gps_enabled = false, network_enabled = false, isFirstTimeLocationCheck = false;
    /**
     * Set by onConnected and onLocationChanged; stays null until a fix is known.
     */
    private Location mLastLocation = null;

    /**
     * Update interval of 10000 ms, with the fastest allowed at half of it, 5000 ms.
     */
    private static final long INTERVAL = 10000;
    private static final long FASTEST_INTERVAL = INTERVAL / 2;


    private LocationRequest mLocationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_booking);
        Logs.p("onCreates");


        // Binding must come before init, which writes to txtDate through a bound field.
        ButterKnife.bind(this);
        init();
        setUpToolbar();
        // Built after init; a permission request from init answers later, by which time presenter
        // is set.
        initPresenter();
    }

    private void init() {
        Logs.p("init");
        initLocationClient();
        progressHelper = ProgressHelper.getInstance();
        txtDate.setText(getCurrentDate());

        // The Places SDK must be set up before onLocationType builds its autocomplete intent; the
        // check stops a second initialize on recreation.
        if (!Places.isInitialized()) {
            Places.initialize(this, getString(R.string.google_maps_key));
        }

    }

    private void initPresenter() {
        presenter = new LiveBookingPresenter(Injection.provideDERepository(this), this, this);
    }


    private void setUpToolbar() {
        toolbar.setTitle("Book Live Trip");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callIntent(NewNavigationActivity.class, "finish");
            }
        });
    }


    private void initLocationClient() {
        // Below Android M the permission is granted at install, so the client can be built
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //check android version
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                isFirstTimeLocationCheck = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            } else {
                googleClientConnectionCheck();
            }
        } else {
            googleClientConnectionCheck();
        }
    }

    private void googleClientConnectionCheck() {
        // Returns at once if a client already exists, so repeated grants or taps never build a
        // second one.
        if (mGoogleApiClient == null) {
            // Fills mLocationRequest with the interval and accuracy settings before the client is
            // built.
            createLocationRequest();

            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle; onConnected then reads the last location.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(com.google.android.gms.location.places.Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                    .build();

            if (mGoogleApiClient != null) {
                mGoogleApiClient.connect();
            }
        }
    }

    protected void createLocationRequest() {
        mLocationRequest = new com.google.android.gms.location.LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    @OnClick(R.id.btnSearchCars)
    public void onSearchCarClick() {
        // The checks run pickup, drop, payment in that order, and the first missing value ends the
        // tap.
        Logs.p("searchCarLatLong :" + searchCarLatLong);
        Logs.p("totalLatLong :" + totalLatLong);
        Logs.p("paymentMode : " + paymentMode);

        if (searchCarLatLong.equals("")) {
            Toast.makeText(LiveBookingActivity.this, getString(R.string.select_form_location), Toast.LENGTH_SHORT).show();
            return;
        }

        // A missing drop stops the search without any message.
        if (totalLatLong.equals("")) {
            return;
        }

        if (paymentMode.equals("")) {
            Logs.tFinal(LiveBookingActivity.this, "Select Payment Mode");
            return;
        }

        // The three strings go to CarListActivity under the same key names.
        Intent intent = new Intent(LiveBookingActivity.this, CarListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchCarLatLong", searchCarLatLong);
        bundle.putString("totalLatLong", totalLatLong);
        bundle.putString("paymentMode", paymentMode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnCash)
    public void onCashClick() {
        // The chosen button turns blue and the other grey, so only one mode appears selected.
        paymentMode = "CASH";
        findViewById(R.id.btnCash).setBackground(getResources().getDrawable(R.drawable.blue_curve_btn));
        findViewById(R.id.btnOnline).setBackground(getResources().getDrawable(R.drawable.grey_curve_btn));
    }

    @OnClick(R.id.btnOnline)
    public void onOnlineClick() {
        paymentMode = "ONLINE";
        findViewById(R.id.btnOnline).setBackground(getResources().getDrawable(R.drawable.blue_curve_btn));
        findViewById(R.id.btnCash).setBackground(getResources().getDrawable(R.drawable.grey_curve_btn));
    }

    @OnClick(R.id.imgLocation)
    public void onLocationClick() {
        // Cleared so that a permission grant following this tap also triggers the place lookup.
        isFirstTimeLocationCheck = false;
        initCheckGPS();
        // With both GPS and network providers off, a dialog offers the location settings screen;
        // Cancel only closes it.
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LiveBookingActivity.this, R.style.MyDatePickerDialogStyle);
            builder.setMessage("GPS not enable");
            builder.setPositiveButton(getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }
            });
            builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            // Without the permission, the request is made again and the lookup waits for
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //check android version
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_CODE);
                } else {
                    getCurrentLocation();
                }
            } else {
                getCurrentLocation();
            }
        }
    }

    /**
     * Builds mGoogleApiClient first when the permission came from the system settings after a
     * denial at startup, as a grant from the dialog does. If an existing client is not yet
     * connected, the tap only logs and the lookup does not happen.
     */
    private void getCurrentLocation() {
        if (mGoogleApiClient == null) {
            googleClientConnectionCheck();
            presenter.requestCurrentPlace(mGoogleApiClient);
        } else if (mGoogleApiClient.isConnected()) {
            presenter.requestCurrentPlace(mGoogleApiClient);
        } else {
            Logs.p("Google not connedted");
        }
    }

    /**
     * Fallback when no current place arrives: reverse-geocodes mLastLocation and, if that gives an
     * address, sets the pickup and asks for drops. With a null location or an empty address
     * nothing changes.
     */
    private void getAddressFromLocation() {

        if (mLastLocation != null) {
            // Empty means either no address for the point or a geocoder IOException; the pickup
            // then stays as it was.
            if (!getLocationAddress(mLastLocation.getLatitude(), mLastLocation.getLongitude()).isEmpty()) {
                String address = getLocationAddress(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                // For example, latitude 18.52 and longitude 73.85 become "18.52,73.85".
                searchCarLatLong = mLastLocation.getLatitude() + "," + mLastLocation.getLongitude();
                txtFromAddress.setText(address);

                Map<String, String> map = new HashMap<>();
                // The stored user token, "" when absent, is trimmed before it is sent with the
                // pickup.
                map.put("userToken", new FeedSharedPref(LiveBookingActivity.this).getValue("userToken", "").trim());
                map.put("fromlatlong", searchCarLatLong);
                Logs.p("requestDropLocationList fromlatlong: " + searchCarLatLong);
                presenter.requestDropLocationList(map);
            }
        }
    }

    /**
     * Asks the geocoder for at most one match and returns its first address line. The result is ""
     * when there is no match or the lookup throws IOException.
     */
    public String getLocationAddress(Double latitude, Double longitude) {

        String mAddress = "";

        // Craete instance of Geocoder
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // This line returns the address from location
            // latitude and longitude
            List<Address> addressList = geocoder.getFromLocation(
                    latitude.doubleValue(), longitude.doubleValue(), 1);

            // No address known for this location
            if (addressList == null || addressList.isEmpty()) {
                return mAddress;
            }

            // Get the first address from the lis
            Address address = addressList.get(0);

            // Get the first address line
            mAddress = address.getAddressLine(0);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return the address
        return mAddress;
    }

    /**
     * Refreshes gps_enabled and network_enabled; if a provider query throws, that flag keeps its
     * previous value, false at first.
     */
    private void initCheckGPS() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // Only the first result is read, since each request asks for a single permission; a denial
        // does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // Builds and connects the client now that the permission allows it.
            googleClientConnectionCheck();

            // After the startup request the client is only built; after a tap on the location icon
            // the place lookup also runs.
            if (isFirstTimeLocationCheck == false) {
                presenter.requestCurrentPlace(mGoogleApiClient);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The error code is logged and also shown in a long toast.
        Log.e(LOG_TAG, "Google Places API connection failed with error code: " + connectionResult.getErrorCode());

        Toast.makeText(LiveBookingActivity.this,
                "Google Places API connection failed with error code:" +
                        connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    @Override
    public void isLoading(Boolean isShowing) {
        // Shows or dismisses the shared ProgressHelper instance set up in init.
        if (isShowing) {
            progressHelper.show(this);
        } else {
            progressHelper.dismiss();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void setPresenter(LiveBookingContract.Presenter presenter) {
        // Gson's checkNotNull rejects a null presenter with a NullPointerException.
        this.presenter = $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResponceCurrentPlace(Place place) {
        // No current place from the presenter, so the last fused location is geocoded instead.
        if (place == null) {
            getAddressFromLocation();
        } else {
            // The pickup takes the place's coordinates and its address text, then drops are
            // requested for it.
            searchCarLatLong = place.getLatLng().latitude + "," + place.getLatLng().longitude;
            txtFromAddress.setText(place.getAddress());

            Map<String, String> map = new HashMap<>();
            map.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
            map.put("fromlatlong", searchCarLatLong);
            Logs.p("requestDropLocationList fromlatlong: " + searchCarLatLong);
            presenter.requestDropLocationList(map);
        }

    }

    /**
     * On a false status the spinner is emptied and totalLatLong cleared, so no drop of an earlier
     * pickup is searched.
     */
    @Override
    public void onResponceDropLocations(Boolean isStatus, final List<DropLocationsListModelData> modelDataList) {

        if (!isStatus) {
            Logs.tFinal(LiveBookingActivity.this, "No location received");
            totalLatLong = "";
            spin_loc_list.setAdapter(null);
            return;
        } else {
            Logs.tFinal(LiveBookingActivity.this, "Location received");
        }

        // Each successful answer replaces the adapter, and the new listener reads the selection
        // from that adapter's list.
        final SpinnerDropLocationAdapter adapter = new SpinnerDropLocationAdapter(this, R.layout.support_simple_spinner_dropdown_item, modelDataList);
        spin_loc_list.setAdapter(adapter);

        spin_loc_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DropLocationsListModelData modelData = adapter.getItem(position);
                Logs.p("Spinner Data : " + modelData.getTolocation());
                // The selected item's "lat,lng" becomes the drop that onSearchCarClick sends on.
                totalLatLong = modelData.getTolatlong();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @OnClick(R.id.txtFromAddress)
    public void onLocationType() {
        Logs.t(this, "Search Location");

        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<com.google.android.libraries.places.api.model.Place.Field> fields = Arrays.asList(
                com.google.android.libraries.places.api.model.Place.Field.ID,
                com.google.android.libraries.places.api.model.Place.Field.NAME,
                com.google.android.libraries.places.api.model.Place.Field.ADDRESS,
                com.google.android.libraries.places.api.model.Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN").build(this);
        // Suggestions are limited to country "IN"; the pick comes back in onActivityResult.
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE_PICKUP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than OK or RESULT_ERROR, such as a cancel, leaves the pickup
        // unchanged.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE_PICKUP) {
            if (resultCode == RESULT_OK) {
                com.google.android.libraries.places.api.model.Place place = Autocomplete.getPlaceFromIntent(data);
                // Same steps as a current-place result: show the address, store "lat,lng" and
                // request drops.
                txtFromAddress.setText(place.getAddress());
                Double fromLat = place.getLatLng().latitude;
                Double fromLng = place.getLatLng().longitude;
                searchCarLatLong = fromLat + "," + fromLng;

                Map<String, String> map = new HashMap<>();
                map.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
                map.put("fromlatlong", searchCarLatLong);
                Logs.p("onResponceCurrentPlace fromlatlong: " + searchCarLatLong);
                presenter.requestDropLocationList(map);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                // Shows the error status text from the autocomplete result.
                Toast.makeText(LiveBookingActivity.this, "" + status.getStatus(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Formats today as two-digit day, short month name and two-digit year, using the default
     * locale.
     */
    private String getCurrentDate() {
        Date dte = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
        return sdf.format(dte);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, NewNavigationActivity goes to callIntent with "finish",
        // as the toolbar arrow does.
        callIntent(NewNavigationActivity.class, "finish");
    }

    /**
     * GoogleApiClient.ConnectionCallbacks
     * com.google.android.gms.location.LocationListener
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Can return null when no location is known; a SecurityException from a revoked
            // permission is caught and mLastLocation keeps its old value.
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleApiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Each update replaces the stored location, which getAddressFromLocation reads on the
            // next fallback.
            mLastLocation = location;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
