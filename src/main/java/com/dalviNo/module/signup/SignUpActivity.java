/*
 * Registers a new account in two steps. The sign-up click copies the form into fields, checks it
 * locally and sends it through the presenter. When the reply asks for verification, a bottom sheet
 * that cannot be cancelled takes a six-digit code and checks it with a second presenter call. Each
 * time a code is requested, the SMS Retriever is started, and a local broadcast receiver copies
 * the code from the incoming message into the sheet. The sheet's buttons reuse the values that the
 * last sign-up click stored. After verification the credentials and a login flag go to shared
 * preferences, and the 'callForm' extra decides which screen opens next.
 */
package com.dalviNo.module.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.prebooking.activity.ConfirmPreBookingActivity;
import com.dalviNo.module.signup.model.Register;
import com.dalviNo.module.signup.model.ResendOtp;
import com.dalviNo.module.signup.model.SignupOtp;
import com.dalviNo.permission.ViewWeb;
import com.dalviNo.util.AppSignatureHelper;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes itself to the presenter as the contract's view, and the overridden contract methods
 * forward to helpers in BaseActivity.
 */
public class SignUpActivity extends BaseActivity implements SignUpContract.View {

    private static final String SCREEN_NAME = "Signup Screen";
    private static final int MY_PERMISSIONS_REQUEST_READ_SMS = 10;
    /**
     * Holds the 'callForm' extra. Only the exact string "ConfirmPreBookingActivity" sends cancel,
     * back and successful verification to the pre-booking confirmation. Null or any other value
     * leads to the main navigation screen.
     */
    private String sCallFrom;
    private SignUpContract.Presenter mSignUpPresenter;
    /**
     * etOtp belongs to the bottom sheet's layout, not the activity's. It is found in initOtpSheet
     * and filled by the SMS receiver.
     */
    private EditText et_user_name, et_number, et_emailID, et_password, et_confirm_password, etOtp;
    private ImageView img_back, img_password, img_confirm_password, beeplogo_img;
    private TextView tv_home, term_condition, have_an_account_txt;
    private Button btn_signup, btn_cancel;
    private LinearLayout progressBar;
    private CheckBox chkbox;
    private Toolbar mToolbar;

    private ArrayList<String> cityNames = new ArrayList<String>();

    /**
     * Holds the form as copied on the last sign-up click, and validateInput then normalises the
     * contact number. Resend and verify send these values instead of rereading the views, so they
     * reflect the form as it was when sign-up was tapped.
     */
    private String OTP, str_name, str_cpassword, str_contactNo, str_email, str_password, serviceOTP,
            str_userToken;
    private boolean isDropDownTouched = false;

    /**
     * Built once in initOtpSheet and reused. It is shown only after a sign-up reply whose
     * otpVerifiedCode is not 0.
     */
    private BottomSheetDialog OtpVerificationSheet;
    /**
     * Created in onCreate and used by the verification success path. The sign-up success path
     * builds its own FeedSharedPref instance instead.
     */
    private FeedSharedPref mFeedSharedPref;
    /**
     * Listens for the local "SMSRECEIVER_BROADCAST" action, and smsRetriever registers it only
     * after the retriever starts. The message text comes from the
     * "SMSRECEIVER_BROADCAST_SMS_MESSAGE" extra.
     */
    private final BroadcastReceiver mYourBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String smsMessageStr;
            smsMessageStr = (String) intent.getExtras().get("SMSRECEIVER_BROADCAST_SMS_MESSAGE");
            // The OTP is the first run of six digits in the message
            Pattern pattern = Pattern.compile("\\d{6}");

            Matcher matcher = pattern.matcher(smsMessageStr);

            // With no six-digit run in the text, the field is left as it was. The pattern has no
            // boundaries, so a run of eight digits such as 12345678 yields 123456.
            if (matcher.find()) {
                String finalotp = matcher.group(0);
                etOtp.setText(finalotp);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        if (getIntent().getExtras() != null) {
            sCallFrom = getIntent().getStringExtra("callForm");
        }

        mFeedSharedPref = new FeedSharedPref(SignUpActivity.this);
        // The order matters. init creates the presenter and finds the form views, and initOtpSheet
        // finds etOtp. onClick then attaches listeners to views that both of these steps have
        // already looked up.
        init();
        initOtpSheet();
        onClick();
    }

    private void init() {

        // Builds the presenter from the repository Injection provides, with this activity as its
        // view. setPresenter can replace it later.
        mSignUpPresenter = new SignUpPresenter(
                Injection.provideDERepository(getApplicationContext()), this);
        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_home = findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.sign_up));
        tv_home.setVisibility(View.VISIBLE);

        et_user_name = findViewById(R.id.et_user_name);
        et_user_name.setSingleLine();
        et_number = findViewById(R.id.et_number);
        et_emailID = findViewById(R.id.et_emailID);
        et_password = findViewById(R.id.et_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        btn_signup = findViewById(R.id.btn_signup);
        btn_cancel = findViewById(R.id.btn_cancel);
        img_password = findViewById(R.id.img_password);
        img_confirm_password = findViewById(R.id.img_confirm_password);
        progressBar = findViewById(R.id.progressBar);
        term_condition = findViewById(R.id.term_conditions_txt);
        have_an_account_txt = findViewById(R.id.reg_have_an_acc_txt);
        chkbox = findViewById(R.id.chkbox);
    }

    private void onClick() {

        img_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between a masked and a visible password. The test compares the whole
                // input type, so the first tap reveals the text unless the type is exactly text
                // plus visible-password.
                if (et_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    et_password.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type moves the cursor, so it is put back at the end. The
                    // typeface is reset because password input types can switch the field to a
                    // monospace font.
                    et_password.setSelection(et_password.length());
                    et_password.setTypeface(Typeface.DEFAULT);
                    img_password.setImageResource(R.drawable.ic_eye_hide);
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_password.setSelection(et_password.length());
                    img_password.setImageResource(R.drawable.ic_eye_open);
                    et_password.setTypeface(Typeface.DEFAULT);

                }
            }
        });

        img_confirm_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the password field, applied to the confirm field and its own eye
                // icon.
                if (et_confirm_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_confirm_password.setSelection(et_confirm_password.length());
                    et_confirm_password.setTypeface(Typeface.DEFAULT);
                    img_confirm_password.setImageResource(R.drawable.ic_eye_hide);
                } else {
                    et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_confirm_password.setSelection(et_confirm_password.length());
                    et_confirm_password.setTypeface(Typeface.DEFAULT);
                    img_confirm_password.setImageResource(R.drawable.ic_eye_open);
                }
            }
        });

        term_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page inside the app's web screen, with the page title taken from
                // string resources.
                Intent intent = new Intent(SignUpActivity.this, ViewWeb.class);
                intent.putExtra("URL", "https://www.rideapp.example/terms-conditions");
                intent.putExtra("pagename", getString(R.string.tac));
                startActivity(intent);
            }
        });

        have_an_account_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
                // CLEAR_TOP removes any activities above an existing login screen in the task.
                // Unlike cancel, this handler does not call finish itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the main navigation screen with the same flags as the login link, again
                // without finishing this activity.
                Intent intent = new Intent(SignUpActivity.this, NewNavigationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(et_confirm_password);
                // Returns to the screen that opened sign-up and finishes this one. The pre-booking
                // confirmation is used when callForm named it, otherwise the main navigation
                // screen.
                if (sCallFrom != null && sCallFrom.equals("ConfirmPreBookingActivity")) {
                    Intent intent = new Intent(SignUpActivity.this, ConfirmPreBookingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SignUpActivity.this, NewNavigationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logs.p("");

                hideSoftKeyboard(et_confirm_password);

                // Nothing is read or sent while offline. The user only sees the no-internet toast.
                if (!isNetworkAvailable()) {
                    Logs.p("No Internet Connection");
                    showToast(getString(R.string.no_internet));
                    return;
                }

                // The stored "token" is sent as mobileToken. An empty string is sent when none has
                // been saved.
                final String token =
                        new FeedSharedPref(SignUpActivity.this).getValue("token", "");

                // The views are copied into fields before validateInput, because it checks these
                // fields and not the views.
                str_name = et_user_name.getText().toString();
                str_contactNo = et_number.getText().toString();
                str_email = et_emailID.getText().toString();
                str_password = et_password.getText().toString();
                str_cpassword = et_confirm_password.getText().toString();

                if (validateInput()) {

                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setClickable(true);

                    Map<String, String> map = new HashMap<>();
                    // Only the name and password are trimmed. validateInput has already removed
                    // '+' and spaces from the contact number.
                    map.put("fullName", str_name.trim());
                    map.put("contactNo", str_contactNo);
                    map.put("emailId", str_email);
                    map.put("password", str_password.trim());
                    map.put("mobileToken", token);
                    AppSignatureHelper appSignatureHelper = new AppSignatureHelper(SignUpActivity.this);
                    // Sends the first entry of the helper's signature list as HASHKEY. The list
                    // must have at least one entry.
                    String hashcode = String.valueOf(appSignatureHelper.getAppSignatures().get(0));
                    map.put("HASHKEY", hashcode);
                    Logs.p("mobileToken : " + token);

                    mSignUpPresenter.doSignUp(map, new APIResponse<Register>() {
                        @Override
                        public void onSuccess(Call<Register> call, Response<Register> response) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                Logs.p("Register : " + response.body().toString());
                                // A true status with otpVerifiedCode 0 means no verification is
                                // needed. The form values are stored, but isLogin and userToken
                                // are not, and the user stays on this screen. Any other code, for
                                // example 1, shows the server message, opens the OTP sheet and
                                // starts the SMS listener.
                                if (response.body().getbStatus()) {
                                    // The code is turned into a string first, so a numeric 0 from
                                    // the model compares equal to "0".
                                    String otpVerifiedCode = String.valueOf(response.body().gettData().getOtpVerifiedCode());
                                    if (otpVerifiedCode.equals("0")) {
                                        FeedSharedPref mFeedSharedPref = new FeedSharedPref(SignUpActivity.this);
                                        mFeedSharedPref.saveValue("password", str_password);
                                        mFeedSharedPref.saveValue("name", str_name);
                                        mFeedSharedPref.saveValue("MobileNo", str_contactNo);
                                        mFeedSharedPref.saveValue("emailId", str_email);
                                        Logs.p("password saved");
                                        Logs.p("name :" + str_name);
                                        Logs.p("MobileNo :" + str_contactNo);
                                        Logs.p("str_email :" + str_email);
                                    } else {
                                        Logs.p("getOtpVerifiedCode().equals(1)");
                                        showToast(response.body().gettMessage());
                                        OtpVerificationSheet.show();
                                        smsRetriever();
                                    }
                                } else {
                                    Logs.p("Status false: response.body().getbStatus()");
                                    showToast(response.body().gettMessage());
                                }
                            } else {
                                Logs.p("Responce : response.body() is null");
                                showToast(getString(R.string.toast_something_went));
                            }
                        }

                        @Override
                        public void onFailure(Call<Register> call, Throwable t) {
                            Logs.p("OnFailure : " + t.getMessage());
                            // The progress overlay is hidden on both failure and success, so the
                            // form becomes usable again after any reply.
                            progressBar.setVisibility(View.GONE);
                            showToast(getString(R.string.toast_server_error));
                        }
                    });
                } else {
                    Logs.p("Validate Input : False");
                }
            }
        });

        // Strips a leading '+' from the phone number as it is typed
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText inside this watcher triggers it again with the shortened text.
                // One leading '+' is removed per pass, so "++98" becomes "+98" and then "98", and
                // the pass that sees "98" stops. Because of trim, " +98" also ends as "98".
                String number = et_number.getText().toString().trim();
                if (number.length() == 1 && number.equalsIgnoreCase("+")) {
                    et_number.setText("");
                } else if ((number.length() > 1) && (String.valueOf(number.charAt(0)).equalsIgnoreCase("+"))) {
                    et_number.setText("" + number.substring(1, number.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setPresenter(SignUpContract.Presenter presenter) {

        // Replaces the presenter that init created, so later requests go to the given one.
        mSignUpPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Forwards to the base activity's progress dialog. This is separate from the progressBar
        // overlay used by the sign-up click.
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

    @Override
    public boolean validateInput() {
        if (str_contactNo != null && !str_contactNo.isEmpty()) {
            // Normalises the number before any check, so "+91 98765 43210" becomes "919876543210"
            // and passes the length test with 12 characters.
            str_contactNo = str_contactNo.replace("+", "").replace(" ", "");
        }

        if (str_name == null || str_name.equals("")) {
            et_user_name.setError(getString(R.string.enter_name));
            et_user_name.requestFocus();
            return false;
        }
        if (str_contactNo == null || str_contactNo.equals("")) {
            et_number.setError(getString(R.string.enter_contactno));
            et_number.requestFocus();
            return false;
        }

        // Only a minimum of 10 characters is enforced here, so longer numbers pass.
        if (str_contactNo.length() < 10) {
            et_number.setError(getString(R.string.enter_10digits_mobileno));
            et_number.requestFocus();
            return false;
        }

        if (str_email == null || str_email.equals("")) {
            et_emailID.setError(getString(R.string.enter_email));
            et_emailID.requestFocus();
            return false;
        }
        if (!emailValidator(str_email)) {
            et_emailID.setError(getString(R.string.email_validation));
            et_emailID.requestFocus();
            return false;
        }
        if (str_password == null || str_password.equals("")) {
            et_password.setError(getString(R.string.enter_password));
            et_password.requestFocus();
            return false;
        }
        // Length is checked separately before the pattern, because isValidPassword only requires
        // four characters.
        if (str_password.length() < 8) {
            et_password.setError(getString(R.string.enter_8char_pass));
            et_password.requestFocus();
            return false;
        }
        if (!isValidPassword(str_password)) {
            et_password.setError(getString(R.string.password_validation));
            et_password.requestFocus();
            return false;
        }

        if (str_cpassword == null || str_cpassword.equals("")) {
            et_confirm_password.setError(getString(R.string.enter_confirm_password));
            et_confirm_password.requestFocus();
            return false;
        }

        // An exact, case-sensitive comparison with the password as typed.
        if (!str_cpassword.equals(str_password)) {
            et_confirm_password.setError(getString(R.string.password_not_match));
            et_confirm_password.requestFocus();
            return false;
        }
        // The terms checkbox is checked last. It alone reports through a toast and moves no focus.
        if (!chkbox.isChecked()) {
            Toast.makeText(SignUpActivity.this, "Please Check Terms and Condition", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Requires at least one digit, one lowercase letter, one uppercase letter and one of the
     * listed symbols, with no whitespace and at least four characters. For example "Abcdef1!"
     * passes, and "abcdef1!" fails for lack of an uppercase letter.
     */
    public boolean isValidPassword(String password) {

        String regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!#$%&'()*+,-./:;<=>?@^_`{|}~])(?=\\S+$).{4,}$";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(password);

        return matcher.matches();
    }

    public boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Called after each successful code request, from the sign-up reply and from resend. The
     * receiver is registered only when the retriever task succeeds. A failure is just logged, and
     * the user can still type the code.
     */
    public void smsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // Starts SmsRetriever, which waits for a matching SMS message
        Task<Void> task = client.startSmsRetriever();
        // Listen for success/failure callback to register a broadcast receiver for SMS
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
                LocalBroadcastManager.getInstance(SignUpActivity.this).
                        registerReceiver(mYourBroadcastReceiver, new IntentFilter("SMSRECEIVER_BROADCAST"));
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed to start retriever
                Log.e("SmsRetriever", " onFailure ");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void initOtpSheet() {
        // Inflates the sheet once. Because it is not cancelable, back presses and outside taps do
        // not close it, and in this code only a verified code dismisses it.
        View view = getLayoutInflater().inflate(R.layout.popup_otp, null);
        OtpVerificationSheet = new BottomSheetDialog(this);
        OtpVerificationSheet.setContentView(view);
        OtpVerificationSheet.setCancelable(false);
        etOtp = view.findViewById(R.id.et_otp);
        Button btnOtp = view.findViewById(R.id.btn_otp);
        ImageView imgResendOtp = view.findViewById(R.id.btn_resend_otp);
        imgResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the resend tap is ignored and no message is shown.
                if (isNetworkAvailable(SignUpActivity.this)) {
                    displayProgressDialog(true);
                    Map<String, String> map = new HashMap<>();
                    map.put("contactNo", str_contactNo);
                    AppSignatureHelper appSignatureHelper = new AppSignatureHelper(SignUpActivity.this);
                    String hashcode = String.valueOf(appSignatureHelper.getAppSignatures().get(0));
                    map.put("HASHKEY", hashcode);

                    Log.e("contactNo", "" + str_contactNo);
                    mSignUpPresenter.doResendOtp(map, new APIResponse<ResendOtp>() {
                        @Override
                        public void onSuccess(Call<ResendOtp> call, Response<ResendOtp> response) {
                            displayProgressDialog(false);
                            if (response.body() != null) {
                                Logs.p("SignUp ResendOTP :" + response.body());
                                Logs.p("Check Status" + response.body().getbStatus());
                                // On a true status the retriever is restarted so the new message
                                // can be caught. The server message is shown whether or not the
                                // status is true.
                                if (response.body().getbStatus().equals(true)) {
                                    smsRetriever();
                                    Logs.p("response.body().getbStatus() is true");
                                    Toast.makeText(SignUpActivity.this, response.body().gettMessage(),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Logs.p("response.body().getbStatus() is false");
                                    Toast.makeText(SignUpActivity.this, response.body().gettMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Logs.p("response.body() is null ");
                                Toast.makeText(SignUpActivity.this, "Response null", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResendOtp> call, Throwable t) {
                            Logs.p("onFailure : ");
                            displayProgressDialog(false);
                            Toast.makeText(SignUpActivity.this, getString(R.string.toast_something_went),
                                    Toast.LENGTH_SHORT).show();
                        }

                    });
                }
            }
        });

        btnOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = etOtp.getText().toString();
                // Only an empty field is rejected here. The code's length and characters are left
                // to the server.
                if (etOtp.getText().toString().equals("")) {
                    etOtp.setError(getString(R.string.enter_otp));
                    etOtp.requestFocus();
                } else {
                    if (isNetworkAvailable(SignUpActivity.this)) {
                        displayProgressDialog(true);
                        Map<String, String> map = new HashMap<>();
                        map.put("contactNo", str_contactNo);
                        map.put("otp", otp);
                        Logs.p("doSignUpOtp : MAP -> " + map.toString());
                        mSignUpPresenter.doSignUpOtp(map, new APIResponse<SignupOtp>() {
                            @Override
                            public void onSuccess(Call<SignupOtp> call, Response<SignupOtp> response) {
                                displayProgressDialog(false);
                                if (response.body() != null) {
                                    Logs.p("SignUp Otp : " + response.body());
                                    if (response.body().getbStatus().equals(true)) {
                                        // A true status is not enough. verified 0 keeps the sheet
                                        // open with the server message, and any other value
                                        // completes sign-up.
                                        if (response.body().gettData().getVerified().intValue() == 0) {
                                            Logs.p("getVerified() -> 0");
                                            Toast.makeText(SignUpActivity.this, response.body().gettMessage(),
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            Logs.p("getVerified() -> 1");
                                            OtpVerificationSheet.dismiss();
                                            // The user token is the Base64 text of
                                            // "number-password", for example of
                                            // "9876543210-Abcdef1!". trim drops the trailing line
                                            // break that Base64.DEFAULT adds.
                                            str_userToken = Base64.encodeToString(
                                                    (str_contactNo + "-" + str_password).getBytes(),
                                                    Base64.DEFAULT).trim();
                                            // Unlike the sign-up branch that needs no
                                            // verification, this path also stores userToken and
                                            // sets isLogin to "true".
                                            mFeedSharedPref.saveValue("userToken", str_userToken);
                                            mFeedSharedPref.saveValue("password", str_password);
                                            mFeedSharedPref.saveValue("isLogin", "true");
                                            mFeedSharedPref.saveValue("MobileNo", str_contactNo);
                                            mFeedSharedPref.saveValue("emailId", str_email);
                                            mFeedSharedPref.saveValue("name", str_name.trim());
                                            if (sCallFrom != null && sCallFrom.equals("ConfirmPreBookingActivity")) {
                                                Intent intent = new Intent(SignUpActivity.this, ConfirmPreBookingActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                // The callForm extra is passed on to the pre-booking
                                                // screen. The main navigation path sends no extra.
                                                intent.putExtra("callForm", "ConfirmPreBookingActivity");
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(SignUpActivity.this, NewNavigationActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }

                                    } else {
                                        Logs.p("response.body().getbStatus() is false");
                                        Toast.makeText(SignUpActivity.this, response.body().gettMessage(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Logs.p("response.body() is null");
                                    Toast.makeText(SignUpActivity.this, getString(R.string.toast_something_went),
                                            Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFailure(Call<SignupOtp> call, Throwable t) {
                                Logs.p("onFailure : " + t.getMessage());
                                displayProgressDialog(false);
                                Toast.makeText(SignUpActivity.this, getString(R.string.toast_something_went),
                                        Toast.LENGTH_SHORT).show();
                            }

                        });

                    } else {
                        Logs.p("No Internet Available");
                        Toast.makeText(SignUpActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen under SCREEN_NAME on every resume, not only the first one.
        trackerOnResume(SCREEN_NAME);
    }

    @Override
    public void onBackPressed() {
        // Back opens the pre-booking or main navigation screen directly according to callForm and
        // then finishes, rather than simply popping this activity.
        if (sCallFrom != null && sCallFrom.equals("ConfirmPreBookingActivity")) {
            Intent intent = new Intent(this, ConfirmPreBookingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, NewNavigationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the SMS receiver before the base class tears down, so no later broadcast
        // writes into the sheet's field. It is called whether or not smsRetriever ever registered
        // the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mYourBroadcastReceiver);
        super.onDestroy();
    }

}
