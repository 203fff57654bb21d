/*
 * Drives a phone-and-password sign-in screen. It validates the number and password, then sends
 * them through LoginPresenter together with the stored push token and the first app signature, and
 * routes on the reply. If the account is not yet verified, the reply opens an OTP dialog and
 * starts the SMS Retriever, and a local broadcast then fills in the code. If the account is
 * verified, its details are saved in FeedSharedPref and the user moves on to the pre-booking,
 * live-tracking or navigation screen. The launching intent's "callForm" and "msg" extras are read
 * at creation and decide both that route and where back navigation leads.
 */
package com.dalviNo.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.forget.ForgetPasswordActivity;
import com.dalviNo.module.login.model.Login;
import com.dalviNo.module.mapLiveTracking.TripLiveTrackingActivity;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.prebooking.activity.ConfirmPreBookingActivity;
import com.dalviNo.module.signup.SignUpActivity;
import com.dalviNo.module.signup.model.ResendOtp;
import com.dalviNo.module.signup.model.SignupOtp;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.AppSignatureHelper;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the contract's View and as the shared click listener for the login button,
 * forgot-password link, sign-up link and password-eye icon. The back arrow has its own listener,
 * set in init.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {

    /**
     * Passed to trackerOnResume every time the screen resumes.
     */
    private static final String SCREEN_NAME = "Login Screen";
    private static final int MY_PERMISSIONS_REQUEST_READ_SMS = 10;
    /**
     * Holds the "callForm" extra. Only the value "ConfirmPreBookingActivity" changes behavior:
     * both a verified login and a back press then go to ConfirmPreBookingActivity. Null or any
     * other value falls through to the default routes.
     */
    private String sCallFrom;
    /*
     * Variable Declaration's
     */
    private LoginPresenter mLoginPresenter;
    private EditText et_user_name, et_password;
    private Button btn_login;
    private TextView tv_forgot_password, tv_signUp, tv_home;
    private ImageView img_back, img_password_show;
    private LinearLayout progressBar;
    private FeedSharedPref mFeedSharedPref;
    /**
     * validateInput fills these from the fields. After a verified login they are overwritten with
     * the server's values. The OTP dialog's verify and resend requests read str_contactNo, so they
     * send whatever number validateInput last captured.
     */
    private String str_contactNo, str_password, str_emailID;
    private Toolbar mToolbar;
    private String OTP;
    /**
     * Assigned only when showOTPDialogLogin inflates a dialog, so it points at the most recently
     * shown dialog's field. The SMS receiver writes into it.
     */
    private EditText etOtp;
    /**
     * The "msg" extra, read in init. Null routes a verified login to NewNavigationActivity.
     */
    private String notificationMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The extras check leaves sCallFrom null when the activity starts with no extras.
        if (getIntent().getExtras() != null) {
            sCallFrom = getIntent().getStringExtra("callForm");
        }
        // Must run after setContentView, because the findViewById calls in init need the inflated
        // layout.
        init();
    }

    private void init() {

        // The LoginPresenter constructor calls setPresenter on this view, which stores the same
        // instance before this assignment finishes.
        mLoginPresenter = new LoginPresenter(Injection.provideDERepository(getApplicationContext()), this);
        et_user_name = findViewById(R.id.et_user_name);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        tv_forgot_password.setOnClickListener(this);
        tv_signUp = findViewById(R.id.tv_signUp);
        tv_signUp.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_home = findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.login_title));
        tv_home.setVisibility(View.VISIBLE);
        img_password_show = findViewById(R.id.img_password_show);
        img_password_show.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        notificationMessage = getIntent().getStringExtra("msg");

        // Clears the task and restarts NewNavigationActivity. Unlike onBackPressed, it ignores
        // sCallFrom.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, NewNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // checkNotNull throws on a null presenter. The cast accepts only a LoginPresenter, so any
        // other Presenter implementation fails with ClassCastException.
        mLoginPresenter = (LoginPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Uses BaseActivity's dialog helper. The login request shows the inline progressBar
        // instead, while the OTP requests call this helper directly.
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

    @Override
    public boolean validateInput() {
        // Reads both fields on every call. The number is saved under "email_contact" before any
        // check, so an entry that fails validation is still stored.
        str_contactNo = et_user_name.getText().toString();
        str_password = et_password.getText().toString();

        mFeedSharedPref = new FeedSharedPref(LoginActivity.this);
        mFeedSharedPref.saveValue("email_contact", str_contactNo);

        // Checks run in order and stop at the first failure, setting the error and focus on that
        // field: empty number, then a length other than exactly 10, then empty password. For
        // example, "98765" fails at length 5. Any 10 characters pass, because the characters are
        // not checked to be digits.
        if (str_contactNo.equals("") || str_contactNo == null) {
            et_user_name.setError(getString(R.string.enter_contactno));
            et_user_name.requestFocus();
            return false;
        } else if (str_contactNo.length() != 10) {
            et_user_name.setError(getString(R.string.enter_ten_digit_contact_no));
            et_user_name.requestFocus();
            return false;
        } else if (str_password == null || str_password.equals("")) {
            et_password.setError(getString(R.string.enter_password));
            et_password.requestFocus();
            return false;
        }
        return true;

    }

    @Override
    public void onClick(final View v) {
        // Runs for every clicked view, before the view id is examined.
        hideSoftKeyboard(et_password);
        if (v.getId() == R.id.btn_login) {
            // Network is checked before validation, so offline taps show only the no_internet
            // toast and no field errors.
            if (isNetworkAvailable()) {
                if (validateInput()) {

                    // Made clickable so the overlay consumes taps while the request is in flight.
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setClickable(true);

                    // Fetch the push token later if none has been stored yet
                    if (new FeedSharedPref(this).getValue("token", "") == null ||
                            new FeedSharedPref(this).getValue("token", "").equals("")) {
                        // The token is read 3000 ms later on the main thread. The map below is
                        // built immediately, so this attempt sends the token value stored now, and
                        // only later attempts carry the fetched one.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Saves under "token", the same key that the check above and the
                                // request map read.
                                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                                FeedSharedPref mFeedSharedPref = new FeedSharedPref(LoginActivity.this);
                                mFeedSharedPref.saveValue("token", refreshedToken);
                            }
                        }, 3000);
                    }

                    final Map<String, String> map = new HashMap<>();
                    map.put("contactNo", str_contactNo);
                    map.put("password", str_password);
                    map.put("mobileToken", new FeedSharedPref(LoginActivity.this).getValue("token", ""));
                    // Takes the first entry of the signature list. An empty list would throw
                    // IndexOutOfBoundsException before the request is sent.
                    map.put("HASHKEY",
                            String.valueOf(new AppSignatureHelper(this)
                                    .getAppSignatures()
                                    .get(0)));


                    Log.d("mobileToken", new FeedSharedPref(LoginActivity.this).getValue("token", ""));
                    // Logs only the map's keys, not the number or password values.
                    Logs.p("Login Map :" + map.keySet());
                    // Every outcome hides progressBar. A verified reply saves the session and
                    // navigates, an unverified one opens the OTP dialog, and anything else shows a
                    // toast.
                    mLoginPresenter.doLogin(map, new APIResponse<Login>() {
                        @Override
                        public void onSuccess(Call<Login> call, Response<Login> response) {
                            Logs.p("onSuccess : " + new Gson().toJson(response.body()));
                            progressBar.setVisibility(View.GONE);

                            if (response.body() != null) {
                                // getbStatus is compared with equals(true). A null body never
                                // reaches this line because of the check above.
                                if (response.body().getbStatus().equals(true)) {

                                    // A value of 0 opens the dialog first, then starts the
                                    // retriever. The retriever's receiver writes into etOtp, which
                                    // the dialog has just assigned.
                                    if (response.body().gettData().getOtpVerified() == 0) {
                                        showOTPDialogLogin(LayoutInflater.from(LoginActivity.this));
                                        smsRetriever();
                                    } else {
                                        // Replaces the typed number with the server's number, and
                                        // captures the email for saving below.
                                        str_contactNo = response.body().gettData().getUserDetails().getContactNo();
                                        str_emailID = response.body().gettData().getUserDetails().getEmailId();

                                        showToast(getString(R.string.login_success));
                                        mFeedSharedPref = new FeedSharedPref(LoginActivity.this);
                                        // Persists "isLogin", number, email, name and password.
                                        // AppConstant is also given the number and password to
                                        // create its user token.
                                        mFeedSharedPref.saveValue("isLogin", "true");
                                        mFeedSharedPref.saveValue("MobileNo", str_contactNo);
                                        mFeedSharedPref.saveValue("emailId", str_emailID);
                                        mFeedSharedPref.saveValue("name", response.body().gettData().getUserDetails().getFullName());
                                        AppConstant.createAndsaveUserToken(LoginActivity.this, str_contactNo, str_password);
                                        mFeedSharedPref.saveValue("password", str_password);
                                        // Routing order: a "ConfirmPreBookingActivity" caller
                                        // first, then the trip-started message, otherwise
                                        // NewNavigationActivity. Every branch clears the task and
                                        // finishes this screen.
                                        if (sCallFrom != null && sCallFrom.equals("ConfirmPreBookingActivity")) {
                                            Intent intent = new Intent(LoginActivity.this, ConfirmPreBookingActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            if (notificationMessage != null) {
                                                // The message must match this exact text, ignoring
                                                // case. Any other message is routed the same way as
                                                // a null one.
                                                if (notificationMessage.equalsIgnoreCase("Your Trip has been Started !!")) {
                                                    Intent intent = new Intent(LoginActivity.this, TripLiveTrackingActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                    finish();

                                                } else {
                                                    Intent intent = new Intent(LoginActivity.this, NewNavigationActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                Intent intent = new Intent(LoginActivity.this, NewNavigationActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }
                                } else {
                                    Logs.p("response.body().getbStatus() is false");
                                    progressBar.setVisibility(View.GONE);
                                    // With a false status, the server's own message is shown.
                                    showToast(response.body().gettMessage());
                                }
                            } else {
                                Logs.p("response.body() is null");
                                progressBar.setVisibility(View.GONE);
                                showToast(getString(R.string.toast_something_went));
                            }
                        }

                        @Override
                        public void onFailure(Call<Login> call, Throwable t) {
                            // Transport or conversion failures show the generic toast and leave
                            // the fields as typed.
                            progressBar.setVisibility(View.GONE);
                            showToast(getString(R.string.toast_something_went));
                        }
                    });
                }

            } else {
                showToast(getString(R.string.no_internet));
            }

        }

        // These ids differ from btn_login, so at most one branch acts per click.
        if (v.getId() == R.id.tv_forgot_password) {
            callIntent(ForgetPasswordActivity.class);
        }

        if (v.getId() == R.id.tv_signUp) {
            callIntent(SignUpActivity.class);
        } else if (v.getId() == R.id.img_password_show) {
            // Only the exact visible-password type switches to masked. Any other input type, such
            // as the masked one, switches to visible. The cursor is moved back to the end, and the
            // typeface is reset because password variations can change it when the input type is
            // set.
            if (et_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_password.setSelection(et_password.length());
                et_password.setTypeface(Typeface.DEFAULT);
                img_password_show.setImageResource(R.drawable.ic_eye_hide);
            } else {
                et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_password.setSelection(et_password.length());
                et_password.setTypeface(Typeface.DEFAULT);
                img_password_show.setImageResource(R.drawable.ic_eye_open);
            }

        }
    }

    /**
     * Each call inflates a new cancelable dialog and rebinds etOtp to it. The verify and resend
     * buttons both send str_contactNo.
     */
    private void showOTPDialogLogin(final LayoutInflater layoutInflater) {
        final View view = layoutInflater.inflate(R.layout.popup_otp, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.NewDialog).create();
        dialog.setView(view);
        dialog.setCancelable(true);
        etOtp = view.findViewById(R.id.et_otp);
        view.findViewById(R.id.btn_otp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp = etOtp.getText().toString();
                // An empty code sets an error and sends nothing. Otherwise the code is verified if
                // the network is up.
                if (etOtp.getText().toString().equals("")) {
                    etOtp.setError(getString(R.string.enter_otp));
                    etOtp.requestFocus();
                } else {
                    if (isNetworkAvailable(LoginActivity.this)) {
                        displayProgressDialog(true);

                        Map<String, String> map = new HashMap<>();
                        map.put("contactNo", str_contactNo);
                        map.put("otp", otp);
                        mLoginPresenter.doSignUpOtp(map,
                                new APIResponse<SignupOtp>() {
                                    @Override
                                    public void onSuccess(Call<SignupOtp> call, Response<SignupOtp> response) {
                                        displayProgressDialog(false);
                                        if (response.body() != null) {
                                            if (response.body().getbStatus().equals(true)) {
                                                Toast.makeText(LoginActivity.this, response.body().gettMessage(), Toast.LENGTH_SHORT).show();
                                                // The dialog is not dismissed here. On success,
                                                // control passes to callIntent with this activity's
                                                // class.
                                                callIntent(LoginActivity.class, "this");

                                            } else {
                                                Toast.makeText(LoginActivity.this, response.body().gettMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(LoginActivity.this, getString(R.string.toast_something_went), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SignupOtp> call, Throwable t) {
                                        displayProgressDialog(false);
                                        Toast.makeText(LoginActivity.this, getString(R.string.toast_something_went), Toast.LENGTH_SHORT).show();
                                    }
                                });


                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ImageView btn_resend_otp = view.findViewById(R.id.btn_resend_otp);
        btn_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike verify, resend shows no toast when offline.
                if (isNetworkAvailable(LoginActivity.this)) {
                    displayProgressDialog(true);

                    Map<String, String> map = new HashMap<>();
                    map.put("contactNo", str_contactNo);
                    // Sends the same first app signature as the login request.
                    map.put("HASHKEY",
                            String.valueOf(new AppSignatureHelper(LoginActivity.this)
                                    .getAppSignatures()
                                    .get(0)));
                    Log.e("contactNo", "" + str_contactNo);
                    mLoginPresenter.doResendOtp(map,
                            new APIResponse<ResendOtp>() {
                                @Override
                                public void onSuccess(Call<ResendOtp> call, Response<ResendOtp> response) {
                                    displayProgressDialog(false);
                                    if (response.body() != null) {
                                        Log.e("Check Status", "" + response.body().getbStatus().equals(true));
                                        if (response.body().getbStatus().equals(true)) {
                                            // Starts a new retriever session after each successful
                                            // resend, because one session waits a limited time for
                                            // a single matching message.
                                            smsRetriever();
                                            Toast.makeText(LoginActivity.this, "Success", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // A false status shows the same text as a null body.
                                            Toast.makeText(LoginActivity.this, "Response null", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(LoginActivity.this, "Response null", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResendOtp> call, Throwable t) {
                                    displayProgressDialog(false);
                                    Toast.makeText(LoginActivity.this, getString(R.string.toast_something_went), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });

        dialog.show();
    }

    /**
     * Starts a Play services SMS Retriever session. Only when that start succeeds is
     * mYourBroadcastReceiver registered, and it listens for the local "SMSRECEIVER_BROADCAST"
     * action, not for the Play services broadcast itself.
     */
    public void smsRetriever() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LocalBroadcastManager.getInstance(LoginActivity.this).registerReceiver(mYourBroadcastReceiver,
                        new IntentFilter("SMSRECEIVER_BROADCAST"));
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On failure the session is only logged, and the code has to be typed by hand.
                Log.e("SmsRetriever"," onFailure ");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackerOnResume(SCREEN_NAME);
    }

    @Override
    public void onBackPressed() {
        // A "ConfirmPreBookingActivity" caller goes back there with the task cleared. Otherwise
        // super.onBackPressed runs first and NewNavigationActivity is started on a cleared task.
        if (sCallFrom != null && sCallFrom.equals("ConfirmPreBookingActivity")) {
            Intent intent = new Intent(LoginActivity.this, ConfirmPreBookingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
            Intent intent = new Intent(LoginActivity.this, NewNavigationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Takes the first six consecutive digits of the broadcast message and puts them in the OTP
     * field. For example, "Your code is 482913" yields "482913", and "12345678" yields "123456".
     * The receiver is registered only from smsRetriever, which the login flow calls after
     * showOTPDialogLogin, so etOtp is set by then.
     */
    private final BroadcastReceiver mYourBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = (String) intent.getExtras().get("SMSRECEIVER_BROADCAST_SMS_MESSAGE");
            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                etOtp.setText(matcher.group(0)); // 6 digit number
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Removes every registration of this receiver. LocalBroadcastManager does nothing if
        // smsRetriever never registered it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mYourBroadcastReceiver);
        super.onDestroy();
    }

}
