/*
 * Shows, as a vertical list, the cars offered by the tenant chosen in the saved car search.
 * onCreate binds views, creates the database helpers and reads the optional roundTrip extra.
 * initCarList then looks up the stored search, finds its tenant row and parses that row's JSON
 * into a TDatum whose available cars fill carList. An empty list shows the no-car message in place
 * of the list, and the adapter receives carList and the round-trip value. onResume repeats the
 * lookup into carList.
 */
package com.dalviNo.module.prebooking.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.module.prebooking.adapter.ChooseCarAdapter;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.prebooking.database.table.TenantDetail;
import com.dalviNo.module.prebooking.model.searchcar.AvailableCar;
import com.dalviNo.module.prebooking.model.searchcar.TDatum;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SelectCarType extends AppCompatActivity {
    /**
     * Parsed tenant record; only its available cars are used here.
     */
    TDatum tenant;
    String tenantData;

    private static final String TAG = "SelectCarType";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    String sRoundTrip;
    /**
     * Stays 0 when no search is saved, which initCarList treats as no tenant.
     */
    int tenantId;
    @BindView(R.id.tvNoCarAvailable)
    TextView tvNoCarAvailable;
    private CURDOperation curdOperation;
    private SearchCarInfo searchCarInfo;
    private TenantDetail tenantDetail;
    /**
     * Starts empty so the size check in onCreate works when no tenant is found; initCarList
     * replaces the list rather than adding to it.
     */
    private ArrayList<AvailableCar> carList = new ArrayList<>();

    @BindView(R.id.tv_home)
    TextView tvToolbarTitle;

    @BindView(R.id.img_back)
    ImageView ivBack;
    private DB appDatabase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_type);
        ButterKnife.bind(this);
        appDatabase = DB.getDatabase(this);
        curdOperation = new CURDOperation(this);
        setUpToolbar();

        // The extra is read only when some extras exist; otherwise sRoundTrip stays null and is
        // passed to the adapter as is.
        if (getIntent().getExtras() != null) {
            sRoundTrip = getIntent().getStringExtra("roundTrip");
        }

        initCarList();

        // For example, with no saved search tenantId stays 0, the tenant lookup is skipped,
        // carList keeps its initial empty list, and only tvNoCarAvailable is shown.
        if (carList.size() == 0) {
            tvNoCarAvailable.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvNoCarAvailable.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    private void setUpToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.select_car_type));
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
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void initAdapter() {
        ChooseCarAdapter adapter = new ChooseCarAdapter(this, carList, sRoundTrip);
        // The layout manager gets the application context, while the adapter gets the activity
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void initCarList() {
        searchCarInfo = curdOperation.getSearchCarInfo();
        if (searchCarInfo != null) {
            tenantId = searchCarInfo.getTenantId();
            Log.e(TAG, "tenantId " + tenantId);
        }
        // A missing search leaves tenantId at its previous value, 0 on first run, so the tenant
        // table is queried only for a non-zero id.
        if (tenantId != 0) {
            tenantDetail = curdOperation.searchTenantData(tenantId);
            if (tenantDetail != null) {
                Log.e(TAG, "data " + tenantDetail.getTenantData());
                // The tenant row stores the whole tenant as a JSON string, which Gson maps onto
                // TDatum here.
                tenant = new Gson().fromJson(tenantDetail.getTenantData(), TDatum.class);
                carList = tenant.getAvailableCars();
                System.out.println("tenant detail list" + carList.size());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onCreate; it updates only carList,
        // while the visibility and the adapter are set in onCreate.
        initCarList();
    }
}
