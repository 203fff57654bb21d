/*
 * Shows a saved car search for review, collects traveller details and a payment mode, and sends
 * them as a pre-booking. getAllData copies the stored SearchCarInfo from the local database into
 * the string fields, and setData renders those fields. Both run from onCreate and again from every
 * onResume, so edits made on other screens appear on return. A submit first passes
 * onPreBookingSubmitRequest's checks, then isUnratedTrip, which books through
 * callDoCarBookingService only when the server lists no unrated past trips. A successful booking
 * resets the stored search and opens the trip list as a fresh task.
 */
package com.dalviNo.module.prebooking.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.NewRateAndReviewActivity;
import com.dalviNo.module.newMyTrip.model.ratereview.GetUnratedEndTrips;
import com.dalviNo.module.newMyTrip.model.ratereview.TripDetail;
import com.dalviNo.module.prebooking.PreBookingContract;
import com.dalviNo.module.prebooking.PreBookingPresenter;
import com.dalviNo.module.prebooking.adapter.MultiCitiesAdapter;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.prebooking.model.carbooking.CarBooking;
import com.dalviNo.module.signup.SignUpActivity;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.ProgressSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the view of the pre-booking contract: onCreate builds the presenter with this activity
 * as its view, and setPresenter can replace it later.
 */
public class ConfirmPreBookingActivity extends BaseActivity implements PreBookingContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.tvTravelOperatoName)
    TextView tvTravelOperatoName;
    @BindView(R.id.tvFromAddress)
    TextView tvFromAddress;
    @BindView(R.id.tvToAddress)
    TextView tvToAddress;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvSeats)
    TextView tvSeats;
    @BindView(R.id.tvAcNoAC)
    TextView tvAcNoAC;
    @BindView(R.id.tvDepartureDate)
    TextView tvDepartureDate;
    @BindView(R.id.tvReturnDate)
    TextView tvReturnDate;
    @BindView(R.id.tvPickUpCity)
    TextView tvPickUpCity;
    @BindView(R.id.linearReturnDate)
    LinearLayout linearReturnDate;
    @BindView(R.id.layoutCityList)
    LinearLayout layoutCityList;
    @BindView(R.id.btPickUpTime)
    Button btPickUpTime;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_home)
    TextView tvToolbarTitle;
    @BindView(R.id.img_back)
    ImageView ivBack;
    @BindView(R.id.etTravellerName)
    EditText etTravellerName;
    @BindView(R.id.etTravellerEmail)
    EditText etTravellerEmail;
    @BindView(R.id.etTravellerPhone)
    EditText etTravellerPhone;
    @BindView(R.id.btModeOfPayment)
    Button btModeOfPayment;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    /**
     * Carries both the unrated-trip lookup and the booking request.
     */
    private PreBookingPresenter preBookingPresenter;
    /**
     * Built once in initPaymentSheet and reused on every tap of the payment button.
     */
    private BottomSheetDialog paymentOptionSheet;
    private BottomSheetDialog signUpSheet;
    private BottomSheetDialog progressSheet;
    /**
     * Shared ProgressSheet from init, used only for the done animation after a successful booking.
     */
    private ProgressSheet progress;
    private String sTOName;
    private String sFromAddress;
    private String sToAddress;
    private String sCarName;
    private String sCarType;
    private String sCarSettingCapacity;
    /**
     * Stored flow type, compared case-insensitively with "non-ac"; getAllData sets "1" when none
     * is stored.
     */
    private String sCarFlowType;
    /**
     * Whitespace-separated date and time; getAllData and setData both need at least two tokens in
     * it.
     */
    private String sFromDateTime;
    private String sToDateTime;
    private String sFromDate;
    private String sTripWayType;
    private String sModeOfPayment;
    private List<String> multiCityList;
    private String sPickupCity;
    private boolean isMultiCity ;
    /**
     * Comma-separated city names; initAdapter splits it into the list shown in recyclerView.
     */
    private String sMultiCity;
    private String sFromAddLatLng;
    private String sToAddLatLng;
    private MultiCitiesAdapter adapter;
    private DB appDatabase;
    /**
     * Every read and write of the stored SearchCarInfo goes through this helper.
     */
    private CURDOperation curdOperation;
    private SearchCarInfo searchCarInfo;
    private String sTravelerName;
    private String sTravelerEmail;
    private String sTravelerMobile;
    private String sTenantId;
    private String sPickUpTime;
    /**
     * One non-cancelable dialog that stays up from the unrated-trip lookup until the booking
     * answer, because neither path dismisses it in between.
     */
    private ProgressDialog progressDialog;
    private BottomSheetDialog unratedTripDialog;
    String sRoundTrip;
    /**
     * Counts as logged in for submit while the login screen opened from the sign-up sheet is
     * pending.
     */
    private boolean isLogin = false;

    /**
     * View binding must come before setUpToolbar, init and getAllData, because all of them touch
     * bound views. curdOperation must exist before getAllData reads from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_prebooking);
        ButterKnife.bind(this);
        // The presenter gets the repository from Injection and this activity as its view.
        preBookingPresenter = new PreBookingPresenter(Injection.provideDERepository(getApplicationContext()), this);
        appDatabase = DB.getDatabase(this);
        curdOperation = new CURDOperation(this);
        setUpToolbar();
        init();
        getAllData();
        initBottomSheets();

        // The round-trip extra is read only when the intent has extras; otherwise sRoundTrip stays
        // null.
        if(getIntent().getExtras()!=null){
            sRoundTrip = getIntent().getStringExtra("roundTrip");

        }

    }
    /**
     * Each call replaces progressDialog with a new dialog, so only the latest one can be dismissed
     * through dismissProgressBarNew.
     */
    public void showProgressBarNew(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Clearing the field after dismissing makes a second call from another callback do nothing.
     */
    public void dismissProgressBarNew() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Sends every value as a string; the inputs come from getAllData and from the traveller fields
     * that onPreBookingSubmitRequest has just read, so it must only run after that method.
     */
    private void callDoCarBookingService(){


        Map<String, String> buildParameter = new HashMap<>();

        buildParameter.put("tenantName", sTOName);
        Log.d("tenantName", sTOName);

        buildParameter.put("fromAddress", sFromAddress);
        Log.d("fromAddress", String.valueOf(sFromAddress));

        buildParameter.put("toAddress", sToAddress);
        Log.d("toAddress", String.valueOf(sToAddress));

        buildParameter.put("carName", sCarName);
        Log.d("carName", sCarName);

        buildParameter.put("carType", sCarType);
        Log.d("carType", sCarType);

        buildParameter.put("carSettingCapacity", sCarSettingCapacity);
        Log.d("carSettingCapacity", sCarSettingCapacity);

        // Only "non-ac", in any case, is sent as "0"; every other value is AC ("1"), as setData
        // shows it.
        if (sCarFlowType.equalsIgnoreCase("non-ac")) {
            buildParameter.put("carFlowType", "0");
        } else {
            buildParameter.put("carFlowType", "1");
        }
        Log.d("carFlowType", sCarFlowType);

        // The flag comes from the stored record and is set whether or not sMultiCity holds any
        // cities.
        if (isMultiCity) {
            buildParameter.put("isMulticity", "1");
            Log.d("isMulticity", String.valueOf(isMultiCity));
        } else {
            buildParameter.put("isMulticity", "0");
            Log.d("isMulticity", String.valueOf(isMultiCity));
        }

        // The raw comma-separated string is sent, not the split list.
        buildParameter.put("selectedMultiCity", sMultiCity);
        Log.d("selectedMultiCity", String.valueOf(sMultiCity));

        buildParameter.put("fromDateTime", sFromDateTime);
        Log.d("fromDateTime", sFromDateTime);

        // The full return date-time is sent on one-way trips too, whatever the stored value is.
        buildParameter.put("returnDate", sToDateTime);
        Log.d("returnDate", String.valueOf(sToDateTime));

        buildParameter.put("pickupCityName", sPickupCity);
        Log.d("pickupCityName", sPickupCity);

        // Matches setData: only "Round Trip" in any letter case gives "1", e.g. "round trip" →
        // "1", "One Way" → "0".
        if (sTripWayType.equalsIgnoreCase("Round Trip")) {
            buildParameter.put("tripWayType", "1");
        } else {
            buildParameter.put("tripWayType", "0");
        }
        Log.d("tripWayType", sTripWayType);

        // The mode comes from the button text, which onPreBookingSubmitRequest has already limited
        // to "Cash" or "Online".
        buildParameter.put("modeOfPayment", btModeOfPayment.getText().toString());
        Log.d("modeOfPayment", btModeOfPayment.getText().toString());

        buildParameter.put("trvellerName", sTravelerName);
        Log.d("trvellerName", sTravelerName);

        buildParameter.put("travellerEmailId", sTravelerEmail);
        Log.d("travellerEmailId", sTravelerEmail);

        buildParameter.put("travellerMobile", sTravelerMobile);
        Log.d("travellerMobile", sTravelerMobile);

        // The token is read fresh from preferences on each call and trimmed; a missing token
        // becomes an empty string.
        buildParameter.put("userToken", new FeedSharedPref(ConfirmPreBookingActivity.this).getValue("userToken", "").trim());

        buildParameter.put("fromAddressLatLng", sFromAddLatLng);
        Log.d("fromAddressLatLng", sFromAddLatLng);

        buildParameter.put("toAddressLatLng", sToAddLatLng);
        Log.d("toAddressLatLng", sToAddLatLng);

        buildParameter.put("tenantId", sTenantId);
        Log.d("tenantId", sTenantId);

        // Blocks repeat taps while the request is in flight. A failed booking makes the button
        // clickable again; after a successful one it stays blocked until the screen closes.
        btSubmit.setClickable(false);

        // Either callback first dismisses the dialog that isUnratedTrip opened.
        preBookingPresenter.doCarBooking(buildParameter, new APIResponse<CarBooking>() {
            @Override
            public void onSuccess(Call<CarBooking> call, Response<CarBooking> response) {
                dismissProgressBarNew();
                // Success needs both a body and a true status; a body with a false status shows
                // that body's message instead of the generic server error.
                if (response.body() != null && response.body().getBStatus()) {
                    progress.showProgressWithDone();
                    progress.hideProgressWithDone();

                    // The 3000 ms delay lets the done animation play before the screen changes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Overwrites the stored search row with a fresh SearchCarInfo that
                            // sets only id 1, so the next search screen does not reuse this
                            // booking.
                            SearchCarInfo info = new SearchCarInfo();
                            info.setId(1);
                            curdOperation.updateSearchCarInfo(info);


                            Intent myTripIntent = new Intent(ConfirmPreBookingActivity.this, MyTripActivity.class);
                            // Clearing the task stops Back from returning to this confirmed
                            // booking.
                            myTripIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // "preBooking" tells MyTripActivity where it was opened from.
                            myTripIntent.putExtra("callFrom", "preBooking");
                            startActivity(myTripIntent);
                            finish();
                        }
                    }, 3000);
                } else {
                    btSubmit.setClickable(true);
                    showToast(response.body() != null ? response.body().getTMessage() : getString(R.string.toast_server_error));
                }
            }

            @Override
            public void onFailure(Call<CarBooking> call, Throwable t) {
                dismissProgressBarNew();
                btSubmit.setClickable(true);
                showToast(getString(R.string.toast_server_error));
            }
        });



    }
    /**
     * Reloading here picks up a payment mode or search saved while another screen was on top.
     * getAllData also runs once in onCreate, so on first start the data is read twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAllData();
        // The section inside constraintLayout is shown only while the stored login flag is "true".
        if (new FeedSharedPref(this).getValue("isLogin", "").equals("true")) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
            isLogin = false;
        }
    }


    /**
     * The result always comes back through the callbacks, so the returned true carries no
     * information. Unrated trips block the booking; none means the booking proceeds.
     */
    public boolean isUnratedTrip() {
        // The dialog opened here is dismissed by this method's callbacks only when the booking is
        // not made; on the booking path callDoCarBookingService closes it.
        showProgressBarNew(this);
        Map<String, String> buildParameter = new HashMap<>();
        buildParameter.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
        preBookingPresenter.getUnratedTrips(buildParameter, new APIResponse<GetUnratedEndTrips>() {
            @Override
            public void onSuccess(Call<GetUnratedEndTrips> call, Response<GetUnratedEndTrips> response) {
                // Re-enables submit before any branch; the booking path disables it again in
                // callDoCarBookingService.
                btSubmit.setClickable(true);
                if (AppConstant.getInstance().checkResponse(ConfirmPreBookingActivity.this, response.body(), false)) {
                    List<TripDetail> pastTrip = response.body().getTData().getTripDetails();
                    // Any unrated trip blocks the booking: the sheet below replaces the request.
                    if (pastTrip.size() > 0) {
                        dismissProgressBarNew();
                        final View sheetViewUnratedTrip = getLayoutInflater().inflate(R.layout.bottom_sheet_confirm_unratedtrip, null);

                        unratedTripDialog = new BottomSheetDialog(ConfirmPreBookingActivity.this);
                        // The sheet cannot be cancelled and its Later button is hidden, so rating
                        // is the only way out besides leaving the screen.
                        unratedTripDialog.setCancelable(false);
                        unratedTripDialog.setContentView(sheetViewUnratedTrip);
                        TextView tvTitle = sheetViewUnratedTrip.findViewById(R.id.tvTitle);
                        tvTitle.setText(getString(R.string.rate_compulsory));
                        Button btnLater = sheetViewUnratedTrip.findViewById(R.id.btnLater);
                        btnLater.setVisibility(View.GONE);

                        Button btnNow = sheetViewUnratedTrip.findViewById(R.id.btnNow);
                        btnNow.setText(getString(R.string.rate_your_trip));
                        btnNow.setEnabled(true);
                        btnNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                unratedTripDialog.dismiss();

                                Intent intent = new Intent(ConfirmPreBookingActivity.this, NewRateAndReviewActivity.class);
                                // Only the first listed trip is passed to the rating screen. No
                                // booking follows the rating; the user must submit again, and the
                                // lookup repeats.
                                intent.putExtra("tripDetail", pastTrip.get(0));
                                intent.putExtra("callFrom", "confirmPreBooking");
                                startActivity(intent);
                            }
                        });
                        unratedTripDialog.show();
                    } else {
                        callDoCarBookingService();
                    }
                } else {
                    btSubmit.setClickable(true);
                    showToast(response.body() != null ? response.body().getTMessage() : getString(R.string.toast_server_error));
                    dismissProgressBarNew();
                }
            }

            @Override
            public void onFailure(Call<GetUnratedEndTrips> call, Throwable t) {
                // A network failure re-enables submit without any toast.
                btSubmit.setClickable(true);
                dismissProgressBarNew();
            }
        });
        return true;

    }
    /**
     * Needs sCarFlowType, sTripWayType and sFromDateTime to be non-null, so it runs only after
     * getAllData has found a stored record.
     */
    private void setData() {
        tvTravelOperatoName.setText(sTOName);
        tvFromAddress.setText(sFromAddress);
        tvToAddress.setText(sToAddress);
        // For example, car type "Sedan" and car name "X" show as "Sedan X".
        tvCarType.setText(sCarType + " " + sCarName);
        // For example, capacity "4" shows as "4 Seater".
        tvSeats.setText(sCarSettingCapacity + " Seater");
        if (sCarFlowType.equalsIgnoreCase("non-ac")) {
            tvAcNoAC.setText("NON-AC");
        } else {
            tvAcNoAC.setText("AC");
        }
        tvDepartureDate.setText(sFromDate);
        tvPickUpCity.setText(sPickupCity);
        // The pick-up time button shows the time that the two conversion helpers derive from
        // sFromDateTime, not the sPickUpTime token.
        String time = convertTimestampToTimeOnly(convertStringToTimestamp(sFromDateTime));
        btPickUpTime.setText(time);
        if (sTripWayType.equalsIgnoreCase("Round Trip")) {
            linearReturnDate.setVisibility(View.VISIBLE);
            // For a return value "D T" the first token "D" is shown and the second is skipped.
            // Fewer than two tokens make nextToken throw NoSuchElementException.
            StringTokenizer st = new StringTokenizer(sToDateTime);
            String toDate = st.nextToken();
            st.nextToken();
            tvReturnDate.setText(toDate);
        } else {
            linearReturnDate.setVisibility(View.GONE);
        }
    }

    /**
     * When no record is stored nothing is read, the fields keep their earlier values, and setData
     * is skipped.
     */
    private void getAllData() {
        searchCarInfo = curdOperation.getSearchCarInfo();
        if (searchCarInfo != null) {
            sTOName = searchCarInfo.getTenantName();
            sFromAddress = searchCarInfo.getFromAddress();
            sToAddress = searchCarInfo.getToAddress();
            sCarName = searchCarInfo.getCarName();
            sCarSettingCapacity = searchCarInfo.getCarSettingCapacity();
            if (searchCarInfo.getCarFlowType() != null) {
                sCarFlowType = searchCarInfo.getCarFlowType();
                Log.d("carFlow", sCarFlowType);
            } else {
                // Used when no flow type is stored; setData and the booking request treat it as
                // AC.
                sCarFlowType = "1";
            }
            sFromDateTime = searchCarInfo.getFromDateTime();
            sPickupCity = searchCarInfo.getCityName();
            // Splits on whitespace: "D T" gives date "D" and pick-up time "T". Tokens after the
            // second are ignored.
            StringTokenizer st = new StringTokenizer(sFromDateTime);
            sFromDate = st.nextToken();
            sPickUpTime = st.nextToken();
            Log.e("Pickup time ", sPickUpTime);
            sToDateTime = searchCarInfo.getToDateTime();
            sTripWayType = searchCarInfo.getTripWayType();
            sCarType = searchCarInfo.getCarType();
            sMultiCity = searchCarInfo.getSelectedMultiCity();
            // String.valueOf turns the stored id into text for the request map.
            sTenantId = String.valueOf(searchCarInfo.getTenantId());
            // An empty or null city string hides the list; otherwise a new adapter is built on
            // each reload.
            if (sMultiCity != null && sMultiCity.length()>0) {
                layoutCityList.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                initAdapter();
            } else {
                layoutCityList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            sFromAddLatLng = searchCarInfo.getFromAddressLatLng();
            sToAddLatLng = searchCarInfo.getToAddressLatLng();
            isMultiCity = searchCarInfo.isMultiCity();
            // A null stored mode keeps whatever value sModeOfPayment already had. An empty mode,
            // or none at all, shows "Select", which submit rejects.
            if (searchCarInfo.getModeOfPayment() != null) {
                sModeOfPayment = searchCarInfo.getModeOfPayment();
            }
            if (sModeOfPayment == null || sModeOfPayment.equals("")) {
                btModeOfPayment.setText("Select");
            } else {
                btModeOfPayment.setText(sModeOfPayment);
            }
            setData();
        }
    }

    /**
     * The back icon goes through onBackPressed, so it follows the same path as the system Back
     * button.
     */
    private void setUpToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.comfirm_pre_booking));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }


    /**
     * Prefills traveller fields from the "name", "emailId" and "MobileNo" preferences, empty when
     * absent. This runs only in onCreate, so a login finished on another screen does not refill
     * them on resume.
     */
    private void init() {
        progress = ProgressSheet.getInstance().init(this);
        layoutCityList.setVisibility(View.GONE);
        etTravellerName.setText(new FeedSharedPref(this).getValue("name", ""));
        etTravellerEmail.setText(new FeedSharedPref(this).getValue("emailId", ""));
        etTravellerPhone.setText(new FeedSharedPref(this).getValue("MobileNo", ""));
    }

    /**
     * Splits on commas without trimming: "A,B" gives ["A", "B"], while "A, B" gives ["A", " B"].
     * The list scrolls horizontally.
     */
    private void initAdapter() {

        multiCityList = new ArrayList<>(Arrays.asList(sMultiCity.split(",")));
        Log.e("multiCity prebook", String.valueOf(multiCityList.size()));
        adapter = new MultiCitiesAdapter(ConfirmPreBookingActivity.this, multiCityList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The sheets are built once here and only shown or dismissed afterwards.
     */
    private void initBottomSheets() {
        initPaymentSheet();
        initSignUpSheet();
        initProgressSheet();
    }

    /**
     * Both buttons follow the same pattern: set the button text, re-read the stored record, copy
     * the mode into it and save it. This lets getAllData restore the choice on resume.
     */
    private void initPaymentSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_confirm_prebooking, null);
        paymentOptionSheet = new BottomSheetDialog(this);
        paymentOptionSheet.setContentView(sheetView);
        Button btCash = sheetView.findViewById(R.id.btCash);
        Button btOnline = sheetView.findViewById(R.id.btOnline);
        btCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btModeOfPayment.setText("Cash");
                // Re-reading the record makes the change land on the latest stored values rather
                // than on the copy loaded earlier.
                searchCarInfo = curdOperation.getSearchCarInfo();
                if (searchCarInfo != null) {
                    searchCarInfo.setModeOfPayment(btModeOfPayment.getText().toString());
                }
                curdOperation.updateSearchCarInfo(searchCarInfo);
                paymentOptionSheet.dismiss();
            }
        });
        btOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btModeOfPayment.setText("Online");
                searchCarInfo = curdOperation.getSearchCarInfo();
                if (searchCarInfo != null) {
                    searchCarInfo.setModeOfPayment(btModeOfPayment.getText().toString());
                }
                curdOperation.updateSearchCarInfo(searchCarInfo);
                paymentOptionSheet.dismiss();
            }
        });
    }

    /**
     * Offers login or sign-up when a submit is tried without a login; both open with "callForm"
     * set to this activity's name.
     */
    private void initSignUpSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_login_user, null);
        signUpSheet = new BottomSheetDialog(this);
        signUpSheet.setContentView(sheetView);
        Button btLogin = sheetView.findViewById(R.id.btLogin);
        TextView tvSignUp = sheetView.findViewById(R.id.tv_signUp);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUpSheet.dismiss();
                Intent loginIntent = new Intent(ConfirmPreBookingActivity.this, LoginActivity.class);
                loginIntent.putExtra("callForm", "ConfirmPreBookingActivity");
                startActivity(loginIntent);
                // Set as soon as the login screen opens, before any login result. onResume clears
                // it again when the user comes back without logging in.
                isLogin = true;
            }
        });
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUpSheet.dismiss();
                Intent intent = new Intent(ConfirmPreBookingActivity.this, SignUpActivity.class);
                intent.putExtra("callForm", "ConfirmPreBookingActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * The sheet ignores outside taps and Back because it is non-cancelable.
     */
    public void initProgressSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_progress, null);
        progressSheet = new BottomSheetDialog(this);
        progressSheet.setContentView(sheetView);
        progressSheet.setCanceledOnTouchOutside(false);
        progressSheet.setCancelable(false);
    }

    /**
     * Opens the Cash or Online picker built in initPaymentSheet.
     */
    @OnClick(R.id.btModeOfPayment)
    public void onPaymentButtonClick() {
        paymentOptionSheet.show();
    }

    /**
     * Checks run in order: payment mode, login, then name, email and mobile. Only when all pass is
     * submit disabled and the unrated-trip lookup started.
     */
    @OnClick(R.id.btSubmit)
    public void onPreBookingSubmitRequest() {
        // Only the exact texts "Online" and "Cash" pass; the "Select" placeholder from getAllData
        // fails.
        if (!(btModeOfPayment.getText().equals("Online") || btModeOfPayment.getText().equals("Cash"))) {
            Toast.makeText(this, "Please select mode of payment", Toast.LENGTH_SHORT).show();
        } else {
            // Counts as logged in if either the stored preference is "true" or the login screen
            // was opened from this activity and not yet left without a login.
            if (new FeedSharedPref(this).getValue("isLogin", "").equals("true") || isLogin) {
                // when user logged
                sTravelerName = etTravellerName.getText().toString();
                sTravelerEmail = etTravellerEmail.getText().toString();
                sTravelerMobile = etTravellerPhone.getText().toString();
                if (sTravelerName != null && sTravelerName.equals("")) {

                    showToast(getString(R.string.enter_name));
                } else if (sTravelerEmail != null && sTravelerEmail.equals("")) {
                    showToast(getString(R.string.enter_email));
                } else if (sTravelerMobile != null && sTravelerMobile.equals("")) {
                    showToast(getString(R.string.enter_mobile));
                } else if (sTravelerMobile.length() != 10) {
                    showToast(getString(R.string.enter_ten_digit_contact_no));
                } else if (sTravelerMobile.startsWith("0")) {
                    showToast(getString(R.string.enter_valid_number));
                } else {
                    // Blocks double taps while the unrated-trip lookup runs; the lookup's
                    // callbacks re-enable it.
                    btSubmit.setClickable(false);
                    isUnratedTrip();
                }
            } else {
                // when use not logged in
                signUpSheet.show();

            }
        }
    }

    /**
     * Adds the right-slide transition to every Back press, including the toolbar's back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Rejects null through checkNotNull; the cast means any other Presenter implementation raises
     * ClassCastException.
     */
    @Override
    public void setPresenter(PreBookingContract.Presenter presenter) {
        this.preBookingPresenter = (PreBookingPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    /**
     * Delegates to BaseActivity's dialog helper, separate from progressDialog.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        displayProgressDialog(active);
    }

    /**
     * Delegates the network check to BaseActivity with this activity as context.
     */
    @Override
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }

    /**
     * Returns false whatever the input; this screen checks its fields in onPreBookingSubmitRequest
     * instead.
     */
    @Override
    public boolean validateInput() {
        return false;
    }
}
