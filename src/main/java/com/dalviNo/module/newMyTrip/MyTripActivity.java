package com.dalviNo.module.newMyTrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.newMyTrip.adapter.MyTripAdapter;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The user's trips. A row opens that trip's screen by its type and status. A "msg" extra (a trip
 * push) is shown as a toast, and a "myTrip" extra names a trip to open as soon as the list has
 * loaded. Back always returns to the main screen.
 */
public class MyTripActivity extends BaseActivity implements MyTripsContact.View {

    private MyTripsPresenter mMyTripsPresenter;
    private MyTripAdapter mMyTripAdapter;
    private final List<MyTrip> alMyTrips = new ArrayList<>();
    private RecyclerView rvMyTrip;
    private TextView tvNoTrip;
    /**
     * The trip passed as "myTrip"; it holds only its ids, so the full trip is taken from the list.
     */
    private MyTrip tripToOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trip);
        setUpToolbar();

        tvNoTrip = findViewById(R.id.tvNoTrip);
        rvMyTrip = findViewById(R.id.rvMyTrip);
        rvMyTrip.setLayoutManager(new LinearLayoutManager(this));
        mMyTripAdapter = new MyTripAdapter(this, alMyTrips);
        mMyTripAdapter.setClickListener(new MyTripAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != RecyclerView.NO_POSITION) {
                    openTrip(mMyTripAdapter.getItem(position));
                }
            }
        });
        rvMyTrip.setAdapter(mMyTripAdapter);

        mMyTripsPresenter = new MyTripsPresenter(Injection.provideDERepository(getApplicationContext()), this);

        Intent intent = getIntent();
        String msg = intent.getStringExtra("msg");
        if (msg != null && !msg.equals("")) {
            showToast(msg);
        }
        tripToOpen = intent.getParcelableExtra("myTrip");

        getMyTripList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by a row's Review button; after the review the list is reloaded once.
        if (AppConstant.isRating) {
            AppConstant.isRating = false;
            getMyTripList();
        }
    }

    private void setUpToolbar() {
        TextView tvHome = findViewById(R.id.tv_home);
        tvHome.setVisibility(View.VISIBLE);
        tvHome.setText(getString(R.string.my_trip));
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * GET rest/my-trip with the userToken alone returns all of the user's trips.
     */
    private void getMyTripList() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.no_internet));
            return;
        }
        setLoadingIndicator(true);
        Map<String, String> map = new HashMap<>();
        map.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());

        mMyTripsPresenter.getMyTrips(map, new APIResponse<MyTrips>() {
            @Override
            public void onSuccess(Call<MyTrips> call, Response<MyTrips> response) {
                setLoadingIndicator(false);
                alMyTrips.clear();
                if (AppConstant.getInstance().checkResponse(MyTripActivity.this, response.body(), true)
                        && response.body().getTData() != null
                        && response.body().getTData().getMyTrips() != null) {
                    alMyTrips.addAll(response.body().getTData().getMyTrips());
                }
                mMyTripAdapter.notifyDataSetChanged();
                tvNoTrip.setVisibility(alMyTrips.isEmpty() ? View.VISIBLE : View.GONE);
                rvMyTrip.setVisibility(alMyTrips.isEmpty() ? View.GONE : View.VISIBLE);
                openPassedTrip();
            }

            @Override
            public void onFailure(Call<MyTrips> call, Throwable t) {
                setLoadingIndicator(false);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    /**
     * Opens the trip named by the "myTrip" extra, matched by trip id, or by request id when it
     * has no trip id. It is opened once; a trip not in the list leaves the list shown.
     */
    private void openPassedTrip() {
        if (tripToOpen == null) {
            return;
        }
        String tripId = tripToOpen.getTripId();
        String requestId = tripToOpen.getRequestId();
        tripToOpen = null;
        for (MyTrip myTrip : alMyTrips) {
            if (tripId != null && !tripId.equals("")) {
                if (tripId.equals(myTrip.getTripId())) {
                    openTrip(myTrip);
                    return;
                }
            } else if (requestId != null && !requestId.equals("") && requestId.equals(myTrip.getRequestId())) {
                openTrip(myTrip);
                return;
            }
        }
    }

    private void openTrip(MyTrip myTrip) {
        Intent intent = new Intent(this, getTripScreen(myTrip));
        intent.putExtra("myTrip", myTrip);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * The screen for a trip, by the codes MyTripAdapter draws its status icon from: pending
     * requests open the request view, confirmed and live trips the confirmed-trip view, trips to
     * pay or paid the invoice, and cancelled ones the cancelled-trip view. Type 2 (empty cab)
     * uses emptyCabGuestStatus: 1 pending, 2 confirmed, 3 live, 4/6 cancelled, 5 completed.
     */
    private Class<?> getTripScreen(MyTrip myTrip) {
        long type = myTrip.getTripType();
        if (type == 2) {
            long guestStatus = myTrip.getEmptyCabGuestStatus();
            if (guestStatus == 1) {
                return MyTripCancelRequest.class;
            } else if (guestStatus == 5) {
                return CompletedMyTripFragment.class;
            } else if (guestStatus == 4 || guestStatus == 6) {
                return MyTripCancelTripFragment.class;
            }
            return MyTripConfirmActivity.class;
        }
        long status = myTrip.getTripStatus();
        if (myTrip.getTripId() == null || myTrip.getTripId().equals("")) {
            // Without a trip id only a new request (0/1) is still pending; the rest were cancelled.
            return (status == 0 || status == 1) ? MyTripCancelRequest.class : MyTripCancelTripFragment.class;
        }
        if ((type == 0 && (status == 1 || status == 2)) || (type == 1 && (status == 2 || status == 5 || status == 6))) {
            return MyTripConfirmActivity.class;
        } else if (status == 3) {
            return CompletedMyTripFragment.class;
        } else if (status == 4 || status == 8 || (type == 0 && status == 6)) {
            return MyTripCancelTripFragment.class;
        }
        return MyTripCancelRequest.class;
    }

    @Override
    public void onBackPressed() {
        // The list is reached from the drawer, from pushes (a new task) and after a booking (a
        // cleared task), so back brings the main screen forward in every case.
        Intent intent = new Intent(this, NewNavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void setPresenter(MyTripsContact.Presenter presenter) {
        mMyTripsPresenter = (MyTripsPresenter) $Gson$Preconditions.checkNotNull(presenter);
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
    public void showToast(String msg) {
        displayToast(msg);
    }

    @Override
    public boolean validateInput() {
        return false;
    }
}
