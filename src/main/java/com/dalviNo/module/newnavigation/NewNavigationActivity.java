/*
 * Main screen with a side drawer. onCreate adds NavigationFrag to the drawer container, sets up
 * the toolbar and drawer toggle, and then loads HomeFragment into the main container. When the
 * launching intent carries act=requestForStartTrip, it also shows a bottom sheet that cannot be
 * cancelled and asks whether to start the trip described by the intent extras. Either answer is
 * posted through NavigationPresenter. The isHomeLoaded flag ties Back handling to the notification
 * screen: Back closes the drawer first, then reloads home, and only finishes once home is showing.
 */
package com.dalviNo.module.newnavigation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.homescreen.HomeFragment;
import com.dalviNo.module.newnavigation.model.starttrip.GetStartTrip;
import com.dalviNo.module.notificationlist.NotificationList;
import com.dalviNo.module.prebooking.activity.ConfirmPreBookingActivity;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NewNavigationActivity extends BaseActivity implements NavigationFrag.NavigationListner, NavigationContract.View {

    private DrawerLayout drawer;
    private ImageView img_nav, ivNotification,iv_nav_beep_logo_imgbtn;
    private TextView tvTitle;
    private FragmentManager fragmentManager;
    private FrameLayout navigationFragment, mainContainer;
    /**
     * Static, so other classes can reach the toolbar; each setUpToolbar call overwrites it with
     * the newest activity's toolbar.
     */
    public static Toolbar mToolbar;
    private String sCallFrom;
    private BottomSheetDialog OtpVerificationSheet,startTripDialog;
    private NavigationContract.Presenter mNavigationContractPresenter;
    private NavigationPresenter navigationPresenter;
    /**
     * True after initFirstLoad and false after opening notifications; onBackPressed reads it to
     * choose between finishing and reloading home.
     */
    private boolean isHomeLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_navigation);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("callFrom") != null) {
                sCallFrom = intent.getStringExtra("callFrom");
            }
        }
        // Order matters. The container views must be found before fragments are added to them.
        // setUpToolbar must run before initDrawer, because the toggle needs mToolbar and
        // getSupportActionBar is non-null only after setSupportActionBar. initFirstLoad uses
        // tvTitle and mainContainer.
        initElements();
        initNavigationDrawerComponent();
        setUpToolbar();

        initDrawer();
        initFirstLoad();
    }

    private void initElements() {
        // The presenter's constructor calls setPresenter(this), so mNavigationContractPresenter
        // also ends up pointing to this same object.
        navigationPresenter = new NavigationPresenter(Injection.provideDERepository(this), this);
        navigationFragment = findViewById(R.id.navigationFragment);
        mainContainer = findViewById(R.id.mainContainer);
        tvTitle = findViewById(R.id.tvTitle);
        img_nav = findViewById(R.id.img_nav);
        ivNotification = findViewById(R.id.ivNotification);
        drawer = findViewById(R.id.drawer_layout);
    }

    private void initNavigationDrawerComponent() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Registering this activity as listener routes drawer item clicks to
        // onNavigationItemClick.
        NavigationFrag nf = new NavigationFrag().setListner(this);

        fragmentTransaction.add(navigationFragment.getId(), nf);
        fragmentTransaction.commit();
    }

    private void replaceFragment(Fragment f, String tag) {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(mainContainer.getId(), f);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Adds no back-stack entry, so repeated home reloads from initFirstLoad do not pile up
     * entries; Back is handled by onBackPressed instead.
     */
    private void replaceFragment(Fragment f) {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(mainContainer.getId(), f);
        fragmentTransaction.commit();
    }

    private void setUpToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.navi_icon);
        setSupportActionBar(mToolbar);
        tvTitle.setText(getString(R.string.home));
        // Clearing the flag makes the first Back after returning from notifications reload home
        // instead of finishing.
        ivNotification.setOnClickListener(v -> {
            isHomeLoaded = false;
            callIntent(NotificationList.class);
        });

    }

    /**
     * The toggle links the drawer to the toolbar's navigation button; syncState matches the icon
     * to whether the drawer is currently open.
     */
    private void initDrawer() {
        ActionBarDrawerToggle mToggle = new ActionBarDrawerToggle(NewNavigationActivity.this, drawer, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(mToggle);
        mToggle.syncState();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.navi_icon);
    }

    @Override
    public void onNavigationItemClick(int position) {
        // The position is not read; every menu item opens ConfirmPreBookingActivity.
        startActivity(new Intent(NewNavigationActivity.this, ConfirmPreBookingActivity.class));
    }

    @Override
    public void setPresenter(NavigationContract.Presenter presenter) {
        mNavigationContractPresenter = $Gson$Preconditions.checkNotNull(presenter);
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
    public void showToast(String toastDescription) {
        displayToast(toastDescription);
    }

    @Override
    public void onBackPressed() {
        // Three cases: an open drawer is closed, a showing home finishes the activity, and any
        // other screen reloads home with a slide animation.
        if (drawer.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else if (!drawer.isDrawerOpen(Gravity.START)) {
            if (isHomeLoaded)
                finish();
            else {
                initFirstLoad();
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
            }
        }
    }

    /**
     * Returns quietly when the drawer is missing or already closed.
     */
    private void closeDrawer() {
        DrawerLayout drawer = this.drawer;
        if (drawer == null)
            return;
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Marks home as shown so the next Back finishes. The "act" extra is dropped once the
     * start-trip dialog shows, so reloading home through Back or recreating the activity does not
     * ask again for the same trip.
     */
    private void initFirstLoad() {
        isHomeLoaded = true;
        // The local value keeps the extra, so HomeFragment still receives it on this load even
        // though the extra is removed just after; later loads pass null.
        String callFrom = getIntent().getStringExtra("act");
        if (callFrom != null && callFrom.equals("requestForStartTrip")) {
            showRequestStartTripDialog(LayoutInflater.from(NewNavigationActivity.this));
            getIntent().removeExtra("act");
        }
        replaceFragment(new HomeFragment(callFrom));
        tvTitle.setText(getString(R.string.home));
    }

    /**
     * Reads the trip details from the launching intent. msgotp is only logged, masked as "***"
     * when present.
     */
    private void showRequestStartTripDialog(LayoutInflater inflater) {
        String tripID = getIntent().getStringExtra("tripId");
        String tenantID = getIntent().getStringExtra("tenantID");
        String msgotp = getIntent().getStringExtra("msgotp");
        String startKM = getIntent().getStringExtra("startKm");
        String tripType = getIntent().getStringExtra("tripType");

        System.out.println("<<<<< NavigationActivity >>>>");
        System.out.println("tenantID >>>>" + tenantID);
        System.out.println("TripID >>>" + tripID);
        System.out.println("startKm >>>" + startKM);
        System.out.println("msgotp >>>" + (msgotp != null ? "***" : null));
        System.out.println("tripType >>>" + tripType);

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_confirm_starttrip, null);
        startTripDialog = new BottomSheetDialog(this);
        // Not cancelable, so the sheet closes only through Cancel, which sends "false", or Allow,
        // which sends "true".
        startTripDialog.setCancelable(false);
        startTripDialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("Would you like to start trip " + tripID + " ?");

        TextView tvTitleSK = view.findViewById(R.id.tvTitleSK);
        tvTitleSK.setText("Start KM : " + startKM);

        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnAlow = view.findViewById(R.id.btnAlow);
        btnAlow.setEnabled(true);

        btnCancel.setOnClickListener(v -> {
            startTripDialog.dismiss();
            getStartTripServiceCall("false");
        });

        btnAlow.setOnClickListener(v -> {
            startTripDialog.dismiss();
            getStartTripServiceCall("true");
        });

        startTripDialog.show();
    }

    /**
     * Re-reads the extras from the intent because only "act" is removed from it. startKm and
     * tripType may be null and still go into the map, which HashMap allows.
     */
    private void getStartTripServiceCall(String status) {

        String tripID = getIntent().getStringExtra("tripId");
        String tenantID = getIntent().getStringExtra("tenantID");
        String startKm = getIntent().getStringExtra("startKm");
        String tripType = getIntent().getStringExtra("tripType");


        // The request needs network plus both tripId and tenantID. Without network the no_internet
        // toast is shown, and without either id the something-went-wrong toast.
        if (isNetworkAvailable(this) && tripID != null && tenantID != null) {
            displayProgressDialog(true);
            Map<String, String> map = new HashMap<>();
            map.put("status", status);
            map.put("tripId", tripID);
            map.put("tenantID", tenantID);
            map.put("startKm", startKm);
            map.put("tripType", tripType);
            map.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
            Log.e("", "" + map.keySet());

            navigationPresenter.getStartTrip(map, new APIResponse<GetStartTrip>() {
                @Override
                public void onSuccess(Call<GetStartTrip> call, Response<GetStartTrip> response) {
                    // The progress dialog is hidden in both callbacks, so it never stays up once a
                    // reply or failure arrives.
                    displayProgressDialog(false);
                    // A null body, as from an error response, shows the server-error toast instead
                    // of the server's message.
                    if (response.body() != null) {
                        response.body().getBStatus().equals(true);
                        displayToast(response.body().getTMessage());
                    } else {
                        displayToast(getString(R.string.toast_server_error));
                    }
                }

                @Override
                public void onFailure(Call<GetStartTrip> call, Throwable t) {
                    displayProgressDialog(false);
                    Toast.makeText(NewNavigationActivity.this, getString(R.string.toast_something_went), Toast.LENGTH_SHORT).show();

                }
            });


        } else {
            // Example: with network, tripId "T1" and no tenantID, the network check passes but the
            // id check fails, so the something-went-wrong toast is shown.
            Toast.makeText(NewNavigationActivity.this, getString(isNetworkAvailable(this)
                    ? R.string.toast_something_went : R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void initOtpSheet() {
        View view = getLayoutInflater().inflate(R.layout.popup_otp, null);
        OtpVerificationSheet = new BottomSheetDialog(this);
        OtpVerificationSheet.setContentView(view);
        TextView btnSubmit = view.findViewById(R.id.btn_otp);

    }

}
