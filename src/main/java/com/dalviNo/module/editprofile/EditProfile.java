/*
 * A fragment that lets the user change their name and email, prefilled from FeedSharedPref, while
 * the mobile number is shown read-only. Submit first checks the network, then validates the form
 * into the name and email fields, then sends a request map through the presenter with an
 * APIResponse callback. On a true status the callback writes the new values back to shared
 * preferences and starts SettingActivity; other outcomes hide the overlay and show a toast. The
 * presenter is built in init and registers itself back through setPresenter.
 */
package com.dalviNo.module.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseFragment;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.setting.SettingActivity;
import com.dalviNo.util.FeedSharedPref;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class EditProfile extends BaseFragment implements View.OnClickListener, EditProfileContract.View {

    /**
     * Passed to trackerOnResume each time the fragment resumes.
     */
    public static String SCREEN_NAME = "Edit Profile Screen";

    private View editprofileView;
    private EditText et_user_name, et_emailID;
    private TextView tv_number;
    private Button btn_cancel, btn_submit;
    private LinearLayout progressBar;
    /**
     * name and email are filled by validateInput just before a request is built. city is read once
     * in init and saved back unchanged after a successful update.
     */
    private String name, email,city;
    private EditProfileContract.Presenter mEditProfilePresenter;
    private ArrayList<String> cityNames = new ArrayList<>();
    private Toolbar toolbar;
    private TextView tv_home;
    private ImageView img_back;
    private boolean isDropDownTouched = false;


    public EditProfile() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init looks up every view inside this inflated layout, so it must run after the inflate.
        editprofileView = inflater.inflate(R.layout.edit_profile, container, false);
        init();
        return editprofileView;
    }

    private void init() {
        // The presenter constructor calls setPresenter(this) on this fragment, so the field is set
        // during construction and then again by this assignment, both times to the same object.
        mEditProfilePresenter = new EditProfilePresenter(Injection.provideDERepository(getContext()), this);
        toolbar = editprofileView.findViewById(R.id.toolbar);
        tv_home = editprofileView.findViewById(R.id.tv_home);
        tv_home.setText("Edit Profile");
        img_back = editprofileView.findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_back.setVisibility(View.VISIBLE);
        et_user_name = editprofileView.findViewById(R.id.et_user_name);
        et_user_name.setSingleLine(true);
        // Each field starts from its stored value and shows empty text when the key is missing.
        et_user_name.setText(new FeedSharedPref(getContext()).getValue("name", ""));
        tv_number = editprofileView.findViewById(R.id.tv_number);
        // The listener exists only so that a tap can explain that the number cannot be edited.
        tv_number.setOnClickListener(this);
        tv_number.setText(new FeedSharedPref(getContext()).getValue("MobileNo", ""));
        et_emailID = editprofileView.findViewById(R.id.et_emailID);
        et_emailID.setText(new FeedSharedPref(getContext()).getValue("emailId", ""));
        // This form has no city field, so a save writes back the stored city (none stays none).
        city = new FeedSharedPref(getContext()).getValue("city", null);
        btn_cancel = editprofileView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_submit = editprofileView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        progressBar = editprofileView.findViewById(R.id.progressBar);
    }


    @Override
    public void onResume() {
        super.onResume();
        trackerOnResume(SCREEN_NAME);
    }


    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click before the view id is checked against each button
        // in turn.
        hideSoftKeyboard(et_emailID);
        if (view.getId() == R.id.img_back) {
            getActivity().onBackPressed();
        }
        if (view.getId() == R.id.tv_number) {
            displayToast(getString(R.string.contact_number_not_editable));
        }
        if (view.getId() == R.id.btn_cancel) {
            getActivity().onBackPressed();
        }
        if (view.getId() == R.id.btn_submit) {
            // The network check comes before validation, so an offline user sees the no-internet
            // toast even when the form is invalid.
            if (isNetworkAvailable(getContext())) {
                // validateInput copies the trimmed text into name and email, and the map below
                // reads those fields.
                if (validateInput()) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Making the overlay clickable lets it absorb taps on the form while the
                    // request is running.
                    progressBar.setClickable(true);

                    Map<String, String> map = new HashMap<>();
                    map.put("fullName", name);
                    map.put("emailId", email);
                    // The stored token is trimmed; when none is stored, an empty string is sent.
                    map.put("userToken", new FeedSharedPref(getContext()).getValue("userToken", "").trim());

                    mEditProfilePresenter.doEditProfile(map, new APIResponse<com.dalviNo.module.editprofile.model.EditProfile>() {
                        @Override
                        public void onSuccess(Call<com.dalviNo.module.editprofile.model.EditProfile> call,
                                              Response<com.dalviNo.module.editprofile.model.EditProfile> response) {
                            // The user may have left the screen while the request was running.
                            if (!isAdded()) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                // getStatus is compared with equals(true), so only a true value
                                // counts as success and false leads to the server message.
                                if (response.body().getStatus().equals(true)) {
                                    showToast(getString(R.string.update_successfully));

                                    FeedSharedPref feedSharedPref = new FeedSharedPref(getContext());
                                    feedSharedPref.saveValue("name", name);
                                    feedSharedPref.saveValue("emailId", email);
                                    // The local copies change only after the server confirms the
                                    // update.
                                    feedSharedPref.saveValue("city", city);

                                    Intent intent = new Intent(getContext(), SettingActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } else {
                                    // The server rejected the update, so its own message is shown.
                                    progressBar.setVisibility(View.GONE);
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                // A null body, for example from a non-2xx HTTP response in
                                // Retrofit, gets the generic error toast.
                                progressBar.setVisibility(View.GONE);
                                showToast(getString(R.string.toast_something_went));
                            }
                        }

                        @Override
                        public void onFailure(Call<com.dalviNo.module.editprofile.model.EditProfile> call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            showToast(getString(R.string.toast_something_went));

                        }
                    });
                }
            } else {
                // Offline, the form is neither validated nor sent.
                showToast(getString(R.string.no_internet));

            }
        }
    }


    @Override
    public boolean validateInput() {
        // Trimming makes a whitespace-only entry count as empty. For example, "  " becomes "" and
        // fails the first check in validation.
        name = et_user_name.getText().toString().trim();
        email = et_emailID.getText().toString().trim();
        return validation();
    }

    private boolean validation() {

        if (name == null || name.equals("")) {
            et_user_name.setError(getString(R.string.user_name));
            et_user_name.requestFocus();
            return false;
        }
        if (email == null || email.equals("")) {
            et_emailID.setError(getString(R.string.enter_email));
            et_emailID.requestFocus();
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            et_emailID.setError(getString(R.string.email_validation));
            et_emailID.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(EditProfileContract.Presenter presenter) {
        // Called from the EditProfilePresenter constructor.
        mEditProfilePresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Uses the base class progress dialog, not the progressBar overlay that onClick shows
        // during submit.
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        // The contract's no-argument form checks with this fragment's context.
        return isNetworkAvailable(getContext());
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }
}
