/*
 * Shows one trip's live map in a WebView, with the driver's name, car number and average rating,
 * plus two ways to reach emergency contacts. onCreate takes the trip either as a parcelable
 * "myTrip" extra or as plain "tripId"/"tripType" strings, then asks MyTripsPresenter for that
 * trip. The success callback replaces myTrip with the server's first trip, sets up the header and
 * map through init, and only then chains the driver rating request. Both requests show and hide
 * the shared progressBar overlay. Emergency contacts come from the local DatabaseHandler, keyed by
 * the user token stored in FeedSharedPref.
 */
package com.dalviNo.module.newmap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.data.remote.FeedRemoteDataSource;
import com.dalviNo.module.emergencycontact.EmergencyContact;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.module.emergencycontact.model.Contact;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.MyTripsContact;
import com.dalviNo.module.newMyTrip.MyTripsPresenter;
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.mytrip.TData;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MapActivity extends BaseActivity implements MyTripsContact.View {
    @BindView(R.id.wvMap)
    WebView wvMap;

    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.rvDriverRating)
    RatingBar rvDriverRating;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.btnEmergencyContact)
    Button btnEmergencyContact;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.ivEmergencyContact)
    ImageView ivEmergencyContact;
    /**
     * Trip shown on screen. It is set from the intent extra in onCreate and overwritten with the
     * server's first trip once the lookup succeeds, so later code reads the server copy.
     */
    MyTrip myTrip;
    String tripId = "";
    String tripType = "";
    String requestId = "";
    /**
     * Chooses the map page in setUpWebView: 0, which is also the value when the extra is absent,
     * loads the driver's current position page, and any other value loads the trip map page.
     */
    int dataFromList = 0;
    private MyTripsPresenter mMyTripsPresenter;
    private ProgressDialog dDialog;
    DatabaseHandler mDatabaseHandler;
    /**
     * Filled by getLocalContact; contacts is a fresh list copied from it, and only contacts is
     * read when dialing.
     */
    List<Contact> contactSet = new ArrayList<>();
    List<Contact> contacts;
    String sPhoneNo;
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;

    /**
     * Set only when the intent carries "callFrom"; onBackPressed compares it with "firebase".
     */
    private String sCallFrom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_map);
        ButterKnife.bind(this);
        mDatabaseHandler = new DatabaseHandler(this);
        mMyTripsPresenter = new MyTripsPresenter(Injection.provideDERepository(getApplicationContext()), this);
        Intent intent = getIntent();
        // A parcelable trip takes priority over the string extras; without it, requestId keeps its
        // initial value and is sent unchanged in the lookup.
        if (intent != null && intent.getParcelableExtra("myTrip") != null) {
            myTrip = intent.getParcelableExtra("myTrip");
            dataFromList = intent.getIntExtra("dataFromList", 0);
            tripId = myTrip.getTripId();
            requestId = myTrip.getRequestId();
            tripType = String.valueOf(myTrip.getTripType());
        } else {
            tripId = intent.getStringExtra("tripId");
            tripType = intent.getStringExtra("tripType");
        }
        if (intent != null && intent.getStringExtra("callFrom") != null) {
            sCallFrom = intent.getStringExtra("callFrom");
        }

        // The request starts before the listeners below are set; the views are already bound, so
        // the callback can fill them whenever it arrives.
        getTripListServiceCall(tripId, tripType, requestId);

        btnEmergencyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapActivity.this, EmergencyContact.class);
                intent.putExtra("myTrip", myTrip);
                intent.putExtra("fromscreen", "map");
                startActivity(intent);
            }
        });
        // The icon is hidden by default and shown only for the listed type and status pairs of the
        // trip passed in the intent. For example, type 1 with status 6 shows it, type 1 with
        // status 2 does not, and type 3 shows it for any status. The check runs once here and is
        // not repeated after the server trip arrives.
        ivEmergencyContact.setVisibility(View.GONE);
        if (myTrip != null) {
            if ((myTrip.getTripType() == 0 && myTrip.getTripStatus() == 2 || myTrip.getTripType() == 1 && myTrip.getTripStatus() == 6)) {
                ivEmergencyContact.setVisibility(View.VISIBLE);
            }

            if ((myTrip.getTripType() == 2 && (myTrip.getTripStatus() == 1 || myTrip.getTripStatus() == 2))) {
                ivEmergencyContact.setVisibility(View.VISIBLE);
            }

            if ((myTrip.getTripType() == 3)) {
                ivEmergencyContact.setVisibility(View.VISIBLE);
            }
        }

        // Preloads the contacts; the icon click reloads them anyway, so contacts added in
        // EmergencyContact after this point are still found.
        getLocalContact();
    }

    /**
     * Reads the user token, defaulting to an empty string when none is stored, loads that user's
     * contacts from the database and copies them into contacts.
     */
    private void getLocalContact() {
        FeedSharedPref feedPrefs = new FeedSharedPref(MapActivity.this);
        String userToken = feedPrefs.getValue("userToken", "");
        contactSet = mDatabaseHandler.getAllContacts(userToken);
        contacts = new ArrayList<Contact>(contactSet);
    }

    /**
     * Opens the phone dialer prefilled with the first stored contact's number; ACTION_DIAL only
     * shows the dialer and leaves placing the call to the user. With no contacts it shows a toast
     * instead.
     */
    @OnClick(R.id.ivEmergencyContact)
    public void onEmergencyContactClick() {
        getLocalContact();
        if (contacts != null && contacts.size() > 0) {
            sPhoneNo =   contacts.get(0).getPhoneNumber();
            Log.e("phoneNo", sPhoneNo);
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + sPhoneNo));
            startActivity(intent);
        } else {
            Toast.makeText(this, "Please add emergency contacts.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    String[] permissionsRequired = new String[0];

    /*Loads the trip details shown on the map screen*/
    private void getTripListServiceCall(String tripId, String tripType, String requestId) {
        // The overlay stays visible until one of the callbacks hides it: onFailure covers network
        // errors, and onSuccess hides it before checking the body.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> params = new HashMap<>();
        params.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        params.put("tripId", tripId);
        params.put("requestId", requestId);
        params.put("tripType", tripType);
        mMyTripsPresenter.getMyTrips(params, new APIResponse<MyTrips>() {
            @Override
            public void onSuccess(Call<MyTrips> call, Response<MyTrips> response) {
                progressBar.setVisibility(View.GONE);
                MyTrips mytrips = response.body();
                // checkResponse decides whether the body counts as a success; when it returns
                // false nothing else here runs, so neither the map nor the rating is loaded.
                if (AppConstant.getInstance().checkResponse(MapActivity.this, response.body(), true)) {
                    TData data = response.body().getTData();
                    if (data.getMyTrips() != null && data.getMyTrips().size() > 0) {
                        // Only the first trip of the returned list is used; init must run after
                        // this assignment because setUpWebView builds its URL from myTrip.
                        myTrip = data.getMyTrips().get(0);
                        init();
                        tvDriverName.setText(String.valueOf(myTrip.getDriverFullName()));
                        tvCarName.setText(String.valueOf(myTrip.getCarNumber()));
                        // The rating is cleared before the second request so a value from an
                        // earlier trip is not shown while it loads.
                        rvDriverRating.setRating(0);
                        getDriverAvgRatingServiceCall(String.valueOf(myTrip.getTenantId()), myTrip.getTripId(), String.valueOf(myTrip.getTripType()));
                    } else {
                        // An empty or missing trip list shows the server message and leaves for
                        // MyTripActivity.
                        showToast(mytrips.getTMessage());
                        callIntent(MyTripActivity.class, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrips> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }


    /**
     * Second request in the chain, run only after a trip has loaded; the tenant id and trip type
     * are sent as strings built with String.valueOf.
     */
    private void getDriverAvgRatingServiceCall(String tenantId, String tripId, String tripType) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> params = new HashMap<>();
        params.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        params.put("tenantId", tenantId);
        params.put("tripId", tripId);
        params.put("tripType", tripType);

        mMyTripsPresenter.getDriverAvgRating(params, new APIResponse<DriverAvgRating>() {
            @Override
            public void onSuccess(Call<DriverAvgRating> call, Response<DriverAvgRating> response) {
                progressBar.setVisibility(View.GONE);
                DriverAvgRating driverAvgRating = response.body();
                if (AppConstant.getInstance().checkResponse(MapActivity.this, response.body(), true)) {
                    com.dalviNo.module.newMyTrip.model.driveravgrating.TData data = response.body().getTData();
                    if (data != null) {
                        rvDriverRating.setRating(0);
                        // Only a positive rating is applied, so null or zero leaves the bar at 0.
                        // The value passes through its string form, so a rating of 4.5 becomes the
                        // float 4.5.
                        if (data.getDrivingRating() != null && data.getDrivingRating() > 0) {
                            rvDriverRating.setRating(Float.parseFloat(String.valueOf(data.getDrivingRating())));
                        }
                    } else {
                        // A body without data is treated like a missing trip: the message is shown
                        // as a toast, then MyTripActivity opens.
                        showToast(driverAvgRating.getTMessage());
                        callIntent(MyTripActivity.class, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<DriverAvgRating> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with callFrom "firebase", back opens MyTripActivity through
        // callIntent instead of returning to the previous screen; the slide animation is applied
        // in both cases.
        if (sCallFrom != null && sCallFrom.equals("firebase")) {
            callIntent(MyTripActivity.class, "");
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Called only from the trip success callback, so the back arrow, the "my trip" title and the
     * map appear only once a trip has loaded.
     */
    private void init() {

        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        tv_home.setText(getString(R.string.my_trip));
        tv_home.setVisibility(View.VISIBLE);


        setUpWebView(myTrip);

    }


    /**
     * Example: with dataFromList 0, trip id "T1" and type 2, the URL is the base URL +
     * "driverCurrentLatLng?tripID=T1&tripType=2"; any other dataFromList swaps that path for
     * "mapWebView". JavaScript is switched on before loadUrl so it applies to this first page.
     */
    public void setUpWebView(MyTrip myTrip) {
        String mapUrl = "";
        if (dataFromList == 0) {
            mapUrl = FeedRemoteDataSource.getInstance(MapActivity.this).getBaseUrl() + "driverCurrentLatLng?tripID=" + myTrip.getTripId() + "&tripType=" + myTrip.getTripType();
        } else {
            mapUrl = FeedRemoteDataSource.getInstance(MapActivity.this).getBaseUrl() + "mapWebView?tripID=" + myTrip.getTripId() + "&tripType=" + myTrip.getTripType();
        }
        Log.d("mapUrl: ", "mapUrl: " + mapUrl);
        wvMap.setVisibility(View.VISIBLE);
        wvMap.setWebViewClient(new MyWebClient());
        wvMap.getSettings().setJavaScriptEnabled(true);
        wvMap.loadUrl(mapUrl);
    }

    @Override
    public boolean validateInput() {
        return false;
    }

    @Override
    public void setPresenter(MyTripsContact.Presenter presenter) {
        mMyTripsPresenter = (MyTripsPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }

    /**
     * Keeps navigation inside the map: every link the page follows is loaded into the same
     * WebView, and returning true stops the system from handing the URL to another app.
     */
    public class MyWebClient extends WebViewClient {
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
}
