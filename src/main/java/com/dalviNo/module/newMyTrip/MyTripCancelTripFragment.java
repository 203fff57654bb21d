/*
 * An activity, built on BaseActivity, that shows a trip's details read from the "myTrip" intent
 * extra, including its rate-of-contract terms. onCreate sets the id line, the addresses, any
 * multi-city stops, the pickup date-time and the route icon. It then reveals one of three rate
 * panels according to the contract type, and for trip type 2 switches to the passenger and
 * total-amount fields. An optional "callFrom" extra is kept so that back navigation after a
 * "firebase" launch goes through callIntent to MyTripActivity instead of simply returning.
 */
package com.dalviNo.module.newMyTrip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.prebooking.adapter.MultiCitiesAdapter;
import com.dalviNo.util.AppConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTripCancelTripFragment extends BaseActivity {
    @BindView(R.id.tv_home)
    TextView tvToolbarTitle;

    @BindView(R.id.img_back)
    ImageView ivBack;

    @BindView(R.id.tvDropAddress)
    TextView tvDropAddress;

    @BindView(R.id.tvPickupAddress)
    TextView tvPickupAddress;

    @BindView(R.id.rvMultiCity)
    RecyclerView rvMultiCity;

    @BindView(R.id.tvToName)
    TextView tvToName;

    @BindView(R.id.tvPickUpDatetime)
    TextView tvPickUpDatetime;

    @BindView(R.id.ivMytripLocation)
    ImageView ivMytripLocation;

    @BindView(R.id.tvTripid)
    TextView tvTripid;

    @BindView(R.id.tvTripIdLbl)
    TextView tvTripIdLbl;

    @BindView(R.id.tvNoOfPassengerlbl)
    TextView tvNoOfPassengerlbl;

    @BindView(R.id.tvNoOfPassenger)
    TextView tvNoOfPassenger;

    @BindView(R.id.tvTotalAmountlbl)
    TextView tvTotalAmountlbl;

    @BindView(R.id.tvTotalAmounts)
    TextView tvTotalAmounts;

    @BindView(R.id.clMainRoc)
    ConstraintLayout clMainRoc;

    @BindView(R.id.clDetailRocOfMKM)
    ConstraintLayout clDetailRocOfMKM;

    @BindView(R.id.clDetailRocOfHNK)
    ConstraintLayout clDetailRocOfHNK;

    @BindView(R.id.clDetailRocOfSND)
    ConstraintLayout clDetailRocOfSND;

    @BindView(R.id.tvMinimumKm)
    TextView tvMinimumKm;

    @BindView(R.id.tvMinimumRate)
    TextView tvMinimumRate;

    @BindView(R.id.tvGraceHour)
    TextView tvGraceHour;

    @BindView(R.id.tvDriverAllowance)
    TextView tvDriverAllowance;

    @BindView(R.id.tvHnkHours)
    TextView tvHnkHours;

    @BindView(R.id.tvHnkKM)
    TextView tvHnkKM;

    @BindView(R.id.tvHnkAmount)
    TextView tvHnkAmount;

    @BindView(R.id.tvHnkAHC)
    TextView tvHnkAHC;

    @BindView(R.id.tvHnkAKMC)
    TextView tvHnkAKMC;

    @BindView(R.id.tvSndAmount)
    TextView tvSndAmount;

    @BindView(R.id.txtReqId)
    TextView txtReqId;

    @BindView(R.id.txtReqIdLbl)
    TextView txtReqIdLbl;

    @BindView(R.id.tvTypeOfRoc)
    TextView tvTypeOfRoc;

    @BindView(R.id.constraintRateConstract)
    ConstraintLayout constraintRateContract;

    MyTrip myTrip;
    /**
     * Launch source, taken from the optional "callFrom" extra. It stays null when the extra is
     * absent, which onBackPressed treats as an ordinary back.
     */
    private String sCallFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_trip_cancel_trip);
        ButterKnife.bind(this);

        setUpToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            myTrip = intent.getParcelableExtra("myTrip");
        } else {
            onBackPressed();
        }
        if (intent != null && intent.getStringExtra("callFrom") != null) {
            sCallFrom = intent.getStringExtra("callFrom");
        }
        // Defaults to the request id with the label "Request Id". It switches to the trip id and
        // the "Trip Id" label only when a trip id exists and is non-empty.
        tvTripid.setText(String.valueOf(myTrip.getRequestId()));
        tvTripIdLbl.setText("Request Id");
        if ((myTrip.getTripId() != null) && (!myTrip.getTripId().equals(""))) {
            tvTripid.setText(String.valueOf(myTrip.getTripId()));
            tvTripIdLbl.setText("Trip Id");
        }
        tvToName.setText(String.valueOf(myTrip.getToname()));
        tvPickupAddress.setText(String.valueOf(myTrip.getPickUpLocation()));
        tvDropAddress.setText(String.valueOf(myTrip.getDropLocation()));

        // Hidden unless the multi-city flag is 1 and the comma-separated city string is non-empty;
        // each comma-separated piece becomes one item in a horizontal list.
        rvMultiCity.setVisibility(View.GONE);
        if ((myTrip.getMultiCityStatus() == 1) && (myTrip.getMultiCities().length() > 0)) {
            rvMultiCity.setVisibility(View.VISIBLE);
            List<String> items = new ArrayList<String>(Arrays.asList(myTrip.getMultiCities().split(",")));
            Log.e("multiCity prebook", String.valueOf(items.size()));
            MultiCitiesAdapter multiCitiesAdapter = new MultiCitiesAdapter(this, items);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rvMultiCity.setLayoutManager(layoutManager);
            rvMultiCity.setItemAnimator(new DefaultItemAnimator());
            rvMultiCity.setAdapter(multiCitiesAdapter);
        }
        // Date and time are shown together in one field on this screen.
        tvPickUpDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getPickUpDateTime()), "dd,MMM,yyyy hh:mm a"));

        // Default route icon. A trip way type of 1 swaps in the "_round" drawable.
        ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted);
        if (myTrip.getTripWayType() == 1L) {
            ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted_round);
        }

        // Hides every rate panel and clears the type label first, so only the panel matching the
        // contract type is revealed below. A null type, or one other than 1, 2 or 3, leaves all
        // three panels hidden.
        clMainRoc.setVisibility(View.GONE);
        tvTypeOfRoc.setText("");
        clDetailRocOfHNK.setVisibility(View.GONE);
        clDetailRocOfMKM.setVisibility(View.GONE);
        clDetailRocOfSND.setVisibility(View.GONE);

        if (myTrip.getRateOfContract() != null) {
            // Type 1: minimum-km terms. The km value is cut off at its decimal point, so "250.0"
            // is shown as "250".
            if (myTrip.getRateOfContract() == 1L) {
                tvTypeOfRoc.setText(getResources().getText(R.string.minimum_km));
                String strMKM = String.valueOf(myTrip.getMinKMs());
                strMKM = strMKM.substring(0, strMKM.indexOf("."));
                tvMinimumKm.setText("Minimum Km: " + strMKM);
                tvMinimumRate.setText("Minimum Rate: " + myTrip.getMinRate() + " \u20B9");
                tvGraceHour.setText("Grace Hours: " + myTrip.getMinGraceHours());
                tvDriverAllowance.setText("Driver Allowance: " + myTrip.getDriverAllownce() + " \u20B9");
                clDetailRocOfMKM.setVisibility(View.VISIBLE);
            }
            // Type 2: hours-and-km package. The km figure is trimmed the same way, and each amount
            // and charge is shown with the rupee sign.
            if (myTrip.getRateOfContract() == 2L) {
                tvTypeOfRoc.setText(getResources().getText(R.string.hours_km));
                String strHHK = String.valueOf(myTrip.getHnkKms());
                strHHK = strHHK.substring(0, strHHK.indexOf("."));
                tvHnkHours.setText("Hours: " + myTrip.getHnkHours());
                tvHnkKM.setText("KM: " + strHHK);
                tvHnkAmount.setText("Amount: \u20B9" + myTrip.getHnkAmount());
                tvHnkAHC.setText("Additional Hrs Charges: \u20B9" + myTrip.getHnkAdditionalHoursCharges());
                tvHnkAKMC.setText("Additional KM Charges: \u20B9" + myTrip.getHnkAdditionalKmsCharges());
                clDetailRocOfHNK.setVisibility(View.VISIBLE);
            }
            // Type 3: source-to-destination pricing, which shows a single amount.
            if (myTrip.getRateOfContract() == 3L) {
                tvTypeOfRoc.setText(getResources().getText(R.string.source_destination));
                tvSndAmount.setText("Amount: \u20B9" + myTrip.getSndPrice());
                clDetailRocOfSND.setVisibility(View.VISIBLE);
            }
        }
        // The rate section is made visible for every trip at this point; only trip type 2 hides it
        // again below.
        clMainRoc.setVisibility(View.VISIBLE);

        // Trip type 2 shows the passenger count and the total instead of any rate terms. It hides
        // both the rate-contract block and the rate section, and shows the request id in its own
        // row.
        if (myTrip.getTripType() == 2L) {
            tvNoOfPassengerlbl.setVisibility(View.VISIBLE);
            tvNoOfPassenger.setVisibility(View.VISIBLE);
            tvTotalAmountlbl.setVisibility(View.VISIBLE);
            tvTotalAmounts.setVisibility(View.VISIBLE);

            //---------hiding rate of contract details
            constraintRateContract.setVisibility(View.GONE);
            clMainRoc.setVisibility(View.GONE);

            tvNoOfPassenger.setText(String.valueOf(myTrip.getRequestedSeat()));
            tvTotalAmounts.setText("\u20B9" + myTrip.getSubTotal());
            txtReqId.setVisibility(View.VISIBLE);
            txtReqIdLbl.setVisibility(View.VISIBLE);
            txtReqId.setText(myTrip.getRequestId());
        } else {
            // For every other trip type, the separate request-id row stays hidden.
            txtReqId.setVisibility(View.GONE);
            txtReqIdLbl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the title and back arrow. The arrow goes through the overridden onBackPressed below,
     * so a "firebase" launch is handled there too.
     */
    private void setUpToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.trip_details));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    /**
     * A "firebase" launch hands MyTripActivity to callIntent with an empty second argument instead
     * of popping back. Any other launch takes the normal back. Either way the slide-right
     * transition is applied afterwards.
     */
    @Override
    public void onBackPressed() {
        if (sCallFrom != null && sCallFrom.equals("firebase")) {
            callIntent(MyTripActivity.class, "");
        } else
            super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

}
