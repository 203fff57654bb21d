/*
 * Lets the user cancel a trip in two steps: first pick a reason from a server-supplied list, then
 * confirm with an OTP. onCreate reads the parcelled MyTrip for its trip id and type, loads the
 * suggestions as radio buttons and builds the OTP bottom sheet once. Submit sends the reason to
 * cancelMyPendingTrip. When the reply carries an OTP, the sheet opens and an SMS Retriever session
 * starts, so a local broadcast can fill in the six-digit code. Confirming in the sheet sends the
 * OTP to cancelTrip, which on success opens MyTripActivity and closes the sheet. The fields
 * sTripID, sTripType, sCancelReasonText and otp carry state between these steps.
 */
package com.dalviNo.module.newMyTrip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.newMyTrip.model.cancelmytrip.CancelTrip;
import com.dalviNo.module.newMyTrip.model.cancelsuggestion.CancelSuggestion;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newMyTrip.model.pendingcancelmytrip.PendingCancelTrip;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.AppSignatureHelper;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class MyTripCancelReason extends BaseActivity implements MyTripsContact.View {
    /**
     * Created in init; setPresenter can replace it with another MyTripsPresenter.
     */
    private MyTripsPresenter mMyTripsPresenter;
    @BindView(R.id.tv_home)
    TextView tvToolbarTitle;
    @BindView(R.id.img_back)
    ImageView ivBack;
    String str_userToken;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    RadioButton rdbtn;
    /**
     * Stays null until a radio button is checked, and submit refuses to send while it is null or
     * empty.
     */
    String sCancelReasonText = null;
    @BindView(R.id.rgCancelSuggestion)
    RadioGroup rgCancelSuggestion;
    RadioButton radioButton;
    MyTrip myTrip;
    private String sTripID;
    private String sTripType;

    @BindView(R.id.etCancelReason)
    EditText etCancelReason;
    /**
     * Built once in initOtpSheet and reused for every OTP round, including resends; it is shown
     * only after a reply that contains an OTP.
     */
    private BottomSheetDialog OtpVerificationSheet;
    private EditText et_otp;
    /**
     * Read from et_otp when the sheet's confirm button is tapped, then sent by
     * cancelTripServiceCall.
     */
    private String otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trip_cancel_reason);
        ButterKnife.bind(this);

        // If the extra is absent, sTripID and sTripType stay null, and both submit and resend then
        // do nothing because each checks them first.
        myTrip = getIntent().getParcelableExtra("myTrip");
        if (myTrip != null) {
            sTripID = myTrip.getTripId();
            sTripType = myTrip.getTripType().toString();
            reqest_id=myTrip.getRequestId();
        }

        // initOtpSheet must have run before any submit reply can call OtpVerificationSheet.show();
        // the suggestion request started in init completes asynchronously.
        init();
        setUpToolbar();
        initOtpSheet();

    }

    private void init() {
        mMyTripsPresenter = new MyTripsPresenter(Injection.provideDERepository(getApplicationContext()), this);
        getCancelSuggestion();

        rgCancelSuggestion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                int selectedId = rgCancelSuggestion.getCheckedRadioButtonId();
                // The checked button is looked up by the ids assigned in getCancelSuggestion, so
                // it always points to a dynamically added suggestion.
                radioButton = findViewById(selectedId);
                // The visible label of the chosen suggestion is exactly what is sent as
                // cancelSuggestions.
                sCancelReasonText = radioButton.getText().toString();
            }
        });
    }

    //------------SetUp Toolbar -------------//
    private void setUpToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("My Trip");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> {
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
    }

    /**
     * Step one of the cancellation. It requests an OTP for the trip together with the chosen
     * suggestion and the free-text reason, which may be empty.
     */
    @OnClick(R.id.btSubmit)
    public void onClickSubmit() {
        if (sCancelReasonText == null || sCancelReasonText.equals("")) {
            showToast(getString(R.string.select_cancel_reason));
        } else if (sTripID != null && sTripType != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(false);
            Map<String, String> map = new HashMap<>();
            // The token comes from shared preferences and is trimmed; it falls back to an empty
            // string when none is stored.
            map.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
            map.put("tripID", sTripID);
            map.put("tripType", sTripType);
            map.put("cancelSuggestions", sCancelReasonText);
            map.put("cancelReason", etCancelReason.getText().toString());
            // Sends the first app signature hash; the SMS Retriever API delivers only messages
            // that carry this app's hash string.
            map.put("HASHKEY", String.valueOf(new AppSignatureHelper(this).getAppSignatures().get(0)));
            mMyTripsPresenter.cancelMyPendingTrip(map, new APIResponse<PendingCancelTrip>() {
                @Override
                public void onSuccess(Call<PendingCancelTrip> call, Response<PendingCancelTrip> response) {
                    progressBar.setVisibility(View.GONE);
                    // The response body goes through the shared checkResponse helper, and the
                    // message and OTP handling run only when it passes.
                    if (AppConstant.getInstance().checkResponse(MyTripCancelReason.this, response.body(), true)) {
                        showToast(response.body().getTMessage());
                        if (response.body().getTData()!=null) {
                            if(response.body().getTData().getOtp()!=null) {
                                // The sheet opens only when the reply's data holds an OTP;
                                // otherwise the user sees only the message toast.
                                OtpVerificationSheet.show();
                                smsRetriever();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<PendingCancelTrip> call, Throwable throwable) {

                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_server_error));

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void setPresenter(MyTripsContact.Presenter presenter) {
        // The presenter is checked for null and cast to the concrete MyTripsPresenter type.
        mMyTripsPresenter = (MyTripsPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean validateInput() {
        return false;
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
    public void showToast(String msg) {
        displayToast(msg);
    }

    /**
     * Sends an empty parameter map and, on success, rebuilds the suggestion radio buttons from the
     * returned list.
     */
    private void getCancelSuggestion() {
        if (isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(true);
            HashMap<String, String> map = new HashMap<>();
            mMyTripsPresenter.getCancelSuggestion(map, new APIResponse<CancelSuggestion>() {
                @Override
                public void onSuccess(Call<CancelSuggestion> call, Response<CancelSuggestion> response) {
                    progressBar.setVisibility(View.GONE);
                    if (AppConstant.getInstance().checkResponse(MyTripCancelReason.this, response.body(), true)) {
                        // Clears earlier buttons so that a repeated load replaces the list instead
                        // of appending to it.
                        rgCancelSuggestion.removeAllViews();
                        List<String> sugList = response.body().getTData().getSuggestionList();

                        for (int index = 0; index < sugList.size(); index++) {

                            rdbtn = new RadioButton(MyTripCancelReason.this);
                            // Ids start at 6 and follow the list order, so three suggestions get
                            // ids 6, 7 and 8. The checked-change listener resolves its button
                            // through these ids.
                            rdbtn.setId(6 + index);
                            rdbtn.setText(sugList.get(index));
                            int pad = getResources().getDimensionPixelSize(R.dimen._10sdp);
                            rdbtn.setPadding(pad, pad, pad, pad);

                            rgCancelSuggestion.addView(rdbtn);

                        }
                    }
                }

                @Override
                public void onFailure(Call<CancelSuggestion> call, Throwable throwable) {
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_something_went));
                }
            });
        } else {
            showToast(getString(R.string.no_internet));
        }
    }


    /**
     * Step two: confirms the cancellation with the OTP typed in the sheet. It runs only from the
     * sheet's confirm button, after otp has been read.
     */
    private void cancelTripServiceCall() {
        if (isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(false);
            Map<String, String> map = new HashMap<>();
            map.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
            map.put("tripID", sTripID);
            Log.d("tripID", sTripID);
            map.put("tripType", sTripType);
            Log.d("tripType", sTripType);
            map.put("otp", otp);

            mMyTripsPresenter.cancelTrip(map, new APIResponse<CancelTrip>() {
                @Override
                public void onSuccess(Call<CancelTrip> call, Response<CancelTrip> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body()!=null) {
                        // The server message is toasted first whenever a body arrives, whatever
                        // the status.
                        if (response.body().getTMessage()!=null){
                            showToast(""+response.body().getTMessage());
                        } else {
                            showToast(getString(R.string.toast_server_error));
                        }
                        // getBStatus can be null, so it is null-checked before the comparison. On
                        // success the message is toasted a second time before navigating.
                        if (response.body().getBStatus()!=null && response.body().getBStatus() == true) {
                            showToast(response.body().getTMessage());
                            callIntent(MyTripActivity.class, "finish");
                            // The sheet is dismissed only on a successful cancellation; on failure
                            // it stays open so the user can retry or resend.
                            OtpVerificationSheet.dismiss();
                        }
                    }  else{
                        showToast(getString(R.string.toast_server_error));
                    }


                }

                @Override
                public void onFailure(Call<CancelTrip> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_server_error));
                }
            });
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    /**
     * Set from the trip's request id in onCreate; it stays empty when no trip was passed.
     */
    private String reqest_id = "";

    private void initOtpSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.popup_otp, null);
        OtpVerificationSheet = new BottomSheetDialog(this);
        OtpVerificationSheet.setContentView(sheetView);
        OtpVerificationSheet.setCancelable(true);
        et_otp = sheetView.findViewById(R.id.et_otp);
        ImageView btn_resend_otp = sheetView.findViewById(R.id.btn_resend_otp);
        TextView btn_otp = sheetView.findViewById(R.id.btn_otp);

        // Resend repeats the step-one request with the same fields. The sheet is already open, so
        // it only restarts SMS retrieval when a new OTP is returned.
        btn_resend_otp.setOnClickListener(view -> {
            if (sTripID != null && sTripType != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setClickable(false);
                Map<String, String> map = new HashMap<>();
                map.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
                map.put("tripID", sTripID);
                map.put("tripType", sTripType);
                map.put("cancelSuggestions", sCancelReasonText);
                map.put("cancelReason", etCancelReason.getText().toString());
                map.put("HASHKEY", String.valueOf(new AppSignatureHelper(this).getAppSignatures().get(0)));
                mMyTripsPresenter.cancelMyPendingTrip(map, new APIResponse<PendingCancelTrip>() {
                    @Override
                    public void onSuccess(Call<PendingCancelTrip> call, Response<PendingCancelTrip> response) {
                        progressBar.setVisibility(View.GONE);
                        if (AppConstant.getInstance().checkResponse(MyTripCancelReason.this, response.body(), true)) {
                            showToast(response.body().getTMessage());
                            if (response.body().getTData()!=null && response.body().getTData().getOtp()!=null) {
                                smsRetriever();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PendingCancelTrip> call, Throwable throwable) {

                        progressBar.setVisibility(View.GONE);
                        showToast(getString(R.string.toast_server_error));

                    }
                });
            }
        });
        btn_otp.setOnClickListener(view -> {
            otp = et_otp.getText().toString();
            // Both conditions test for empty text. Any non-empty entry, whatever its length, goes
            // on to cancelTripServiceCall.
            if (otp.isEmpty() && otp.equals("")) {
                et_otp.setError(getString(R.string.enter_otp));
                et_otp.requestFocus();
            } else {
                cancelTripServiceCall();
            }
        });

    }

    /**
     * Receives local broadcasts with the SMSRECEIVER_BROADCAST action; the SMS text arrives under
     * the SMSRECEIVER_BROADCAST_SMS_MESSAGE extra.
     */
    private final BroadcastReceiver mYourBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String message = (String) intent.getExtras().get("SMSRECEIVER_BROADCAST_SMS_MESSAGE");

            // Takes the first run of six consecutive digits. For example, "Code 482913 for trip
            // 12" fills in 482913. A message without six digits leaves the field unchanged.
            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(message);

            if (matcher.find()) {
                et_otp.setText(matcher.group(0));
            }

        }
    };

    /**
     * Starts one SMS Retriever session, which waits a limited time for a matching SMS. It is
     * called after each OTP-bearing reply.
     */
    public void smsRetriever() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        // Add a listener to start listen sms
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The receiver is registered only after the retriever session has started, once:
                // a resend drops the earlier registration first.
                LocalBroadcastManager.getInstance(MyTripCancelReason.this).unregisterReceiver(mYourBroadcastReceiver);
                LocalBroadcastManager.getInstance(MyTripCancelReason.this).registerReceiver(mYourBroadcastReceiver, new IntentFilter("SMSRECEIVER_BROADCAST"));
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure is only logged; the user can still type the OTP by hand.
                Log.e("SmsRetriever", " onFailure ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering also runs when no OTP was ever requested; LocalBroadcastManager ignores a
        // receiver that is not registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mYourBroadcastReceiver);
    }

}
