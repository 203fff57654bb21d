/*
 * Activity that lists the user's notifications and opens the screen a notification points to.
 * Building NotificationPresenter in initialization makes it call setPresenter back, which stores
 * the presenter used for every request. Each onResume prepares the RecyclerView and then fetches
 * the list, and each swipe-to-refresh fetches it again. A successful response with data installs a
 * new NotificationAdapter; otherwise an empty message or a toast is shown. Tapping an item first
 * marks it read on the server; only after that succeeds is its JSON metadata parsed into a map and
 * routed by its click_action value.
 */
package com.dalviNo.module.notificationlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.newMyTrip.CompletedMyTripFragment;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.MyTripCancelTripFragment;
import com.dalviNo.module.newMyTrip.MyTripConfirmActivity;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newmap.MapActivity;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.notificationlist.adapter.NotificationAdapter;
import com.dalviNo.module.notificationlist.model.Notification;
import com.dalviNo.module.notificationlist.model.notificationlist.NotificationData;
import com.dalviNo.module.notificationlist.model.notificationlist.ReadNotification;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.reflect.TypeToken;
import com.nex3z.notificationbadge.NotificationBadge;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationList extends BaseActivity implements View.OnClickListener,NotificationContract.View{
    /**
     * Screen name passed to trackerOnResume each time the activity resumes.
     */
    public static String SCREEN_NAME = "Notification List Screen";

    private RecyclerView recycler_notification;
    private ImageView iv_back;
    NotificationBadge mBadge;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout progressBar;
    private TextView tv_no_notification,tv_home;
    private List<Notification> notificationDetails =new ArrayList<>();
    /**
     * Assigned only through setPresenter, which runs during NotificationPresenter's constructor in
     * initialization; any request made before that would have no presenter to call.
     */
    private NotificationContract.Presenter mNotificationContractPresenter;
    private NotificationPresenter notificationPresenter;
    private int mCount=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_layout);
        initialization();
    }

    private void initialization() {
        // Constructing the presenter registers it on this view as a side effect, so this line is
        // what sets mNotificationContractPresenter.
        notificationPresenter=new NotificationPresenter(Injection.provideDERepository(this),this);

        mBadge=findViewById(R.id.badge);

        progressBar = findViewById(R.id.progressBar);
        tv_no_notification = findViewById(R.id.tv_no_notification);
        tv_home =  findViewById(R.id.tv_home);
        tv_home.setVisibility(View.VISIBLE);
        tv_home.setText(getString(R.string.notification));

        iv_back = findViewById(R.id.img_back);
        iv_back.setOnClickListener(this);
        iv_back.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // setRefreshing(false) runs right after the request is started, not when it finishes, so
        // the swipe spinner stops at once and progressBar shows progress until a callback hides
        // it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notificationDetails.clear();
                getNotificationServiceCall();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled here, and it simply closes the screen.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void getNotificationServiceCall() {
        // Offline, no request is made: the current list stays on screen and only a toast is shown.
        if (isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);


            Map<String, String> param = new HashMap<>();
            // The token comes from shared preferences, trimmed, and is blank when none is stored.
            param.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
            param.put("appType", "feedApp");
            param.put("page", "");

            mNotificationContractPresenter.doNotification(param, new APIResponse<com.dalviNo.module.notificationlist.model.notificationlist.NotificationList>() {
                @Override
                public void onSuccess(Call<com.dalviNo.module.notificationlist.model.notificationlist.NotificationList> call,
                                      Response<com.dalviNo.module.notificationlist.model.notificationlist.NotificationList> response) {
                    progressBar.setVisibility(View.GONE);

                    if (response.body() != null) {
                        // Only a true status shows data; a false status shows the server's message
                        // instead.
                        if (response.body().getBStatus().equals(true)) {
                            // Null or empty data switches to the "no notification" text and hides
                            // the list.
                            if (response.body().getTData() != null && response.body().getTData().size() > 0) {
                                tv_no_notification.setVisibility(View.GONE);
                                recycler_notification.setVisibility(View.VISIBLE);
                                // The tapped position is ignored; only the tapped NotificationData
                                // is passed on to the mark-as-read call.
                                NotificationAdapter.CallBack callBack = new NotificationAdapter.CallBack() {
                                    @Override
                                    public void itemClick(int pos, NotificationData notification) {
                                        readNotificationServiceCall(notification);

                                    }
                                };
                                // Every successful load installs a new adapter over the response
                                // list, replacing whatever was shown before.
                                NotificationAdapter adapter = new NotificationAdapter(NotificationList.this,response.body().getTData(),callBack);
                                recycler_notification.setAdapter(adapter);

                            } else {
                                tv_no_notification.setVisibility(View.VISIBLE);
                                recycler_notification.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(response.body().getTMessage());

                        }
                    } else {
                        showToast(getString(R.string.toast_something_went));
                    }
                }

                @Override
                public void onFailure(Call<com.dalviNo.module.notificationlist.model.notificationlist.NotificationList> call, Throwable t) {
                    // Both success and failure hide progressBar, so it never stays visible after a
                    // response.
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_something_went));

                }
            });
        } else {
            showToast(getString(R.string.no_internet));
        }
    }
    /**
     * Marks one notification as read, then navigates only if the server confirms. A failed or
     * false response shows a toast and opens nothing.
     */
    private void readNotificationServiceCall(NotificationData notificationData) {
        if (isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);

            Map<String, String> param = new HashMap<>();
            param.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());
            param.put("appType", "feedApp");
            param.put("isRead", "true");

            // The notification id is converted to text to identify which notification to update.
            // The param map sends the token, the app type and isRead set to "true".
            mNotificationContractPresenter.updateNotificationStatus(String.valueOf(notificationData.getId()),param, new APIResponse<ReadNotification>() {
                @Override
                public void onSuccess(Call<ReadNotification> call, Response<ReadNotification> response) {
                    progressBar.setVisibility(View.GONE);

                    if (response.body() != null) {
                        if (response.body().getBStatus().equals(true)) {
                            // The metadata is a JSON string of string pairs. For example,
                            // {"click_action":"TRIP_UPDATED","message":"Hi"} becomes a two-entry
                            // map that opens MyTripActivity with msg "Hi". Gson returns null for
                            // null metadata, and handlenotification then does nothing.
                            Map<String,String> notificationMetaData= new Gson().fromJson(notificationData.getNotificationMetaData(),
                                    new TypeToken<HashMap<String, String>>(){}.getType());
                            handlenotification(NotificationList.this,notificationMetaData);
                        } else {
                            showToast(response.body().getTMessage());
                        }
                    } else {
                        showToast(getString(R.string.toast_something_went));
                    }
                }

                @Override
                public void onFailure(Call<ReadNotification> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_something_went));

                }
            });
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    @Override
    public boolean validateInput() {
        // Returns false unconditionally.
        return false;
    }

    private void setUpRecyclerView() {
        // Must run before the list response arrives, because the success callback uses
        // recycler_notification; onResume calls it before starting the request.
        recycler_notification = findViewById(R.id.recycler_notification);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_notification.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full layout pass.
        recycler_notification.setHasFixedSize(true);
    }

    /**
     * Logs every metadata entry and works out a display message. It routes only when click_action
     * is present and the isLogin preference equals exactly "true"; if either is false, it just
     * logs that no action is available.
     */
    public void handlenotification(Context mContext, Map<String, String> item) {

        FeedSharedPref pref = new FeedSharedPref(mContext);

        if (item != null) {

            for (String key : item.keySet()) {
                Logs.p("FCM Key: " + key + " Value: " + String.valueOf(item.get(key)));
            }

            // msg stays "" unless message is present, non-empty and not "NA".
            String msg = "";
            if (item.containsKey("message") && item.get("message") != null &&
                    !item.get("message").equals("") && !item.get("message").equals("NA")) {
                msg = item.get("message");
            }

            if (item.containsKey("click_action") && pref.getValue("isLogin", "").equals("true")) {

                String clickAction = item.get("click_action");

                // A null, empty or "NA" action is treated as no action and only logged.
                if (clickAction != null && !clickAction.equals("") && !clickAction.equals("NA")) {
                    if (item != null) {
                        // NAVIGATION_ACTIVITY needs the keys tenantID, tripId, tripType, startKm
                        // and msgotp; calling toString on a missing key throws
                        // NullPointerException.
                        if (clickAction.equals("NAVIGATION_ACTIVITY")) {
                            Intent intent = new Intent(NotificationList.this, NewNavigationActivity.class);
                            intent.putExtra("act", "requestForStartTrip");
                            intent.putExtra("tenantID", item.get("tenantID").toString());
                            intent.putExtra("tripId", item.get("tripId").toString());
                            intent.putExtra("tripType", item.get("tripType").toString());
                            intent.putExtra("startKm", item.get("startKm").toString());
                            intent.putExtra("msgotp", item.get("msgotp").toString());
                            startActivity(intent);
                        } else if (clickAction.equals("TRIP_UPDATED")) {
                            Intent intent = new Intent(NotificationList.this, MyTripActivity.class);
                            intent.putExtra("msg", msg);
                            startActivity(intent);

                        } else if (clickAction.equals("TRIP_BOOKED") || clickAction.equals("MYTRIP_CONFIRM")) {

                            Intent intent = new Intent(NotificationList.this, MyTripConfirmActivity.class);
                            // The MyTrip is built from tripId, requestId, tripType and tripStatus.
                            // tripType and tripStatus must parse as long: "2" becomes 2L, while
                            // "abc" throws NumberFormatException.
                            MyTrip myTrip = new MyTrip();
                            myTrip.setTripId(item.get("tripId").toString());
                            myTrip.setRequestId(item.get("requestId").toString());
                            myTrip.setTripType(Long.valueOf(item.get("tripType").toString()));
                            myTrip.setTripStatus(Long.valueOf(item.get("tripStatus").toString()));
                            intent.putExtra("myTrip", myTrip);
                            startActivity(intent);

                        } else if (clickAction.equals("TRIP_STARTED") || clickAction.equals("TRACK_LIVE_MYTRIP")) {

                            // For a started or live trip, the MyTrip object is sent along with
                            // separate tripType and tripId extras, callFrom "firebase" and
                            // dataFromList 1.
                            Intent intent = new Intent(NotificationList.this, MapActivity.class);
                            MyTrip myTrip = new MyTrip();
                            myTrip.setTripId(item.get("tripId").toString());
                            myTrip.setRequestId(item.get("requestId").toString());
                            myTrip.setTripType(Long.valueOf(item.get("tripType").toString()));
                            myTrip.setTripStatus(Long.valueOf(item.get("tripStatus").toString()));
                            intent.putExtra("myTrip", myTrip);
                            intent.putExtra("callFrom", "firebase");
                            intent.putExtra("tripType", item.get("tripType").toString());
                            intent.putExtra("tripId", item.get("tripId").toString());
                            intent.putExtra("dataFromList", 1);
                            startActivity(intent);

                        }  else if (clickAction.equals("MYTRIP_CANCEL")) {


                            // A cancellation opens MyTripActivity with the same four-field MyTrip
                            // as the other trip actions.
                            Intent intent = new Intent(NotificationList.this, MyTripActivity.class);
                            MyTrip myTrip = new MyTrip();
                            myTrip.setTripId(item.get("tripId").toString());
                            myTrip.setRequestId(item.get("requestId").toString());
                            myTrip.setTripType(Long.valueOf(item.get("tripType").toString()));
                            myTrip.setTripStatus(Long.valueOf(item.get("tripStatus").toString()));
                            intent.putExtra("myTrip", myTrip);
                            startActivity(intent);

                        }else if (clickAction.equals("MYTRIP_COMPLETED") || clickAction.equals("TRIP_ENDED")) {


                            // isAppIsInBackground picks the branch; each branch starts
                            // CompletedMyTripFragment with tripId and tripType.
                            if (AppConstant.isAppIsInBackground(getApplicationContext())) {
                                //Here your app is in background
                                Intent intent = new Intent(NotificationList.this, CompletedMyTripFragment.class);
                                intent.putExtra("tripId", item.get("tripId").toString());
                                intent.putExtra("tripType", item.get("tripType").toString());
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(NotificationList.this, CompletedMyTripFragment.class);
                                intent.putExtra("tripId", item.get("tripId").toString());
                                intent.putExtra("tripType", item.get("tripType").toString());
                                startActivity(intent);
                            }
                        }
                        else if (clickAction.equals("PAYMENT_COMPLETION")) {

                            // Payment completion differs from the completed-trip case only by the
                            // extra callFrom "firebase".
                            Intent intent = new Intent(NotificationList.this, CompletedMyTripFragment.class);
                            intent.putExtra("callFrom", "firebase");
                            intent.putExtra("tripId", item.get("tripId").toString());
                            intent.putExtra("tripType", item.get("tripType").toString());
                            startActivity(intent);

                        }   else if (clickAction.equals("MYTRIP")) {

                            // The plain MYTRIP action opens MyTripActivity with the four-field
                            // MyTrip.
                            Intent intent = new Intent(NotificationList.this, MyTripActivity.class);
                            MyTrip myTrip = new MyTrip();

                            myTrip.setTripId(item.get("tripId").toString());
                            myTrip.setRequestId(item.get("requestId").toString());
                            myTrip.setTripType(Long.valueOf(item.get("tripType").toString()));
                            myTrip.setTripStatus(Long.valueOf(item.get("tripStatus").toString()));

                            intent.putExtra("myTrip", myTrip);
                            startActivity(intent);

                        }  else {
                            // An unknown action is only logged; no screen opens.
                            Logs.p("click_action.equals() : Else part ");
                        }
                    }
                } else {
                    Logs.p("click_action.equals() : Else part ");
                }
            } else {
                Logs.p("click_action is not available.");
            }
        }
    }

    @Override
    public void setPresenter(NotificationContract.Presenter presenter) {
        // $Gson$Preconditions.checkNotNull throws NullPointerException for a null presenter, so a
        // stored presenter is never null.
        mNotificationContractPresenter = $Gson$Preconditions.checkNotNull(presenter);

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
    public void showToast(String message) {
        displayToast(message);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so returning to this screen reloads it.
        // setUpRecyclerView also re-finds the view and sets a new layout manager each time.
        trackerOnResume(SCREEN_NAME);
        setUpRecyclerView();
        getNotificationServiceCall();
    }
}
