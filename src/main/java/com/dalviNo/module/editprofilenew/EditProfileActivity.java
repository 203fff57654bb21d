/*
 * Loads the signed-in user's profile into name, mobile and email fields and sends edited values
 * back to the server. onCreate binds the toolbar, initToolbar finds the views and builds the
 * presenter, then EditprofileDetailswebservice fetches the profile using the stored userToken,
 * fills the fields, copies them into FeedSharedPref and picks the verification icons. Save runs
 * validateInput, which copies the trimmed text into the name, email and mobileNo fields that
 * Editprofilewebservice then sends. A separate OTP path requests a code for mobileNo and collects
 * it on a bottom sheet into enteredOtp, which the next save includes.
 */
package com.dalviNo.module.editprofilenew;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.editprofile.EditProfileContract;
import com.dalviNo.module.editprofile.EditProfilePresenter;
import com.dalviNo.module.editprofilenew.editprofiledetails.EditProfileDetails;
import com.dalviNo.module.editprofilenew.otpforphone.OtpForPhoneUpdate;
import com.dalviNo.module.setting.SettingActivity;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import data.Injection;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as both the click listener for the two buttons and the contract's view; the presenter is
 * built in initToolbar but setPresenter can replace it.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, EditProfileContract.View {
    /**
     * Filled by ButterKnife.bind in onCreate; initToolbar reads it, so it is null until that bind
     * has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private LinearLayout progressBar;
    private Dialog dialog;
    private Button btSave;
    private Button btCancel;
    private EditProfileContract.Presenter mEditProfilePresenter;
    private EditText etEmail,etMobile,etName;
    private TextView toolbarTitle;
    private ImageView toolbarBackImage,imageMobVerify,imageEmailVerify;

    /**
     * These three fields are written only by validateInput and read by the save and OTP requests,
     * so they hold the last validated input, not live text.
     */
    private String mobileNo;
    private String name;
    private String email;
    private BottomSheetDialog OtpVerificationSheet;
    /**
     * Starts as an empty string, so a save made before the OTP sheet is used sends "otp" as "".
     */
    private String enteredOtp="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must run before initToolbar, which calls toolbar.findViewById and would fail on a null
        // toolbar.
        ButterKnife.bind(this);
        hideKeyboard(this);
        initToolbar();
        // Comes after initToolbar because the request uses progressBar, the presenter and the
        // EditText fields set up there.
        EditprofileDetailswebservice();
    }
    private void initToolbar(){
        etEmail = findViewById(R.id.etEmail);
        etMobile = findViewById(R.id.etMobile);
        etName = findViewById(R.id.etName);
        // The repository comes from Injection using the application context, and this activity is
        // passed as the view the presenter reports to.
        mEditProfilePresenter=new EditProfilePresenter(Injection.provideDERepository(getApplicationContext()),this);
        btCancel=findViewById(R.id.btCancel);
        btSave=findViewById(R.id.btSave);
        imageMobVerify=findViewById(R.id.imageMobVerify);
        imageEmailVerify=findViewById(R.id.imageEmailVerify);
        btSave.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        toolbarTitle = toolbar.findViewById(R.id.tv_home);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText("Edit Profile");
        toolbarBackImage = toolbar.findViewById(R.id.img_back);
        toolbarBackImage.setVisibility(View.VISIBLE);
        // The arrow goes through onBackPressed, which already hides the keyboard and applies the
        // slide-out animation.
        toolbarBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        // Both verification icons start hidden; the details response later only changes their
        // image.
        imageEmailVerify.setVisibility(View.GONE);
        imageMobVerify.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btCancel){
            hideKeyboard(this);
            finish();
        } else if (view.getId() == R.id.btSave) {
            hideKeyboard(this);
            // The && short-circuits: when offline, validateInput is not called, the fields keep
            // older values and no request is sent.
            if (isNetworkAvailable(getApplicationContext()) && validateInput()) {
                Log.d("TAG", "mobile no::"+new FeedSharedPref(getApplicationContext()).getValue("MobileNo", ""));
                Editprofilewebservice();

            }
        }
    }
    /**
     * Sends the values stored by the last validateInput call, so it must follow a successful
     * validation. otp carries enteredOtp, which is an empty string unless the OTP sheet has filled
     * it.
     */
    public void Editprofilewebservice() {
        // Making the overlay clickable lets it take taps, so views beneath it do not react while
        // the request is running.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);

    Map<String, String> map = new HashMap<>();
        map.put("fullName", name);
        map.put("emailId", email);
        map.put("contactNo", mobileNo);
        map.put("otp", enteredOtp);
        Log.d("TAG", "OTP profile update");
        // A missing token is read as "" and trimmed, so the request still goes out with an empty
        // userToken.
        map.put("userToken",new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());

        mEditProfilePresenter.doEditProfile(map, new APIResponse<FeedEditProfile>() {
            @Override
            public void onSuccess(Call<FeedEditProfile> call, Response<FeedEditProfile> response) {
                progressBar.setVisibility(View.GONE);
                if(response.body()!=null){
                    Log.d("TAG", "AAAA:");
                    Log.d("TAG", "update response::"+response.body().toString());
                    // On success the same pref keys the details load uses ("name", "emailId",
                    // "MobileNo") are overwritten with the values just sent, then SettingActivity
                    // is opened with task-clearing flags.
                    if(response.body().isBStatus()){
                        showToast(getString(R.string.update_successfully));
                        FeedSharedPref sharedPref=new FeedSharedPref(getApplicationContext());
                        sharedPref.saveValue("name",name);
                        sharedPref.saveValue("emailId",email);
                        sharedPref.saveValue("MobileNo",mobileNo);
                        Intent intent=new Intent(getApplicationContext(), SettingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else{
                        progressBar.setVisibility(View.GONE);
                        // When the server reports failure, its tMessage is shown as the toast.
                        showToast(response.body().getTMessage());
                    }

                }else{
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_something_went));
                }
            }
            @Override
            public void onFailure(Call<FeedEditProfile> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
  }

    /*************Edit profile Details WebService**************/


    public void EditprofileDetailswebservice() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> map = new HashMap<>();
        map.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());

        // When bStatus is true, getTData is read without a null check, and the server's values
        // overwrite both the fields and the stored prefs.
        mEditProfilePresenter.doEditProfileDetails(map, new APIResponse<EditProfileDetails>() {
            @Override
            public void onSuccess(Call<EditProfileDetails> call, Response<EditProfileDetails> response) {
                progressBar.setVisibility(View.GONE);
                if(response.body()!=null){
                    if(response.body().getBStatus()){
                        etName.setText(response.body().getTData().getFullName());
                        etMobile.setText(response.body().getTData().getContactNo());
                        etEmail.setText(response.body().getTData().getEmailId());
                        FeedSharedPref sharedPref=new FeedSharedPref(getApplicationContext());
                        sharedPref.saveValue("name",response.body().getTData().getFullName());
                        sharedPref.saveValue("emailId",response.body().getTData().getEmailId());
                        sharedPref.saveValue("MobileNo",response.body().getTData().getContactNo());
                        Log.d("TAG", "name::"+sharedPref.getValue("name",""));

                        // A true flag picks the green icon and false the red one; mobile is
                        // handled the same way below.
                        if (response.body().getTData().getVarifyStatusEmail()){
                            imageEmailVerify.setImageResource(R.drawable.ic_verified_green);
                        }else {
                            imageEmailVerify.setImageResource(R.drawable.ic_verified_red);
                        }
                        if (response.body().getTData().getVarifyStatusMobile()){
                            imageMobVerify.setImageResource(R.drawable.ic_verified_green);
                        }else {
                            imageMobVerify.setImageResource(R.drawable.ic_verified_red);
                        }

                    }
                    else{
                        progressBar.setVisibility(View.GONE);
                        showToast(response.body().getTMessage());
                    }
                }else{
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_something_went));
                }
            }
            @Override
            public void onFailure(Call<EditProfileDetails> call, Throwable t) {
                Log.d("TAG", "failure");
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    @Override
    public boolean validateInput() {
        // Name and email are trimmed, so a space that autocomplete adds passes the pattern check.
        // The mobile number is sent exactly as typed.
        name = etName.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        mobileNo = etMobile.getText().toString();
        Log.d("TAG", "edit mobile::"+mobileNo);
        return validation();
    }
    /**
     * Checks run in order (name empty, email empty, email pattern) and return at the first
     * failure, so only one field shows an error at a time; for example, name "Ann" with email
     * "ann@" passes the first two and fails the pattern step. The mobile number is not checked.
     */
    private boolean validation() {
        if(name!=null && !name.equals("")){
        }else{
            etName.setError(getString(R.string.user_name));
            etName.requestFocus();
            return false;
        }
        if(email!=null && !email.equals("")){
        }else{
            etEmail.setError(getString(R.string.enter_email));
            etEmail.requestFocus();
            return false;
        }
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            etEmail.setError(getString(R.string.email_validation));
            etEmail.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    @Override
    public void setPresenter(EditProfileContract.Presenter presenter) {
        mEditProfilePresenter = presenter;
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }
    @Override
    public boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo gives null when there is no active network, which the null test
        // turns into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * The entered text goes into enteredOtp, which the next save sends as "otp". Empty input sets
     * an error and keeps the sheet open.
     */
    private void initOtpSheet() {
        View view = getLayoutInflater().inflate(R.layout.popup_otp, null);
        OtpVerificationSheet = new BottomSheetDialog(this);
        OtpVerificationSheet.setContentView(view);
        TextView otpButton = view.findViewById(R.id.btn_otp);
        EditText etOtp = view.findViewById(R.id.et_otp);
        otpButton.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
             // enteredOtp is overwritten before the empty check, so blank input clears any earlier
             // code.
             enteredOtp = etOtp.getText().toString();
                Log.d("TAG", "OTP entered");
                if(etOtp.getText().toString().equals("")){
                    etOtp.setError(getString(R.string.enter_otp));
                    etOtp.requestFocus();
                }else{
                    // A non-empty code only shows this message and closes the sheet; the code
                    // itself goes to the server with the next save.
                    Toast.makeText(EditProfileActivity.this,"your new mobile number updated successfully",Toast.LENGTH_SHORT).show();;
                    OtpVerificationSheet.cancel();
                }
            }
        });
    }

    /**
     * Requests an OTP for mobileNo, which must already be set by validateInput. When offline, only
     * a no_internet toast is shown.
     */
    private void otpWebService() {
        if (isNetworkAvailable(this)) {
            displayProgressDialog(true);
            Map<String, String> map = new HashMap<>();

            FeedSharedPref pref = new FeedSharedPref(getApplicationContext());
            map.put("newContactNumber", mobileNo);
            // The new number is saved to "MobileNo" before the server answers, so the pref changes
            // even if the request fails.
            pref.saveValue("MobileNo",mobileNo);
            map.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
            Log.d("TAG", "newContactNumber::"+mobileNo);
            Log.d("TAG", "OTP userToken sent");
            mEditProfilePresenter.doOtpForPhoneUpdate(map, new APIResponse<OtpForPhoneUpdate>() {
                @Override
                public void onSuccess(Call<OtpForPhoneUpdate> call, Response<OtpForPhoneUpdate> response) {
                    displayProgressDialog(false);
                    if(response.body()!=null){
                        // Both outcomes show the server's tMessage; only a null body or a failed
                        // call falls back to the generic message.
                        if(response.body().isBStatus()){
                            Toast.makeText(EditProfileActivity.this, response.body().getTMessage(), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(EditProfileActivity.this, response.body().getTMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(EditProfileActivity.this, getString(R.string.toast_something_went), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<OtpForPhoneUpdate> call, Throwable t) {
                    displayProgressDialog(false);
                    Toast.makeText(EditProfileActivity.this, getString(R.string.toast_something_went), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a dialog whose OK button requests the OTP, shows the sheet and closes the dialog;
     * initOtpSheet must have built OtpVerificationSheet before OK is tapped.
     */
    private void openVerifyDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View textEntryView = inflater.inflate(R.layout.verifymobileno_popup, null);
        Button btnOk=textEntryView.findViewById(R.id.btnOk);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(textEntryView);
        dialog = builder.create();

        builder.setCancelable(true);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpWebService();
                OtpVerificationSheet.show();
                dialog.dismiss();
            }
        });
    }
}
