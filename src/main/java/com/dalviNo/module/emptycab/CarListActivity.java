/*
 * Searches for available cars between two points and lists them. onCreate reads the search
 * coordinates and payment mode from the launching intent and sets up the toolbar and a vertical
 * RecyclerView. It then creates a CarListPresenter and sends it a request built from these values
 * plus the stored user token. As contract View callbacks, isLoading toggles the progress helper
 * and onResponceSearchCar installs a CarListAdapter when the result is non-empty. Tapping a car's
 * book action opens LiveTripDetailActivity with the chosen car and the payment mode.
 */
package com.dalviNo.module.emptycab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.module.emptycab.adapter.CarListAdapter;
import com.dalviNo.module.emptycab.contract.CarListContract;
import com.dalviNo.module.emptycab.model.CarModel;
import com.dalviNo.module.emptycab.model.CarModelData;
import com.dalviNo.module.emptycab.presenter.CarListPresenter;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.dalviNo.util.ProgressHelper;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.HashMap;
import java.util.Map;

public class CarListActivity extends AppCompatActivity implements CarListContract.View, CarListAdapter.CarBookClick {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These start as empty strings and keep that value only when the intent carries no extras at
     * all.
     */
    private String searchCarLatLong = "", paymentMode = "", totalLatLong = "";
    private CarListContract.Presenter presenter = null;
    private CarListAdapter adapter = null;
    private ProgressHelper progressHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        // Binding must happen before init, which uses toolbar and recyclerView. initPresenter must
        // run before requestList, which calls the presenter.
        ButterKnife.bind(this);
        getIntentData();
        init();
        initPresenter();
        requestList();
    }

    private void getIntentData() {
        // With no extras, b is null, so the first getString throws; the exception is caught and
        // logged, leaving all three fields at "". A single missing key instead sets that field to
        // null.
        Bundle b = getIntent().getExtras();
        try {
            searchCarLatLong = b.getString("searchCarLatLong");
            paymentMode = b.getString("paymentMode");
            totalLatLong = b.getString("totalLatLong");
        } catch (Exception e) {
            Logs.tFinal(this, "No data available.");
        }
    }

    private void requestList() {

        Map<String, String> param = new HashMap<>();
        FeedSharedPref feedSharedPref = new FeedSharedPref(this);
        // An absent token is read as "" and surrounding whitespace is trimmed before it goes into
        // the request.
        String userToken = feedSharedPref.getValue("userToken", "").trim();

        param.put("userToken", userToken);
        param.put("fromlatlong", searchCarLatLong);
        param.put("tolatlong", totalLatLong);
        param.put("paymentmode", paymentMode);

        Logs.p("requestList : Param : " + param.toString());

        presenter.requestSearchCar(param);
    }


    private void init() {

        initClass();
        setUpToolbar();
        initRecycleView();
    }

    private void initClass() {

        progressHelper = ProgressHelper.getInstance();
    }

    private void initRecycleView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }


    private void setUpToolbar() {
        toolbar.setTitle("Search Car");

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initPresenter() {
        // The presenter is built with the repository from Injection and this activity as its view.
        // setPresenter can replace it but rejects null.
        presenter = new CarListPresenter(Injection.provideDERepository(this), this);

    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    @Override
    public void setPresenter(CarListContract.Presenter presenter) {
        this.presenter = $Gson$Preconditions.checkNotNull(presenter);

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void isLoading(Boolean loading) {

        // true shows the progress indicator over this activity; false dismisses it.
        if (loading) {
            progressHelper.show(this);
        } else {
            progressHelper.dismiss();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public void onResponceSearchCar(Boolean isResult, CarModel model) {
        // A null model (no reply) or a false status shows a message and leaves the current list
        // untouched.
        if (model == null || !model.getbStatus()) {
            Logs.tFinal(this, model == null ? getString(R.string.toast_something_went) : model.gettMessage());
            return;
        } else {

            // An empty result keeps whatever adapter is already set, so an earlier list stays
            // visible. A non-empty result replaces the adapter and registers this activity as the
            // book listener.
            if (model.gettData().size() > 0) {
                adapter = new CarListAdapter(this, model.gettData());
                adapter.setBookListner(CarListActivity.this);
                recyclerView.setAdapter(adapter);
            }

        }
    }


    @Override
    public void onCarBook(CarModelData model) {

        // The selected car goes in as a Parcelable under "carModelData", together with the payment
        // mode used for the search, so the next screen continues with the same mode.
        Intent intent = new Intent(this, LiveTripDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("carModelData", model);
        b.putString("paymentMode", paymentMode);
        intent.putExtras(b);
        startActivity(intent);

    }
}
