/*
 * Launch screen that prepares a stored search row, plays the splash image, then asks the backend
 * whether this app version must be updated. onCreate reads the installed versionCode, opens the
 * database, writes the search row and calls init, which builds SplashPresenter (registering itself
 * back through setPresenter) and starts checkForceUpgradation. The reply either opens
 * NewNavigationActivity after a fixed delay or shows an update dialog; with no network, or when
 * the version could not be read, the screen stays open.
 */
package com.dalviNo.module.splashscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.splashscreen.model.Splash;
import com.dalviNo.payment.citrus.BaseApplication;
import com.dalviNo.util.CustomDialog;
import com.dalviNo.util.Logs;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SplashScreen extends BaseActivity
        implements SplashContract.View{

    private static final String SCREEN_NAME = SplashScreen.class.getSimpleName();
    private Tracker mTracker;//for google analytics

    private DB appDatabase;

    /**
     * Assigned twice in init: first through setPresenter from the SplashPresenter constructor,
     * then by init's own assignment, both with the same object.
     */
    private SplashPresenter mSplashPresenter;

    /**
     * Stays 0 if the package lookup fails, and 0 makes checkForceUpgradation skip the request.
     */
    private int versionCode;
    private LinearLayout progressBar;

    String []stringArray={};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        try {
            // Installed version as an integer; for example 42 is later sent as the string "42".
            versionCode = getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
        }catch (Exception e){
            e.printStackTrace();
            Log.d("BaseFragment", "onCreate: "+e.getMessage());
        }

        //for google analytics
        mTracker = ((BaseApplication) getApplication()).getDefaultTracker();
        // init database connection
        appDatabase = DB.getDatabase(this);
        getSearchCarInfo();
        ImageView ivSgif = findViewById(R.id.iv_sgif);
        // Glide loads the drawable into the image view and ties the load to this activity's
        // lifecycle.
        Glide.with(this).load(R.drawable.splashscreen).into(ivSgif);

        // Must follow setContentView, since init looks up progressBar by id.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackerOnResume(SCREEN_NAME);
    }

    public void init(){
        mSplashPresenter = new SplashPresenter(Injection.provideDERepository(getApplicationContext()), this);
        progressBar = findViewById(R.id.progressBar);
        // Needs progressBar assigned first, because the check shows it before sending the request.
        checkForceUpgradation();
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        // The cast means any presenter other than SplashPresenter fails with ClassCastException;
        // checkNotNull rejects null.
        mSplashPresenter = (SplashPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(SplashScreen.this);
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }

    /**
     * Only an explicit false status blocks start-up; true, a null body or status, and a failed
     * call all lead on to navigation.
     */
    public void checkForceUpgradation(){
        if(isNetworkAvailable()){
            // A versionCode of 0 means the lookup failed; no request is sent and nothing moves the
            // user off this screen.
            if (versionCode != 0){
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setClickable(true);
                // Request body, for example {appType=CustomerApp, appVersion=42, OSType=Android}.
                Map<String, Object> map = new HashMap<>();
                map.put("appType","CustomerApp");
                map.put("appVersion",String.valueOf(versionCode));
                map.put("OSType","Android");
                mSplashPresenter.checkForceUpdations(map, new APIResponse<Splash>() {
                    @Override
                    public void onSuccess(Call<Splash> call, Response<Splash> response) {
                        progressBar.setVisibility(View.GONE);
                        // A missing body or null status falls to the else branch, which navigates
                        // on as if the check had passed.
                        if (response.body() !=null && response.body().getBStatus()!=null){
                            if (response.body().getBStatus().equals(true)){
                                openNavigationActivity();
                            }else{
                                final CustomDialog customDialog = new CustomDialog(SplashScreen.this,"");
                                // Dialog text is the response's tMessage as sent.
                                customDialog.setDialogMessage(response.body().getTMessage());
                                customDialog.setBtnPositive("Update", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the store page through ACTION_VIEW, then dismisses
                                        // the dialog and finishes this screen.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalviNo&hl=en"));
                                        startActivity(intent);
                                        customDialog.dialogDismiss();
                                        finish();
                                    }
                                });

                                customDialog.setBtnNegative("Cancel", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customDialog.dialogDismiss();
                                        // Cancelling also finishes, so declining the update closes
                                        // the splash without reaching navigation.
                                        finish();
                                    }
                                });
                                customDialog.dialogShow();
                            }
                        }else {
                            Logs.p("response.body() is null");
                            progressBar.setVisibility(View.GONE);
                            openNavigationActivity();
                        }
                    }

                    @Override
                    public void onFailure(Call<Splash> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // A network or parsing failure does not block start-up.
                        openNavigationActivity();
                    }
                });
            }
        }else{
            // Without network only a toast appears; the splash stays and no retry is scheduled.
            showToast(getString(R.string.no_internet));
        }
    }

    private void openNavigationActivity() {
        // Waits 3000 ms before starting NewNavigationActivity; the no-argument Handler posts to
        // the looper of the thread that creates it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(SplashScreen.this, NewNavigationActivity.class);
                startActivity(it);
                // Finishing removes the splash so Back from the next screen does not return here.
                finish();
            }
        }, 3000);
    }

    /**
     * Keeps a single search row with id 1: inserts one with empty strings, false and 0 when none
     * is stored, otherwise writes a new SearchCarInfo on which only the id is set.
     */
    public void getSearchCarInfo(){

        CURDOperation curdOperation = new CURDOperation(SplashScreen.this);
        SearchCarInfo searchCarInfo = curdOperation.getSearchCarInfo();

        if(searchCarInfo  == null){
            curdOperation.insertSearchCarData(new SearchCarInfo(1,"","","","","","","","","",false,"","","","","","","","",0,"",""));
            Log.e("SplashScreen","data inserted");
        }else{
            SearchCarInfo freshSearchCarInfo = new SearchCarInfo();
            freshSearchCarInfo.setId(1);
            curdOperation.updateSearchCarInfo(freshSearchCarInfo);
            Log.e("SplashScreen","data updated");
        }

        curdOperation.getAllSearchCarInfo();
    }

}
