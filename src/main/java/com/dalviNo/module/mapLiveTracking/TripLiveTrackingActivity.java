/*
 * Screen that shows a driver's current trip and a server-hosted map page. The trip comes either
 * from an Intent extra named Bundle, holding a LiveTrip and a trip ID, or, when that extra is
 * missing, from the presenter's server call made with the stored user token. Both paths fill the
 * text views through setData and then load the map through setUpWebView, and the dataSource flag
 * must be set before either call because both branch on it. Driver and location details are kept
 * in static fields, which UpdateData can also overwrite and which the emergency-contact screen
 * receives as Intent extras.
 */
package com.dalviNo.module.mapLiveTracking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.data.remote.FeedRemoteDataSource;
import com.dalviNo.module.emergencycontact.EmergencyContact;
import com.dalviNo.module.mapLiveTracking.model.LiveTrip;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import data.Injection;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class TripLiveTrackingActivity extends BaseActivity implements TripLiveTrackingContract.View, View.OnClickListener {
    /**
     * Label passed to trackerOnResume on each resume.
     */
    public static String SCREEN_NAME = "Driver Tracking Screen";
    /**
     * The static trip fields outlive this activity instance and can also be changed through
     * UpdateData. dataSource 1 means the trip came from the server with Base64 locations.
     * dataSource 0 means it came from the Intent bundle as plain text. It also picks the map URL.
     */
    static int dataSource;
    static String str_driverName;
    static String str_driverContact;
    static String str_carNo;
    ImageView iv_emergency, beeplogo_img;
    private LinearLayout progressBar, llAddress, llTripDetails;
    private RelativeLayout layout_tripFound;
    String strTripID;
    private String userToken;
    private ArrayList<LatLng> driverLocationList = new ArrayList<>();
    ImageView imgBack;
    TextView tvHome, tvTripID, tvDriverName, tvDriverContact, tvTime, tvPickupStartTime, tvPickupPlaceKM, tvCarNo, tvNoTrips;
    TripLiveTrackingContract.Presenter mTripTrackingPresenter;
    WebView mapWebView;
    int counter = 1;
    int temp = 0;
    /**
     * Static like the driver fields, so the last trip shown stays in memory after this activity is
     * gone and is reused by onClick until setData runs again.
     */
    static String str_pickupPlace, str_destinationPlace, str_pickLoc, str_dropLoc, str_tripID, str_startKM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackerOnResume(SCREEN_NAME);
    }

    void init() {
        // The presenter's constructor calls setPresenter with itself, so this field is set twice
        // to the same object.
        mTripTrackingPresenter = new TripLiveTrackingPresenter(this, Injection.provideDERepository(getApplicationContext()));
        iv_emergency = findViewById(R.id.iv_share);
        iv_emergency.setOnClickListener(this);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        imgBack.setVisibility(View.VISIBLE);
        tvHome = findViewById(R.id.tv_home);
        tvHome.setText(getString(R.string.live_tracking_title));
        tvTripID = findViewById(R.id.tv_map_trip);
        tvTripID.setOnClickListener(this);
        tvDriverName = findViewById(R.id.tv_driverName);
        tvDriverName.setOnClickListener(this);
        tvDriverContact = findViewById(R.id.tv_contactNo);
        tvDriverContact.setOnClickListener(this);
        tvCarNo = findViewById(R.id.tv_carNo);
        tvCarNo.setOnClickListener(this);
        tvPickupStartTime = findViewById(R.id.tv_pickup_start_time);
        tvPickupStartTime.setOnClickListener(this);
        tvPickupPlaceKM = findViewById(R.id.tv_pickup_place_KM);
        tvPickupPlaceKM.setOnClickListener(this);
        tvNoTrips = findViewById(R.id.tv_noTrips);
        tvNoTrips.setOnClickListener(this);
        layout_tripFound = findViewById(R.id.tripFound);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        llAddress = findViewById(R.id.layout_black);
        llTripDetails = findViewById(R.id.black);
        mapWebView = findViewById(R.id.map_webView);
        // A missing token becomes an empty string, and that is still sent to the server.
        userToken = new FeedSharedPref(this).getValue("userToken", "").trim();
        // Offline, nothing is fetched or shown; the toast is the only feedback and the layout
        // keeps its default visibility.
        if (isNetworkAvailable()) {
            if (getIntent() != null) {
                final Bundle mBundle = getIntent().getBundleExtra("Bundle");
                // No bundle means no trip was handed over, so the trip is fetched from the server
                // and its locations are treated as Base64.
                if (mBundle == null) {
                    dataSource = 1;
                    getLiveTrip();
                } else {
                    dataSource = 0;
                    LiveTrip liveTrip = mBundle.getParcelable("TripDetails");
                    Log.d("TAG", liveTrip.getCarNo());
                    Gson mGson = new Gson();
                    String jsonInString = mGson.toJson(liveTrip);
                    Log.d("gson", jsonInString);
                    // The fixed text fills the start-KM slot, so tvTime reads "Start KM : Trip Not
                    // start" for bundled trips.
                    setData(liveTrip, "Trip Not start");
                    // The map uses the separate TripId extra, not the trip ID inside the LiveTrip.
                    strTripID = mBundle.getString("TripId");
                    setUpWebView(strTripID);
                }
            }
        } else {
            showToast(getApplicationContext().getString(R.string.no_internet));
        }
    }

    private void getLiveTrip() {
        setLoadingIndicator(true);
        // The request body holds a single key, userToken.
        HashMap<String, String> map = new HashMap<>();
        map.put("userToken", userToken.trim());
        mTripTrackingPresenter.getListOfLiveTrip(map, new APIResponse<LiveTrip>() {
            @Override
            public void onSuccess(Call<LiveTrip> call, Response<LiveTrip> response) {
                setLoadingIndicator(false);
                // A null body only hides the spinner and leaves both the trip layout and the
                // no-trips text as they were.
                if (response.body() != null) {
                    if (response.body().getStatus().equals(true)) {
                        System.out.println(String.valueOf("--- " + response.body()) + "===" + (response.body().getStatus()));
                        setData(response.body(), String.valueOf(response.body().getStartKm()));
                        strTripID = response.body().getTripId();
                        setUpWebView(strTripID);
                    } else {
                        layout_tripFound.setVisibility(View.GONE);
                        tvNoTrips.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<LiveTrip> call, Throwable t) {
                setLoadingIndicator(false);
                layout_tripFound.setVisibility(View.GONE);
                tvNoTrips.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setPresenter(TripLiveTrackingContract.Presenter presenter) {
        mTripTrackingPresenter = presenter;
    }

    /**
     * Toggles the progressBar layout, which is shown while the server call is pending and hidden
     * in both callbacks.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }

    @Override
    public void setData(LiveTrip body, String startKM) {
        // Showing trip data always hides the no-trips message, even if an earlier call had shown
        // it.
        tvNoTrips.setVisibility(View.GONE);
        layout_tripFound.setVisibility(View.VISIBLE);
        str_tripID = body.getTripId();
        str_driverName = body.getDriverFullName();
        str_driverContact = body.getDriverContactNo();
        str_carNo = body.getCarNo();
        str_startKM = startKM;
        String strPickupTime = AppConstant.parseDate(body.getStartDate());
        // Locations fetched from the server arrive Base64-encoded
        if (dataSource == 1) {
            str_pickupPlace = body.getPickupLocation();
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and that
            // exception is not caught here.
            byte[] pickupBytes = Base64.decode(str_pickupPlace, Base64.DEFAULT);
            // The pickup result is reset to null before decoding, but the drop result is not
            // reset, so after a failed decode it keeps the previous trip's value.
            str_pickLoc = null;
            try {
                // UTF-8 is always available on the platform, so the catch below is not expected to
                // run in practice.
                str_pickLoc = new String(pickupBytes, "UTF-8").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            str_destinationPlace = body.getDropLocation();
            byte[] dropBytes = Base64.decode(str_destinationPlace, Base64.DEFAULT);
            try {
                str_dropLoc = new String(dropBytes, "UTF-8").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            // Bundled trips already carry readable text, so the locations are copied without
            // decoding.
            str_pickLoc = body.getPickupLocation();
            str_dropLoc = body.getDropLocation();
        }

        tvTripID.setText(str_tripID);
        tvDriverName.setText(str_driverName);
        tvDriverContact.setText(str_driverContact);
        tvCarNo.setText(str_carNo);
        // Only the pickup location is shown on screen; the drop location is used only as an extra
        // for the emergency-contact screen.
        tvPickupPlaceKM.setText(str_pickLoc);
        tvPickupStartTime.setText(strPickupTime);
        tvTime.setText("Start KM : " + str_startKM);
    }

    @Override
    public void setUpWebView(String strTripID) {
        // The bundle path (dataSource 0) loads driverCurrentLatLng, and any other value loads
        // mapWebView. The trip ID is appended without URL encoding.
        if (dataSource == 0) {
            mapWebView.setVisibility(View.VISIBLE);
            mapWebView.setWebViewClient(new myWebClient());
            mapWebView.getSettings().setJavaScriptEnabled(true);

            String  url =  FeedRemoteDataSource.BASE_URL + "driverCurrentLatLng?tripID=" + strTripID;
            mapWebView.loadUrl(url);

            Log.d("URL", url);
        }else{
            mapWebView.setVisibility(View.VISIBLE);
            mapWebView.setWebViewClient(new myWebClient());
            mapWebView.getSettings().setJavaScriptEnabled(true);
            String  url =  FeedRemoteDataSource.BASE_URL + "mapWebView?tripID=" + strTripID;
            mapWebView.loadUrl(url);
            Log.d("URL", url);
        }
    }

    @Override
    public void onClick(View v) {

        // The two checks are independent ifs, and each click matches at most one ID.
        if (v.getId() == (R.id.img_back)) {
            onBackPressed();
        }

        // The share icon opens the emergency-contact screen, passing the static trip fields, which
        // may be null if no trip has loaded yet.
        if (v.getId() == (R.id.iv_share)) {
            Intent emergencyContactIntent = new Intent(this, EmergencyContact.class);
            emergencyContactIntent.putExtra("str_driverName", str_driverName);
            emergencyContactIntent.putExtra("str_driverName", str_driverName);
            emergencyContactIntent.putExtra("str_driverContact", str_driverContact);
            emergencyContactIntent.putExtra("str_carNo", str_carNo);
            // The extra keys say place, but they carry the decoded str_pickLoc and str_dropLoc
            // values, not the raw Base64 fields.
            emergencyContactIntent.putExtra("str_pickupPlace", str_pickLoc);
            emergencyContactIntent.putExtra("str_destinationPlace", str_dropLoc);
            startActivity(emergencyContactIntent);
        }
    }

    /**
     * Inner WebViewClient that keeps navigation inside mapWebView.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Overwrites the shared driver fields and the dataSource mode used by the next setData and
     * setUpWebView calls. It does not refresh any view.
     */
    public static void UpdateData(int source, String driverName, String driverContact, String carNo) {
        dataSource = source;
        str_driverName = driverName;
        str_driverContact = driverContact;
        str_carNo = carNo;
    }
}
