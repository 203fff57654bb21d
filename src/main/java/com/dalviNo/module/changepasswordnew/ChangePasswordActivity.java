/*
 * Lets the user change their account password. The three fields are checked in order, and the
 * entered old password is compared with the one kept in FeedSharedPref. Then a map holding the
 * user token and both passwords goes to ChangepwdPresenter.doChangepwd. validateInput fills the
 * sOldPassword, sNewPassword and sConfirmPassword fields, which onClickSave and its response
 * callback then read, so it must run before them. On a positive reply the stored password and user
 * token are replaced and the screen closes, while the eye icons switch each field between masked
 * and plain text.
 */
package com.dalviNo.module.changepasswordnew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.changepassword.ChangepwdContract;
import com.dalviNo.module.changepassword.ChangepwdPresenter;
import com.dalviNo.module.changepassword.model.ChangePassword;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;

import data.Injection;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity implements ChangepwdContract.View, View.OnClickListener {

    @BindView(R.id.etOldPw)
    EditText etOldPw;
    @BindView(R.id.etNewPw)
    EditText etNewPw;
    @BindView(R.id.etConfirmNewPw)
    EditText etConfirmNewPw;
    @BindView(R.id.btCancel)
    Button btCancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created only after a successful change, to rewrite the stored user token.
     */
    private DatabaseHandler mDatabaseHandler;

    /**
     * Built in initToolbar; onClickSave relies on it being set before any Save tap.
     */
    private ChangepwdContract.Presenter mChangepwdPresenter;
    private ImageView toolbarBackImage;
    private TextView toolbarTitle;
    /**
     * Written by validateInput from the text fields and read later by onClickSave and its response
     * callback.
     */
    private String sOldPassword;
    private String sNewPassword;
    private String sConfirmPassword;
    private LinearLayout progressBar;
    private ImageView ivOldPsw,ivNewPsw,ivConfirmPsw;
    /**
     * Visibility flags for the eye toggles; all start false, so each field begins masked and the
     * first tap on its icon reveals it.
     */
    private boolean isPasswordShowing, isNewPasswordShowing, isConfirmPasswordShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come before initToolbar, which reads the bound toolbar field.
        ButterKnife.bind(this);
        hideKeyboard(this);
        initToolbar();
    }

    /*
     * initialize toolbar.
     * */
    private void initToolbar() {
        progressBar = findViewById(R.id.progressBar);
        // The presenter gets a repository from Injection and this activity as its view.
        mChangepwdPresenter = new ChangepwdPresenter(Injection.provideDERepository(getApplicationContext()), this);

        toolbarTitle = toolbar.findViewById(R.id.tv_home);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.change_password));

        toolbarBackImage = toolbar.findViewById(R.id.img_back);

        ivOldPsw=findViewById(R.id.ivOldPsw);
        ivNewPsw=findViewById(R.id.ivNewPsw);
        ivConfirmPsw=findViewById(R.id.ivConfirmPsw);

        ivOldPsw.setOnClickListener(this);
        ivNewPsw.setOnClickListener(this);
        ivConfirmPsw.setOnClickListener(this);

        toolbarBackImage.setVisibility(View.VISIBLE);
        toolbarBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
            }
        });
    }

    @OnClick(R.id.btCancel)
    public void onClickCancel() {
        hideKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.btSave)
    public void onClickSave() {
        // When offline the input is not validated at all; only the no-internet toast appears.
        if (isNetworkAvailable(getApplicationContext())) {

            if (validateInput()) {
                hideKeyboard(this);

                //the entered old password must match the locally stored one
                String sCurrentPassword = new FeedSharedPref(this)
                        .getValue("password", "");
                // Example: stored "Abc1!xyz" and entered "Abc1!xyy" put the error on the old
                // field, and no request is sent.
                if (sCurrentPassword.equals(sOldPassword)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Made clickable so the overlay consumes taps that land on it while the
                    // request runs.
                    progressBar.setClickable(true);

                    Map<String, String> changePasswordMap = new HashMap<>();
                    changePasswordMap.put("userToken", new FeedSharedPref(getApplicationContext())
                            .getValue("userToken", "").trim());
                    // The pattern check in validateInput rules out whitespace anywhere, so trim
                    // leaves the old and new passwords exactly as validated.
                    changePasswordMap.put("oldPassword", sOldPassword.trim());
                    changePasswordMap.put("newPassword", sNewPassword.trim());

                    // The callback runs after the request completes and reads the current
                    // sNewPassword field, not a copy taken when the request was sent.
                    mChangepwdPresenter.doChangepwd(changePasswordMap, new APIResponse<ChangePassword>() {
                        @Override
                        public void onSuccess(Call<ChangePassword> call,
                                              Response<ChangePassword> response) {
                            progressBar.setVisibility(View.GONE);

                            if (response.body() != null) {
                                // A body whose status is false is reported to the user as a wrong
                                // old password.
                                if (response.body().getBStatus()) {
                                    showToast(getString(R.string.change_password_successfully));

                                    String sMobileNo = new FeedSharedPref(ChangePasswordActivity.this)
                                            .getValue("MobileNo", "").trim();
                                    // The old token is read before createAndsaveUserToken runs,
                                    // and both tokens then go to DatabaseHandler.editUserToken.
                                    String sOldUserToken = new FeedSharedPref(ChangePasswordActivity.this)
                                            .getValue("userToken", "").trim();
                                    String sNewUserToken = AppConstant.createAndsaveUserToken(
                                            ChangePasswordActivity.this, sMobileNo, sNewPassword.trim());

                                    mDatabaseHandler = new DatabaseHandler(ChangePasswordActivity.this);
                                    mDatabaseHandler.editUserToken(sNewUserToken, sOldUserToken);
                                    // Updating the stored password makes later old-password and
                                    // same-as-current checks compare against the new value.
                                    new FeedSharedPref(ChangePasswordActivity.this).saveValue("password", sNewPassword.trim());

                                    // The screen closes only on success; every other outcome keeps
                                    // the form open for another try.
                                    finish();
                                } else {
                                    showToast(getString(R.string.old_password_wrong));
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                                showToast(getString(R.string.toast_something_went));
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangePassword> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            showToast(getString(R.string.toast_server_error));
                        }
                    });
                } else {
                    etOldPw.setError(getString(R.string.old_pass_not_match));
                    etOldPw.requestFocus();
                }
            }
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    @Override
    public boolean validateInput() {
        sOldPassword = etOldPw.getText().toString();
        sNewPassword = etNewPw.getText().toString();
        sConfirmPassword = etConfirmNewPw.getText().toString();

        // Checks run field by field in screen order and stop at the first failure, which sets an
        // error on that field, focuses it and returns false.
        if (sOldPassword != null && !sOldPassword.equals("")) {
            if (!isValidPassword(sOldPassword)) {
                etOldPw.setError(getString(R.string.password_validation));
                etOldPw.requestFocus();
                return false;
            }
            if (sNewPassword != null && !sNewPassword.equals("")) {
                // Length is tested before the pattern, so a short new password gets the
                // 8-character message even if it also fails the pattern.
                if (sNewPassword.length() < 8) {
                    etNewPw.setError(getString(R.string.enter_8char_pass));
                    etNewPw.requestFocus();
                    return false;
                } else if (!isValidPassword(sNewPassword)) {
                    etNewPw.setError(getString(R.string.password_validation));
                    etNewPw.requestFocus();
                    return false;
                }
                if (sConfirmPassword != null && !sConfirmPassword.equals("")) {

                    if (!sConfirmPassword.equals(sNewPassword)) {
                        etConfirmNewPw.setError(getString(R.string.password_not_match));
                        etConfirmNewPw.requestFocus();
                        return false;
                    } else {
                        //the new password must differ from the locally stored one
                        String sCurrentPassword = new FeedSharedPref(this)
                                .getValue("password", "");
                        // Example: stored "Abc1!xyz" and new "Abc1!xyz" fail here even though the
                        // confirmation matches.
                        if (sCurrentPassword.equals(sNewPassword)) {
                            etNewPw.setError(getString(R.string.enter_valid_new_password));
                            etNewPw.requestFocus();
                            return false;
                        }
                    }
                } else {
                    etConfirmNewPw.setError(getString(R.string.enter_confirm_password));
                    etConfirmNewPw.requestFocus();
                    return false;
                }
            } else {
                etNewPw.setError(getString(R.string.enter_new_password));
                etNewPw.requestFocus();
                return false;
            }
        } else {
            etOldPw.setError(getString(R.string.enter_old_password));
            etOldPw.requestFocus();
            return false;
        }
        // Reached only when every check above has passed.
        return true;
    }

    /**
     * Validating Password
     */
    public boolean isValidPassword(String password) {

        // Requires at least one digit, one lowercase letter, one uppercase letter and one of the
        // listed symbols, no whitespace anywhere, and a length of 4 or more. Example: "Ab1!"
        // matches, while "ab1!" fails for lack of an uppercase letter.
        String PASSWORD_PATTERN =
                "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!#$%&'()*+,-./:;<=>?@^_`{|}~])(?=\\S+$).{4,}$";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return pattern.matcher(password).matches();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
    }

    @Override
    protected boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists and reports itself connected;
        // getActiveNetworkInfo gives null when there is no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    @Override
    public void setPresenter(ChangepwdContract.Presenter presenter) {

    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each eye icon flips its own flag, swaps its drawable, and switches its field between
        // masked and plain display.
        if (v.getId()==R.id.ivOldPsw)
        {
            if (isPasswordShowing) {
                Log.d("TAG", "iffff::::");
                ivOldPsw.setImageDrawable(v.getResources().getDrawable(
                        R.drawable.eye_hide));
                isPasswordShowing = false;
                // PasswordTransformationMethod masks the typed characters.
                etOldPw.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else {
                Log.d("TAG", "else::::");
                ivOldPsw.setImageDrawable(v.getResources().getDrawable(
                        R.drawable.eye_show));
                isPasswordShowing = true;
                // HideReturnsTransformationMethod shows the text as typed.
                etOldPw
                        .setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
            }

        }else  if (v.getId()==R.id.ivNewPsw)
        {
            if (isNewPasswordShowing) {
                Log.d("TAG", "iffff::::");
                ivNewPsw.setImageDrawable(v.getResources().getDrawable(
                        R.drawable.eye_hide));
                isNewPasswordShowing = false;
                etNewPw.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else {
                Log.d("TAG", "else::::");
                ivNewPsw.setImageDrawable(v.getResources().getDrawable(
                        R.drawable.eye_show));
                isNewPasswordShowing = true;
                etNewPw
                        .setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
            }

        }else  if (v.getId()==R.id.ivConfirmPsw)
        {
            if (isConfirmPasswordShowing) {
                Log.d("TAG", "iffff::::");
                ivConfirmPsw.setImageDrawable(v.getResources().getDrawable(
                        R.drawable.eye_hide));
                isConfirmPasswordShowing = false;
                etConfirmNewPw.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else {
                Log.d("TAG", "else::::");
                ivConfirmPsw.setImageDrawable(v.getResources().getDrawable(
                        R.drawable.eye_show));
                isConfirmPasswordShowing = true;
                etConfirmNewPw
                        .setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
            }

        }
    }
}
