/*
 * Shows the details of one confirmed trip and offers actions on it. onCreate reads a MyTrip from
 * the intent, builds the presenter and asks the server for fresh details using the trip id, trip
 * type and request id. On success the first returned trip replaces the field, init fills the views
 * from it, and a second request fetches the driver's average ratings. Both requests share the
 * progressBar overlay, and the click handlers and back navigation all read the current myTrip
 * field.
 */
package com.dalviNo.module.newMyTrip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.mytrip.TData;
import com.dalviNo.module.newmap.MapActivityNew;
import com.dalviNo.module.prebooking.adapter.MultiCitiesAdapter;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements MyTripsContact.View so the presenter can call back into this screen for loading,
 * network checks and toasts. ButterKnife fills the annotated view fields during onCreate, so they
 * are null before bind runs.
 */
public class MyTripConfirmActivity extends BaseActivity implements MyTripsContact.View {
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.clMainRoc)
    ConstraintLayout clMainRoc;
    @BindView(R.id.clDetailRocOfHNK)
    ConstraintLayout clDetailRocOfHNK;
    @BindView(R.id.clDetailRocOfMKM)
    ConstraintLayout clDetailRocOfMKM;
    @BindView(R.id.clDetailRocOfSND)
    ConstraintLayout clDetailRocOfSND;
    @BindView(R.id.rvMultiCity)
    RecyclerView rvMultiCity;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.ivDownArrow)
    ImageView ivDownArrow;
    /**
     * Holds the trip passed in the intent until the details request succeeds, then the first trip
     * from the server. The click handlers and init read whichever object is current at that
     * moment.
     */
    MyTrip myTrip;
    String[] permissionsRequired = new String[]{};
    @BindView(R.id.img_back)
    ImageView ivBack;
    @BindView(R.id.tv_home)
    TextView tvToolbarTitle;
    @BindView(R.id.tvGraceHour)
    TextView tvGraceHour;
    @BindView(R.id.tvMinimumRate)
    TextView tvMinimumRate;
    @BindView(R.id.tvMinimumKm)
    TextView tvMinimumKm;
    @BindView(R.id.tvDriverAllowance)
    TextView tvDriverAllowance;
    @BindView(R.id.tvHnkAmount)
    TextView tvHnkAmount;
    @BindView(R.id.tvHnkAHC)
    TextView tvHnkAHC;
    @BindView(R.id.tvHnkAKMC)
    TextView tvHnkAKMC;
    @BindView(R.id.tvHnkHours)
    TextView tvHnkHours;
    @BindView(R.id.tvHnkKM)
    TextView tvHnkKM;
    @BindView(R.id.tvSndAmount)
    TextView tvSndAmount;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    @BindView(R.id.tvPickUpDatetime)
    TextView tvPickUpDatetime;
    @BindView(R.id.ivPaymentMode)
    ImageView ivPaymentMode;
    @BindView(R.id.ivTotalAmount)
    ImageView ivTotalAmount;
    @BindView(R.id.tvDropDatetime)
    TextView tvDropDateTime;
    @BindView(R.id.ivMytripLocation)
    ImageView ivMytripLocation;
    @BindView(R.id.constraintRateConstract)
    ConstraintLayout constraintRateContract;
    @BindView(R.id.llDropDate)
    LinearLayout llDropDate;
    @BindView(R.id.tvNoOfPassenger)
    TextView tvNoOfPassenger;
    @BindView(R.id.tvNoOfPassengerlbl)
    TextView tvNoOfPassengerlbl;
    @BindView(R.id.tvTotalAmounts)
    TextView tvTotalAmounts;
    @BindView(R.id.tvTotalAmountlbl)
    TextView tvTotalAmountlbl;
    private Animation animationDown, animationUp;
    @BindView(R.id.tvTypeOfRoc)
    TextView tvTypeOfRoc;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvToName)
    TextView tvToName;
    @BindView(R.id.tvTripid)
    TextView tvTripid;
    @BindView(R.id.tvPickupAddress)
    TextView tvPickupAddress;
    @BindView(R.id.tvDropAddress)
    TextView tvDropAddress;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.rvDriverRating)
    RatingBar rvDriverRating;
    @BindView(R.id.tvCarRating)
    RatingBar tvCarRating;
    @BindView(R.id.txtReqId)
    TextView txtReqId;
    @BindView(R.id.txtReqIdLbl)
    TextView txtReqIdLbl;
    private MyTripsPresenter mMyTripsPresenter;
    /**
     * Starts empty and is overwritten with the intent trip's request id; it is sent as requestId
     * in the details request.
     */
    private String reqest_id = "";
    /**
     * Stays null unless the intent carries a callFrom extra; onBackPressed checks it for
     * "firebase".
     */
    private String sCallFrom;

    /* *************************** Activity initialize methods *****************************
     **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trip_confirm);
        // Binding must happen before setUpToolbar and init touch any annotated view.
        ButterKnife.bind(this);
        setUpToolbar();

        Intent intent = getIntent();
        if (intent != null) {
            // The caller passes the trip under the key "myTrip", and its request id is read from
            // it straight away.
            myTrip = intent.getParcelableExtra("myTrip");
            reqest_id = myTrip.getRequestId();
            // callFrom is only read when present, so sCallFrom keeps its null default otherwise.
            if (intent != null && intent.getStringExtra("callFrom") != null) {
                sCallFrom = intent.getStringExtra("callFrom");
            }
        } else {
            onBackPressed();
        }

        // The presenter must exist before the service call on the next line, which goes through
        // it.
        mMyTripsPresenter = new MyTripsPresenter(Injection.provideDERepository(getApplicationContext()), this);
        // The trip type is an int on MyTrip, so it is converted with String.valueOf because the
        // request map holds only strings.
        getTripListServiceCall(myTrip.getTripId(), String.valueOf(myTrip.getTripType()),reqest_id);

    }

    @OnClick(R.id.btnTrackDriver)
    public void onClickTrackDriver() {
        // Hands the current trip to the map screen, with "confirm" under dataFromList marking
        // where it came from.
        Intent intent = new Intent(this, MapActivityNew.class);
        intent.putExtra("myTrip", myTrip);
        intent.putExtra("dataFromList", "confirm");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @OnClick(R.id.btnCallToDriver)
    public void onClickCallToDriver() {
        // The dialer opens only for a non-null, non-empty number. ACTION_DIAL pre-fills the number
        // without placing the call, so no call permission is requested here.
        if (myTrip.getDriverContactNo() != null && !myTrip.getDriverContactNo().equals("")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + myTrip.getDriverContactNo()));
            startActivity(callIntent);
        }
    }


    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        // Passes the current trip to the cancel-reason screen, which receives it under the same
        // "myTrip" key.
        Intent intent = new Intent(this, MyTripCancelReason.class);
        intent.putExtra("myTrip", myTrip);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @OnClick(R.id.constraintRateConstract)
    public void onClickConstraintRateContract() {
        // isShown is true only when the view and all its ancestors are visible. The branch flips
        // the rate-of-contract panel and swaps the arrows so exactly one of them is showing.
        if (clMainRoc.isShown()) {
            ivDownArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.VISIBLE);
            clMainRoc.setVisibility(View.GONE);
        } else {
            ivDownArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.GONE);
            clMainRoc.setVisibility(View.VISIBLE);
        }
    }


    /* *************************** Toolbar initialize methods ******************************
     **/
    private void setUpToolbar() {
        // The back icon runs the same onBackPressed path as the system back key, then sets the
        // slide-right transition again.
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.trip_details));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go straight to the base class; this screen adds no handling of its
        // own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // When opened with callFrom "firebase", back starts MyTripActivity through callIntent
        // instead of popping this activity. The slide-right transition applies in both cases.
        if (sCallFrom != null && sCallFrom.equals("firebase")) {
            callIntent(MyTripActivity.class, "");
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /* **************************** ServiceHit for trip details ***************************
     **/
    private void getTripListServiceCall(String tripId, String tripType, String requestId) {
        // The overlay is made clickable so it consumes taps meant for the content beneath it while
        // the request is in flight.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> tripRequestMap = new HashMap<>();
        // The user token comes from shared preferences, defaulting to an empty string, and is
        // trimmed before it is sent.
        tripRequestMap.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        tripRequestMap.put("tripId", tripId);
        tripRequestMap.put("requestId", requestId);
        tripRequestMap.put("tripType", tripType);

        // The request is asynchronous, so the views are filled later in onSuccess, not here.
        mMyTripsPresenter.getMyTrips(tripRequestMap, new APIResponse<MyTrips>() {
            @Override
            public void onSuccess(Call<MyTrips> call, Response<MyTrips> myTripsResponse) {
                // The overlay is hidden first so it is dismissed on every success path, including
                // a rejected body.
                progressBar.setVisibility(View.GONE);
                MyTrips myTrips = myTripsResponse.body();
                // Data is read only when AppConstant's checkResponse accepts the body; otherwise
                // this callback does nothing more.
                if (AppConstant.getInstance().checkResponse(MyTripConfirmActivity.this, myTripsResponse.body(), true)) {
                    TData data = myTripsResponse.body().getTData();
                    if (data.getMyTrips() != null && data.getMyTrips().size() > 0) {
                        // Only the first returned trip is used. Replacing the field means init,
                        // the rating request (which needs the tenant id) and later clicks all use
                        // server data rather than the intent copy.
                        myTrip = data.getMyTrips().get(0);
                        init();
                        getDriverAvgRatingServiceCall(String.valueOf(myTrip.getTenantId()), myTrip.getTripId(), String.valueOf(myTrip.getTripType()));
                    } else {
                        // A null or empty trip list shows the server message and sends the user to
                        // the trip list.
                        showToast(myTrips.getTMessage());
                        callIntent(MyTripActivity.class, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrips> call, Throwable t) {
                // On failure only a generic toast appears; the views keep their layout defaults
                // because init never ran.
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    private void getDriverAvgRatingServiceCall(String tenantId, String tripId, String tripType) {
        // The rating request reuses the same overlay, which is shown again after the details
        // callback hid it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> driversRequestMap = new HashMap<>();
        driversRequestMap.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        driversRequestMap.put("tenantId", tenantId);
        driversRequestMap.put("tripId", tripId);
        driversRequestMap.put("tripType", tripType);
        mMyTripsPresenter.getDriverAvgRating(driversRequestMap, new APIResponse<DriverAvgRating>() {
            @Override
            public void onSuccess(Call<DriverAvgRating> call, Response<DriverAvgRating> avgRatingResponse) {
                progressBar.setVisibility(View.GONE);
                DriverAvgRating avgRating = avgRatingResponse.body();
                if (AppConstant.getInstance().checkResponse(MyTripConfirmActivity.this, avgRatingResponse.body(), true)) {
                    com.dalviNo.module.newMyTrip.model.driveravgrating.TData data = avgRatingResponse.body().getTData();
                    if (data != null) {

                        // Both bars are reset to zero first, so a missing or zero rating shows no
                        // stars instead of a leftover value.
                        rvDriverRating.setRating(0f);
                        tvCarRating.setRating(0f);
                        // The driving rating is compared numerically, then converted through its
                        // string form. For example, 4 becomes "4", which parses to 4.0f stars.
                        if (data.getDrivingRating() != null && data.getDrivingRating() > 0) {
                            rvDriverRating.setRating(Float.parseFloat(String.valueOf(data.getDrivingRating())));
                        }

                        // The car rating is checked against the empty string before parsing, so a
                        // value such as "3.5" becomes 3.5f. A non-numeric string would make
                        // parseFloat throw.
                        if (data.getCarConditionRating() != null && !data.getCarConditionRating().equals("")) {
                            tvCarRating.setRating(Float.parseFloat(String.valueOf(data.getCarConditionRating())));
                        }
                    } else {
                        // A null tData shows the server message and returns to the trip list.
                        showToast(avgRating.getTMessage());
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

    /* **************************** Activity views initialize ****************************
     **/
    private void init() {
        // Shows the request id by default and replaces it with the trip id when that is non-empty.
        // For example, request "R1" with trip id "" stays "R1". String.valueOf renders a null
        // value as the text "null".
        tvTripid.setText(String.valueOf(myTrip.getRequestId()));
        if (myTrip.getTripId() != null && !myTrip.getTripId().equals("")) {
            tvTripid.setText(String.valueOf(myTrip.getTripId()));
        }
        tvToName.setText(String.valueOf(myTrip.getToname()));
        tvPickupAddress.setText(String.valueOf(myTrip.getPickUpLocation()));
        tvDropAddress.setText(String.valueOf(myTrip.getDropLocation()));
        // The multi-city list is hidden first and shown only when the status is 1 and the string
        // is non-empty. The string is split on commas, so "A,B,C" gives three items in a
        // horizontal list.
        rvMultiCity.setVisibility(View.GONE);
        if (myTrip.getMultiCityStatus() == 1 && myTrip.getMultiCities().length() > 0) {
            rvMultiCity.setVisibility(View.VISIBLE);
            List<String> items = new ArrayList<>(Arrays.asList(myTrip.getMultiCities().split(",")));
            Log.e("multiCity prebook", String.valueOf(items.size()));
            MultiCitiesAdapter multiCitiesAdapter = new MultiCitiesAdapter(this, items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            rvMultiCity.setLayoutManager(layoutManager);
            rvMultiCity.setItemAnimator(new DefaultItemAnimator());
            rvMultiCity.setAdapter(multiCitiesAdapter);
        }
        // The pickup time is reformatted by parseCustomDate into the pattern "dd,MMM,yyyy hh:mm
        // a".
        tvPickUpDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getPickUpDateTime()),
                "dd,MMM,yyyy hh:mm a"));
        // The plain dotted-map icon is the default. Way type 1 swaps in the _round icon and shows
        // the drop date row only when a drop time exists.
        ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted);
        if (myTrip.getTripWayType() == 1) {
            ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted_round);
            if (myTrip.getDropDateTime() != null) {
                llDropDate.setVisibility(View.VISIBLE);
                tvDropDateTime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getDropDateTime()),
                        "dd,MMM,yyyy hh:mm a"));
            } else {
                llDropDate.setVisibility(View.GONE);
            }
        }
        // Trip type 2 shows the payment icon, passenger count, total amount and request id. It
        // also hides the multi-city list even if the check above showed it, and hides the
        // rate-of-contract panel. The total is prefixed with the rupee sign.
        if (myTrip.getTripType() == 2) {
            ivPaymentMode.setVisibility(View.VISIBLE);
            tvNoOfPassengerlbl.setVisibility(View.VISIBLE);
            tvNoOfPassenger.setVisibility(View.VISIBLE);
            ivTotalAmount.setVisibility(View.VISIBLE);
            tvTotalAmountlbl.setVisibility(View.VISIBLE);
            tvTotalAmounts.setVisibility(View.VISIBLE);
            rvMultiCity.setVisibility(View.GONE);
            clMainRoc.setVisibility(View.GONE);
            tvNoOfPassenger.setText(String.valueOf(myTrip.getRequestedSeat()));
            tvTotalAmounts.setText("\u20B9" + myTrip.getSubTotal());
            clDetailRocOfHNK.setVisibility(View.GONE);
            tvTypeOfRoc.setText("");
            txtReqId.setVisibility(View.VISIBLE);
            txtReqIdLbl.setVisibility(View.VISIBLE);
            txtReqId.setText(myTrip.getRequestId());
        } else {
            txtReqId.setVisibility(View.GONE);
            txtReqIdLbl.setVisibility(View.GONE);
        }
        // For the other trip types the rate-of-contract header is shown, but its details are
        // filled only when the invoice type is exactly "Auto".
        if (myTrip.getTripType() != 2) {
            constraintRateContract.setVisibility(View.VISIBLE);
            if (myTrip.getInvoiceType() != null && myTrip.getInvoiceType().equals("Auto")) {
                clMainRoc.setVisibility(View.GONE);
                tvTypeOfRoc.setText("");
                clDetailRocOfHNK.setVisibility(View.GONE);
                clDetailRocOfMKM.setVisibility(View.GONE);
                clDetailRocOfSND.setVisibility(View.GONE);
                // All detail blocks are hidden above, so only the block matching rate of contract
                // 1, 2 or 3 becomes visible. A null or other value leaves an empty title and no
                // block shown.
                if (myTrip.getRateOfContract() != null) {
                    if (myTrip.getRateOfContract() == 1) {
                        tvTypeOfRoc.setText(getResources().getText(R.string.minimum_km));
                        tvMinimumKm.setText("Minimum Km: " + myTrip.getMinKMs());
                        tvMinimumRate.setText("Minimum Rate: " + myTrip.getMinRate());
                        tvGraceHour.setText("Grace Hours: " + myTrip.getMinGraceHours());
                        tvDriverAllowance.setText("Driver Allowance: " + myTrip.getDriverAllownce() + " \u20B9");
                        clDetailRocOfMKM.setVisibility(View.VISIBLE);
                    }
                    if (myTrip.getRateOfContract() == 2) {
                        tvTypeOfRoc.setText(getResources().getText(R.string.hours_km));
                        tvHnkHours.setText("Hours: " + myTrip.getHnkHours());
                        tvHnkKM.setText("Kms: " + myTrip.getHnkKms());
                        tvHnkAmount.setText("Amount: \u20B9" + myTrip.getHnkAmount());
                        tvHnkAHC.setText("Additional Hour Charges: " + myTrip.getHnkAdditionalHoursCharges() + " \u20B9");
                        tvHnkAKMC.setText("Additional Km Charges: " + myTrip.getHnkAdditionalKmsCharges() + " \u20B9");
                        clDetailRocOfHNK.setVisibility(View.VISIBLE);
                    }
                    if (myTrip.getRateOfContract() == 3) {
                        tvTypeOfRoc.setText(getResources().getText(R.string.source_destination));
                        tvSndAmount.setText("Amount: \u20B9" + myTrip.getSndPrice());
                        tvSource.setText("Source: " + myTrip.getSourcePlace());
                        tvDestination.setText("Destination: " + myTrip.getDestinationPlace());
                        clDetailRocOfSND.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // When the invoice type is not "Auto", the header is hidden and disabled, so its
                // click handler cannot reopen the panel.
                clMainRoc.setVisibility(View.GONE);
                constraintRateContract.setVisibility(View.GONE);
                constraintRateContract.setEnabled(false);
            }
        } else {
            constraintRateContract.setVisibility(View.GONE);
        }

        // Driver name and car number are shown for every trip type, again through String.valueOf.
        tvDriverName.setText(String.valueOf(myTrip.getDriverFullName()));
        tvCarName.setText(String.valueOf(myTrip.getCarNumber()));
    }

    /* *************************** Presenter initialize methods ******************************
     **/
    @Override
    public void setPresenter(MyTripsContact.Presenter presenter) {
        // The presenter is cast to the concrete MyTripsPresenter type; Gson's checkNotNull throws
        // on null before the cast is stored.
        mMyTripsPresenter = (MyTripsPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // The presenter's loading indicator uses the base class dialog, which is separate from the
        // progressBar overlay used by the two requests.
        displayProgressDialog(active);
    }

    @Override
    public boolean validateInput() {
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        // Delegates to the base class check, passing this activity as the context.
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String message) {
        // Toasts from the presenter and from both callbacks go through the base class
        // displayToast.
        displayToast(message);
    }


}
