/*
 * Queries the search-car service with the search saved in the local database and lists the
 * matching operators, or, when none match, offers the available cities instead. getSearchCarData
 * loads the saved search into string fields and, if the search has a state name,
 * callSearchCarService builds the request map and hands it to the presenter with a callback. A
 * true status replaces mTDatumList, clears stored tenant data and rebuilds the ToListAdapter. A
 * false status shows either the message with a tappable city list or just a toast. The lookup runs
 * on create, on every resume and on swipe-to-refresh.
 */
package com.dalviNo.module.prebooking.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.prebooking.PreBookingContract;
import com.dalviNo.module.prebooking.PreBookingPresenter;
import com.dalviNo.module.prebooking.adapter.MultiCityListAdapter;
import com.dalviNo.module.prebooking.adapter.ToListAdapter;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.prebooking.database.table.TenantDetail;
import com.dalviNo.module.prebooking.model.To;
import com.dalviNo.module.prebooking.model.searchcar.SearchCar;
import com.dalviNo.module.prebooking.model.searchcar.TDatum;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * remark - Lists the TO (Taxi Operator) results found for the saved car search.
 */

public class TOListActivity extends BaseActivity implements PreBookingContract.View {

    @BindView(R.id.img_back)
    ImageView ivBack;

    @BindView(R.id.constrainNoCityAvailable)
    ConstraintLayout constrainNoCityAvailable;

    @BindView(R.id.recyclerTOList)
    RecyclerView recyclerTOList;

    /**
     * progressBar is the ProgressBar view. llProgressBar is the LinearLayout llprogressBar around
     * it, which is the one callSearchCarService shows and hides.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_home)
    TextView tvToolbarTitle;

    @BindView(R.id.tvNoCityAvailable)
    TextView tvNoCityAvailable;

    @BindView(R.id.ivAvailableCity)
    ImageView ivAvailableCity;

    @BindView(R.id.llprogressBar)
    LinearLayout llProgressBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Cities from the first tData entry of a failed search; the dialog reads this field at tap
     * time, so it reflects the latest such response.
     */
    private List<String> mAvailableCityList;
    private static final String TAG = "TOListActivity";
    private CURDOperation curdOperation;
    private SearchCarInfo searchCarInfo;
    private TenantDetail tenantDetail;
    private DB appDatabase;
    private List<To> mList;
    private List<String> mMultiCityList;
    /**
     * Operator results from the last successful search; starts empty and each success replaces it
     * rather than appending to it.
     */
    private List<TDatum> mTDatumList = new ArrayList<>();
    String sRoundTrip;
    private MultiCityListAdapter mMultiCityListAdapter;
    /**
     * Copied from the saved search in getSearchCarData; callSearchCarService dereferences
     * sFromDateTime, sCityName, sCarType and sTripWayType, and sToDateTime for a round trip, so
     * these must be non-null before it runs.
     */
    private String sFromDateTime, sToDateTime, sCityName, sSelectedMultiCity, sFromAddress,
            sToAddress, sTripWayType, sCarType, sStateName;
    private PreBookingPresenter mBookingPresenter;
    private ToListAdapter mToListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolist);
        ButterKnife.bind(TOListActivity.this);
        appDatabase = DB.getDatabase(this);
        curdOperation = new CURDOperation(this);
        // The presenter gets the repository and this activity as its view; setPresenter can
        // replace it later.
        mBookingPresenter = new PreBookingPresenter(Injection.provideDERepository(getApplicationContext()), TOListActivity.this);
        // A missing extra yields null, which is passed on to ToListAdapter.
        sRoundTrip = getIntent().getStringExtra("roundTrip");
        setUpToolbar();
        // Must follow ButterKnife.bind, since a search may start at once and touches bound views.
        getSearchCarData();
        initSwipeToRefresh();
    }

    private void initSwipeToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callSearchCarService();
                // The swipe spinner is stopped immediately; llProgressBar shows the request's
                // progress instead.
                swipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    private void callSearchCarService() {
        // Without a network only the no-internet toast appears and no request is made.
        if (isNetworkAvailable(this)) {
            llProgressBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("fromDateTime", sFromDateTime.trim());
            Log.e("mapFromDate", sFromDateTime.trim());
            map.put("stateName", sStateName);
            map.put("cityName", sCityName);
            Log.e("mapCityName", sCityName);
            // The value All is sent as an empty carType; for example, car type SUV on a one-way
            // trip sends fromDateTime, stateName, cityName, carType SUV and tripWayType 0, with no
            // toDateTime.
            if (sCarType.equalsIgnoreCase("All")) {
                map.put("carType", "");
            } else {
                map.put("carType", sCarType);
            }

            // Matching ignores case; any value other than Round Trip is sent as one-way, and only
            // a round trip adds the trimmed return time.
            if (sTripWayType.equalsIgnoreCase("Round Trip")) {
                map.put("tripWayType", "1");
                map.put("toDateTime", sToDateTime.trim());
                Log.e("mapToDate", sToDateTime);
            } else {
                map.put("tripWayType", "0");
            }
            mBookingPresenter.callSearchCarService(map, new APIResponse<SearchCar>() {
                @Override
                public void onSuccess(Call<SearchCar> call, Response<SearchCar> response) {
                    // Hidden first so the loader clears whatever the outcome; onFailure does the
                    // same.
                    llProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().getBStatus().equals(true)) {
                            constrainNoCityAvailable.setVisibility(View.GONE);
                            tvNoCityAvailable.setVisibility(View.GONE);
                            mTDatumList = response.body().getTData();
                            Log.e("tDataSize", String.valueOf(mTDatumList.size()));
                            // Stored tenant rows are wiped before the new operator list is shown.
                            curdOperation.deleteAllTenantData();
                            // A new adapter is built over the new list each time instead of
                            // updating the old one.
                            setUpRecyclerViewForToList();
                        } else {
                            // Reads the first tData entry; an empty or missing tData list gives no
                            // city list, so only the server message is shown.
                            mAvailableCityList = response.body().getTData() == null || response.body().getTData().isEmpty()
                                    ? null : response.body().getTData().get(0).getAvailableToCity();
                            if (response.body().getBStatus().equals(false) && mAvailableCityList != null) {
                                constrainNoCityAvailable.setVisibility(View.VISIBLE);
                                tvNoCityAvailable.setVisibility(View.VISIBLE);
                                tvNoCityAvailable.setText(response.body().getTMessage());
                                if (response.body().getTData().get(0).getAvailableToCity().size() > 0) {
                                    mAvailableCityList = response.body().getTData().get(0).getAvailableToCity();
                                }
                                // The click listener is set again on each such response and reads
                                // mAvailableCityList when tapped.
                                ivAvailableCity.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each tap builds a fresh dialog listing the city names in
                                        // simple one-line rows.
                                        Dialog dialog = new Dialog(TOListActivity.this);
                                        dialog.setContentView(R.layout.custom_avalible_city);
                                        ListView listView = dialog.findViewById(R.id.lvCityAvailable);
                                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(TOListActivity.this, android.R.layout.simple_list_item_1, mAvailableCityList);
                                        listView.setAdapter(arrayAdapter);
                                        dialog.show();
                                    }
                                });
                            } else {
                                // False status with no city list: the empty-result panel stays
                                // hidden and the server message goes to a toast.
                                constrainNoCityAvailable.setVisibility(View.GONE);
                                tvNoCityAvailable.setVisibility(View.GONE);
                                showToast(response.body().getTMessage());
                            }
                        }
                    } else {
                        // With Retrofit a non-success HTTP response has no body, so it is reported
                        // here as a server error.
                        showToast(getString(R.string.toast_server_error));
                    }
                }

                @Override
                public void onFailure(Call<SearchCar> call, Throwable t) {
                    llProgressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_server_error));
                }
            });
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    private void addMultiCity() {
        if (sSelectedMultiCity != null && !sSelectedMultiCity.equals("")) {
            // Splits the comma-separated saved selection, so A,B gives [A, B]; a null or empty
            // selection leaves mMultiCityList unchanged.
            mMultiCityList = new ArrayList<>(Arrays.asList(sSelectedMultiCity.split(",")));
            System.out.println(mMultiCityList);
        }
    }

    private void setUpRecyclerViewForToList() {
        recyclerTOList.setHasFixedSize(true);
        recyclerTOList.setLayoutManager(new LinearLayoutManager(this));
        mToListAdapter = new ToListAdapter(this, mTDatumList, sRoundTrip);
        recyclerTOList.setAdapter(mToListAdapter);
    }

    private void setUpToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.to_list));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Applies the same slide-out transition as the toolbar back icon.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void setPresenter(PreBookingContract.Presenter presenter) {
        // Rejects null, then casts, so a presenter of any other Presenter type throws
        // ClassCastException.
        mBookingPresenter = (PreBookingPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Uses the inherited progress dialog, separate from the llProgressBar that
        // callSearchCarService shows.
        displayProgressDialog(active);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Delegates to the inherited overload with this activity as the context.
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }

    @Override
    public boolean validateInput() {
        // No input is checked on this screen; every call reports valid.
        return true;
    }

    private void getSearchCarData() {
        // With no saved search nothing is read or requested, and the fields and list keep their
        // values.
        searchCarInfo = curdOperation.getSearchCarInfo();
        if (searchCarInfo != null) {
            sFromDateTime = searchCarInfo.getFromDateTime();
            Log.e(TAG, searchCarInfo.getFromDateTime());
            sToDateTime = searchCarInfo.getToDateTime();
            Log.e(TAG, String.valueOf(searchCarInfo.getToDateTime()));
            sCityName = searchCarInfo.getCityName();
            Log.e(TAG, searchCarInfo.getCityName());
            // Only a non-null multi-city selection overwrites sSelectedMultiCity, so an earlier
            // value survives a later search without one.
            if (searchCarInfo.getSelectedMultiCity() != null) {
                sSelectedMultiCity = searchCarInfo.getSelectedMultiCity();
                Log.e(TAG, searchCarInfo.getSelectedMultiCity());
            }
            sFromAddress = searchCarInfo.getFromAddress();
            Log.e(TAG, String.valueOf(searchCarInfo.getFromAddress()));
            sToAddress = searchCarInfo.getToAddress();
            Log.e(TAG, String.valueOf(searchCarInfo.getToAddress()));
            sTripWayType = searchCarInfo.getTripWayType();
            Log.e("tripWayType", sTripWayType);
            sCarType = searchCarInfo.getCarType();
            sStateName = searchCarInfo.getStateName();
            System.out.println("== State Name " + sStateName);
            // The service is called only when a state name is saved; otherwise no request is sent
            // and the list stays as it was.
            if (sStateName != null) {
                callSearchCarService();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the saved search and, given a state name, queries again; since this also runs
        // right after onCreate, the first display of the screen sends a second request.
        getSearchCarData();
    }
}
