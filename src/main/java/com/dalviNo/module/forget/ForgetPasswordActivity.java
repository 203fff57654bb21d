/*
 * Runs a two-step password reset for a mobile number. The first step validates a 10-digit number
 * and sends it, with an app signature hash, through the presenter's doForgetPassword. On success
 * it enables the OTP and password fields, swaps to the update layout and starts the SMS Retriever
 * so an incoming code can fill the OTP field. The second step validates OTP and passwords, then
 * sends number, OTP and new password through changeForgotPassword and opens LoginActivity on
 * success. The str_* fields, filled by the validation methods, carry input to the network
 * callbacks, and otpSent lets back return from step two to step one.
 */
package com.dalviNo.module.forget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.forget.model.Forget;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.util.AppSignatureHelper;
import com.dalviNo.util.MySMSBroadcastReceiver;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * receive the mobile number
 * and check validation
 * show the otp and password confirm edittext
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View, View.OnClickListener {

    private static final int MY_PERMISSIONS_REQUEST_READ_SMS = 10;
    private EditText et_number, et_otp;
    private Button btn_save;
    private Button btn_submit;
    private EditText et_new_password;
    private EditText et_confirm_password;
    private ImageView img_password_hide, img_password_show;
    private Toolbar toolbar;
    private LinearLayout progressBar;
    private ImageView img_toolbarBack;
    private TextView tv_home;
    /**
     * Filled by validateNumber and validateInput; the save and resend requests read them later
     * rather than re-reading the fields.
     */
    private String str_otp, str_password, str_cpassword, str_contactNo;
    private static final String SCREEN_NAME = "Forgot Screen";
    private ForgetPasswordPresenter mForgetPasswordPresenter;
    private Tracker mTracker;
    /**
     * 1 after an OTP request succeeds and the update layout is shown; onBackPressed resets it to 0
     * and shows the number layout again.
     */
    int otpSent = 0;
    int RESOLVE_HINT = 110;
    LinearLayout layoutOtp, layoutPasswordUpdate;
    MySMSBroadcastReceiver smsbroadcast;
    private ImageView btn_resend_otp;

    // Fills the OTP field with the first six-digit code found in the received SMS
    private final BroadcastReceiver mYourBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the message text from the broadcast extras; only the first run of six digits
            // is used, so "code 1234567" fills "123456".
            String message = (String) intent.getExtras().get("SMSRECEIVER_BROADCAST_SMS_MESSAGE");

            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                et_otp.setText(matcher.group(0));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_mobile);
        init();
    }

    private void init() {
        // The presenter constructor calls setPresenter(this) on this view, so the field already
        // holds the same instance before this assignment finishes.
        mForgetPasswordPresenter = new ForgetPasswordPresenter(Injection.provideDERepository(getApplicationContext()), this);

        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // Save, OTP, password fields and resend stay disabled until a submit succeeds; the submit
        // success callback enables all of them.
        btn_save.setEnabled(false);

        tv_home = findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.forget_password));
        tv_home.setVisibility(View.VISIBLE);

        et_new_password = findViewById(R.id.et_new_password);
        et_new_password.setOnClickListener(this);
        et_new_password.setEnabled(false);

        et_confirm_password = findViewById(R.id.et_confirm_password);
        et_confirm_password.setOnClickListener(this);
        et_confirm_password.setEnabled(false);

        img_password_show = findViewById(R.id.img_password_show);
        img_password_show.setOnClickListener(this);

        img_password_hide = findViewById(R.id.img_password_hide);
        img_password_hide.setOnClickListener(this);

        img_toolbarBack = findViewById(R.id.img_back);
        img_toolbarBack.setVisibility(View.VISIBLE);
        img_toolbarBack.setOnClickListener(this);

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);


        et_number = findViewById(R.id.et_number);
        et_otp = findViewById(R.id.et_otp);
        et_otp.setEnabled(false);

        btn_resend_otp = findViewById(R.id.btn_resend_otp);
        btn_resend_otp.setOnClickListener(this);
        btn_resend_otp.setEnabled(false);

        progressBar = findViewById(R.id.progressBar);

        layoutOtp = findViewById(R.id.layout_receive_otp);
        layoutPasswordUpdate = findViewById(R.id.layout_password_update);
        // The update layout starts hidden so only the number step shows; the submit success
        // callback and onBackPressed swap the two layouts.
        layoutPasswordUpdate.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        // The cast means any Presenter that is not a ForgetPasswordPresenter fails with
        // ClassCastException.
        mForgetPasswordPresenter = (ForgetPasswordPresenter) $Gson$Preconditions.checkNotNull(presenter);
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
    public void showToast(String text) {
        displayToast(text);

    }

    /**
     * Requires at least one digit, one lowercase letter, one uppercase letter and one listed
     * symbol, no whitespace, and length of four or more; "Abc1!x" matches, "abc1!x" fails for lack
     * of an uppercase letter.
     */
    public boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;
        String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!#$%&'()*+,-./:;<=>?@^_`{|}~])(?=\\S+$).{4,}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }

    @Override
    public boolean validateInput() {
        str_otp = et_otp.getText().toString();
        str_password = et_new_password.getText().toString();
        str_cpassword = et_confirm_password.getText().toString();

        if (str_otp != null && !str_otp.equals("")) {

            if (str_password != null && !str_password.equals("")) {
                if (!isValidPassword(str_password)) {
                    et_new_password.setError(getString(R.string.password_validation));
                    et_new_password.requestFocus();
                    return false;
                }

                // The pattern accepts four characters, so this raises the minimum to six; "Ab1!x"
                // (five characters) matches the pattern but is rejected here.
                if (str_password.length() < 6) {
                    et_new_password.setError(getString(R.string.password_validation));
                    et_new_password.requestFocus();
                    return false;
                }

                if (str_cpassword != null && !str_cpassword.equals("")) {

                    // Case-sensitive exact comparison; "Abc1!x" against "abc1!x" fails and marks
                    // the confirmation field.
                    if (!str_cpassword.equals(str_password)) {
                        et_confirm_password.setError(getString(R.string.password_not_match));
                        et_confirm_password.requestFocus();
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    et_confirm_password.setError(getString(R.string.confirm_password));
                    et_confirm_password.requestFocus();
                    return false;
                }
            } else {
                et_new_password.setError(getString(R.string.password_validation));
                et_new_password.requestFocus();
                return false;
            }


        } else {
            et_otp.setError(getString(R.string.enter_otp));
            et_otp.requestFocus();
            return false;
        }
    }


    /**
     * Only the length is checked: exactly ten characters passes, so "123456789" (nine) is rejected
     * with the length error, and an empty field gets the enter-number error. Stores the text in
     * str_contactNo as a side effect.
     */
    private boolean validateNumber() {
        str_contactNo = et_number.getText().toString();
        if (str_contactNo != null && !str_contactNo.equals("")) {
            if (str_contactNo.length() != 10) {
                et_number.setError(getString(R.string.contact_no_lenght_validation));
                et_number.requestFocus();
                return false;
            } else {
                return true;
            }
        } else {
            et_number.setError(getString(R.string.enter_contactno));
            et_number.requestFocus();
            return false;
        }
    }

    @Override
    public void onClick(View view) {

        // Each check below is a separate if on the clicked view's id, so only the block for that
        // id runs.
        if (view.getId() == R.id.img_back) {
            finish();
        }

        if (view.getId() == R.id.img_password_show) {
            // This is the value the else branch sets, so each tap toggles between shown and
            // masked text.
            if (et_new_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                et_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Puts the cursor back at the end after the input type change.
                et_new_password.setSelection(et_new_password.length());
                // Password input types can switch the field to a monospace face, so the default
                // typeface is set again in both branches.
                et_new_password.setTypeface(Typeface.DEFAULT);
                img_password_show.setImageResource(R.drawable.ic_eye_hide);
            } else {
                et_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_new_password.setSelection(et_new_password.length());
                img_password_show.setImageResource(R.drawable.ic_eye_open);
                et_new_password.setTypeface(Typeface.DEFAULT);
            }
        }

        if (view.getId() == R.id.img_password_hide) {
            // Same toggle as above, applied to the confirmation field and its own icon.
            if (et_confirm_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_confirm_password.setSelection(et_confirm_password.length());
                et_confirm_password.setTypeface(Typeface.DEFAULT);
                img_password_hide.setImageResource(R.drawable.ic_eye_hide);
            } else {
                et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_confirm_password.setSelection(et_confirm_password.length());
                et_confirm_password.setTypeface(Typeface.DEFAULT);
                img_password_hide.setImageResource(R.drawable.ic_eye_open);
            }
        }

        if (view.getId() == R.id.btn_submit) {
            hideSoftKeyboard(et_confirm_password);
            if (isNetworkAvailable()) {

                if (validateNumber()) {
                    // Making the progress overlay clickable lets it consume taps instead of
                    // passing them to views beneath while the request runs.
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setClickable(true);

                    Map<String, String> option = new HashMap<>();
                    option.put("contactNo", str_contactNo);
                    AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
                    // HASHKEY is the first entry of the app signature list; get(0) throws
                    // IndexOutOfBoundsException if that list is empty.
                    option.put("HASHKEY", String.valueOf(appSignatureHelper.getAppSignatures().get(0)));
                    mForgetPasswordPresenter.doForgetPassword(option, new APIResponse<Forget>() {
                        @Override
                        public void onSuccess(Call<Forget> call, Response<Forget> response) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                // A true status means the server accepted the number: the second
                                // step is unlocked, shown, and SMS listening begins.
                                if (response.body().getBStatus().equals(true)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("contact", str_contactNo);
                                    et_otp.setEnabled(true);
                                    btn_resend_otp.setEnabled(true);
                                    et_new_password.setEnabled(true);
                                    et_confirm_password.setEnabled(true);
                                    btn_save.setEnabled(true);
                                    // The retriever starts only after the server confirms the
                                    // request, so the receiver is registered just when a code can
                                    // arrive.
                                    smsRetriever();
                                    layoutPasswordUpdate.setVisibility(View.VISIBLE);
                                    layoutOtp.setVisibility(View.GONE);
                                    // Marks step two as active so the next back press returns to
                                    // the number layout instead of closing.
                                    otpSent = 1;

                                } else {
                                    // On a false status the number layout stays visible and the
                                    // server's message is shown.
                                    progressBar.setVisibility(View.GONE);
                                    showToast(response.body().getTMessage());
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                showToast(getString(R.string.toast_something_went));
                            }
                        }

                        @Override
                        public void onFailure(Call<Forget> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            showToast(getString(R.string.toast_server_error));
                        }
                    });
                }
            } else {
                showToast(getString(R.string.no_internet));
            }


        }

        // Second step: needs network and a passing validateInput before sending the reset request.
        if (view.getId() == R.id.btn_save) {
            hideSoftKeyboard(et_confirm_password);
            if (isNetworkAvailable()) {

                if (validateInput()) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setClickable(true);

                    // The contact number is taken from str_contactNo, set by validateNumber during
                    // the submit step.
                    Map<String, String> option = new HashMap<>();
                    // str_contactNo comes from the last validateNumber() on submit, not from the
                    // current field text.
                    option.put("contactNo", str_contactNo);
                    option.put("otp", str_otp);
                    option.put("newPassword", str_password);

                    mForgetPasswordPresenter.changeForgotPassword(option, new APIResponse<Forget>() {
                        @Override
                        public void onSuccess(Call<Forget> call, Response<Forget> response) {
                            // The overlay is hidden before the body is inspected, so every outcome
                            // leaves it hidden.
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                if (response.body().getBStatus()) {
                                    showToast(getString(R.string.change_password_successfully));
                                    // On success the activity moves on to LoginActivity through
                                    // the BaseActivity helper; on a false status the server's
                                    // message is shown and the form stays as entered.
                                    callIntent(LoginActivity.class, "Finish");
                                } else {
                                    showToast(response.body().getTMessage());
                                }

                            } else {
                                showToast(getString(R.string.toast_something_went));
                            }
                        }

                        @Override
                        public void onFailure(Call<Forget> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            showToast(getString(R.string.toast_server_error));
                        }
                    });

                }
            } else {
                showToast(getString(R.string.no_internet));
            }
        }

        // Requests another OTP for the stored number, sending only contactNo. On success nothing
        // visible changes and no message shows; a false status or empty body shows a message
        // instead.
        if (view.getId() == R.id.btn_resend_otp) {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setClickable(true);

                Map<String, String> option = new HashMap<>();
                option.put("contactNo", str_contactNo);
                mForgetPasswordPresenter.doForgetPassword(option, new APIResponse<Forget>() {
                    @Override
                    public void onSuccess(Call<Forget> call, Response<Forget> response) {
                        progressBar.setVisibility(View.GONE);
                        // Unlike the submit callback, this also guards against a null response
                        // before reading the body.
                        if (response != null && response.body() != null) {
                            if (response.body().getBStatus().equals(true)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("contact", str_contactNo);
                            } else {
                                showToast(response.body().getTMessage());
                            }
                        } else {
                            showToast(getString(R.string.toast_something_went));
                        }
                    }

                    @Override
                    public void onFailure(Call<Forget> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        showToast(getString(R.string.toast_server_error));
                    }
                });
            } else {
                showToast(getString(R.string.no_internet));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back from step two returns to the number layout and clears otpSent; the OTP and password
        // fields stay enabled. From step one it closes the screen as usual.
        if (otpSent == 1) {
            layoutPasswordUpdate.setVisibility(View.GONE);
            layoutOtp.setVisibility(View.VISIBLE);
            otpSent = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports SCREEN_NAME to analytics each time the screen resumes.
        trackerOnResume(SCREEN_NAME);
    }

    /**
     * Starts the Play services SMS Retriever and, only when it starts successfully, registers
     * mYourBroadcastReceiver for the local "SMSRECEIVER_BROADCAST" action. The OTP field is filled
     * only when a local broadcast with that action carries the message extra.
     */
    public void smsRetriever() {

        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LocalBroadcastManager.getInstance(ForgetPasswordActivity.this).registerReceiver(
                        mYourBroadcastReceiver, new IntentFilter("SMSRECEIVER_BROADCAST"));
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failure is only logged; the user must type the code by hand.
                Log.e("SmsRetriever", " onFailure ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass call so no local broadcast reaches the OTP field after
        // the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mYourBroadcastReceiver);
        super.onDestroy();
    }
}
