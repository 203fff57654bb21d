/*
 * Lets a signed-in user change their password. The three fields are checked locally, then the old
 * and new passwords are sent with the stored user token through ChangepwdPresenter to the
 * repository. One onClick handles every registered view by id: the save button, three eye icons
 * that switch a field between masked and visible text, and the back icon. On a true status the
 * stored preferences are cleared and the login screen starts in a fresh task, which signs the user
 * out; a false status is shown as a wrong old password. The progress layout is shown while the
 * request runs and hidden on every outcome that reaches a still-attached fragment.
 */
package com.dalviNo.module.changepassword;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseFragment;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.util.FeedSharedPref;

import data.Injection;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePassword extends BaseFragment implements View.OnClickListener, ChangepwdContract.View {

    public static String SCREEN_NAME = "Change Password Screen";
    private View changepwdView;
    private Toolbar toolbar;
    private ImageView img_back, img_password, img_password_show, img_password_hide;
    private TextView tv_home;
    private Button btn_save;
    private EditText et_old_password, et_new_password, et_confirm_password;
    /**
     * Filled by validateInput and read by the save handler, so validation must run before the
     * request map is built.
     */
    private String str_old_password, str_new_password, str_confirm_password;
    /**
     * Overlay shown while the request runs; it is made clickable so taps that land on it are
     * consumed.
     */
    private LinearLayout progressBar;
    private ChangepwdContract.Presenter mChangepwdPresenter;
    int backTemp = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        changepwdView = inflater.inflate(R.layout.change_password, container, false);
        init();
        return changepwdView;
    }

    private void init() {
        // The presenter constructor calls setPresenter with itself, so the field already holds it
        // before this assignment stores the same instance again.
        mChangepwdPresenter = new ChangepwdPresenter(Injection.provideDERepository(getContext()), this);
        img_password = changepwdView.findViewById(R.id.img_password);
        img_password.setOnClickListener(this);
        img_password_show = changepwdView.findViewById(R.id.img_password_show);
        img_password_show.setOnClickListener(this);
        img_password_hide = changepwdView.findViewById(R.id.img_password_hide);
        img_password_hide.setOnClickListener(this);
        et_old_password = changepwdView.findViewById(R.id.et_old_password);
        et_new_password = changepwdView.findViewById(R.id.et_new_password);
        et_confirm_password = changepwdView.findViewById(R.id.et_confirm_password);
        toolbar = changepwdView.findViewById(R.id.toolbar);
        img_back = changepwdView.findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_back.setVisibility(View.VISIBLE);
        tv_home = changepwdView.findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.change_password));
        btn_save = changepwdView.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        progressBar = changepwdView.findViewById(R.id.progressBar);
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard on any click, the eye icons included, before the id checks below.
        hideSoftKeyboard(et_confirm_password);
        // These are separate ifs, but a view has one id, so at most one branch runs per click.
        if (view.getId() == R.id.btn_save) {
            // Network is checked before validation, so an offline user gets the no-internet toast
            // even with empty fields.
            if (isNetworkAvailable(getContext())) {
                if (validateInput()) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setClickable(true);
                    Map<String, String> param = new HashMap<>();
                    // The token comes from stored preferences. The passwords are trimmed here
                    // although validation checked the raw text; isValidPassword forbids whitespace
                    // in the new password, so trimming can only change the old one.
                    param.put("userToken", new FeedSharedPref(getContext()).getValue("userToken", "").trim());
                    param.put("oldPassword", str_old_password.trim());
                    param.put("newPassword", str_new_password.trim());
                    mChangepwdPresenter.doChangepwd(param, new APIResponse<com.dalviNo.module.changepassword.model.ChangePassword>() {
                        @Override
                        public void onSuccess(Call<com.dalviNo.module.changepassword.model.ChangePassword> call, Response<com.dalviNo.module.changepassword.model.ChangePassword> response) {
                            // The user may have left the screen while the request was running.
                            if (!isAdded()) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                com.dalviNo.module.changepassword.model.ChangePassword changePasswordResponse = response.body();
                                // getBStatus decides the outcome: true means the change went
                                // through, false is reported as a wrong old password.
                                if (changePasswordResponse.getBStatus()) {
                                    showToast(getString(R.string.change_password_successfully));
                                    Intent i = new Intent(getContext(), LoginActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    // Preferences are cleared before the login screen starts.
                                    // CLEAR_TASK with NEW_TASK empties the task so back cannot
                                    // return here, and finish closes the current activity
                                    // directly.
                                    new FeedSharedPref(getContext()).clear();
                                    startActivity(i);
                                    getActivity().finish();
                                } else {
                                    showToast(getString(R.string.old_password_wrong));
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                                showToast(getString(R.string.toast_something_went));
                            }
                        }

                        @Override
                        public void onFailure(Call<com.dalviNo.module.changepassword.model.ChangePassword> call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            showToast(getString(R.string.toast_server_error));
                        }
                    });
                }
            } else {
                showToast(getString(R.string.no_internet));
            }
        }
        if (view.getId() == R.id.img_password) {
            // The compared type is the one the else branch sets. A match means the text is
            // showing, so it is masked again. Any other type makes it visible.
            if (et_old_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                et_old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Keeps the cursor at the end of the text. DEFAULT keeps one font in both modes,
                // since the password variation would otherwise switch the field to monospace.
                et_old_password.setSelection(et_old_password.length());
                et_old_password.setTypeface(Typeface.DEFAULT);
                img_password.setImageResource(R.drawable.eye_hide);
            } else {
                et_old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_old_password.setSelection(et_old_password.length());
                et_old_password.setTypeface(Typeface.DEFAULT);
                img_password.setImageResource(R.drawable.eye_show);
            }
        }
        if (view.getId() == R.id.img_password_show) {
            // Same masked/visible toggle as the old-password field, applied to the new password.
            if (et_new_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                et_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_new_password.setSelection(et_new_password.length());
                et_new_password.setTypeface(Typeface.DEFAULT);
                img_password_show.setImageResource(R.drawable.eye_hide);
            } else {
                et_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_new_password.setSelection(et_new_password.length());
                et_new_password.setTypeface(Typeface.DEFAULT);
                img_password_show.setImageResource(R.drawable.eye_show);
            }
        }

        if (view.getId() == R.id.img_password_hide) {
            // Same toggle again, for the confirm field.
            if (et_confirm_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_confirm_password.setSelection(et_confirm_password.length());
                et_confirm_password.setTypeface(Typeface.DEFAULT);
                img_password_hide.setImageResource(R.drawable.eye_hide);
            } else {
                et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_confirm_password.setSelection(et_confirm_password.length());
                et_confirm_password.setTypeface(Typeface.DEFAULT);
                img_password_hide.setImageResource(R.drawable.eye_show);
            }
        }

        if (view.getId() == R.id.img_back) {
            // The back icon hands off to the activity's own back handling.
            getActivity().onBackPressed();
        }
    }

    /**
     * Checks stop at the first failure, which gets an error message and focus, so the user fixes
     * one field at a time. The order is: old not empty, new not empty, new at least 8 characters,
     * new passes isValidPassword, confirm not empty, confirm equals new, and new differs from the
     * stored password. Example: new "Abcdef1!" with confirm "Abcdef1?" passes the first five
     * checks and stops at the mismatch.
     */
    public boolean validateInput() {
        str_old_password = et_old_password.getText().toString();
        str_new_password = et_new_password.getText().toString();
        str_confirm_password = et_confirm_password.getText().toString();
        if (str_old_password == null || str_old_password.equals("")) {
            et_old_password.setError(getString(R.string.enter_old_password));
            et_old_password.requestFocus();
            return false;
        }
        if (str_new_password == null || str_new_password.equals("")) {
            et_new_password.setError(getString(R.string.enter_new_password));
            et_new_password.requestFocus();
            return false;
        }
        if (str_new_password.length() < 8) {
            et_new_password.setError(getString(R.string.enter_8char_pass));
            et_new_password.requestFocus();
            return false;
        }
        if (!isValidPassword(str_new_password)) {
            et_new_password.setError(getString(R.string.password_validation));
            et_new_password.requestFocus();
            return false;
        }

        if (str_confirm_password == null || str_confirm_password.equals("")) {
            et_confirm_password.setError(getString(R.string.enter_confirm_password));
            et_confirm_password.requestFocus();
            return false;
        }

        if (!str_confirm_password.equals(str_new_password)) {
            et_confirm_password.setError(getString(R.string.password_not_match));
            et_confirm_password.requestFocus();
            return false;
        }
        // Compares with the password kept in preferences; reusing it is refused with the
        // enter-new-password message.
        if (new FeedSharedPref(getContext()).getValue("password", "").equals(str_new_password)) {
            et_new_password.setError(getString(R.string.enter_new_password));
            et_new_password.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Requires at least one digit, one lowercase letter, one uppercase letter, one character from
     * the listed punctuation set, and no whitespace anywhere. Inside validateInput the
     * eight-character check runs first, so the pattern's own four-character minimum is already
     * met. Example: "Abcdef1!" matches, "abcdef1!" fails for lack of an uppercase letter, and "Abc
     * def1!" fails on the space. The pattern is compiled again on every call.
     */
    public boolean isValidPassword(String password) {
        Pattern pattern;
        Matcher matcher;
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!#$%&'()*+,-./:;<=>?@^_`{|}~])(?=\\S+$).{4,}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports SCREEN_NAME to the base class tracker each time the fragment resumes.
        trackerOnResume(SCREEN_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (backTemp == 1) {
        }
    }

    @Override
    public void setPresenter(ChangepwdContract.Presenter presenter) {
        mChangepwdPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // This indicator goes through the base class dialog, apart from the progressBar layout
        // that the save flow toggles directly.
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Contract form of the network check, delegating to the base class overload with this
        // fragment's context.
        return isNetworkAvailable(getContext());
    }

    @Override
    public void showToast(String msg) {
        displayToast(msg);
    }
}
