/*
 * Shows the details of one trip passed in through the launching intent under the key "myTrip", and
 * lets the user start cancelling it. onCreate binds the views and sets up the toolbar. It then
 * fills in the addresses, the car line, any multi-city stops, the dates, the payment mode and the
 * route icon from that trip. The trip type decides which extra fields are revealed. The cancel
 * button passes the same trip object on to MyTripCancelReason, and both back paths play the
 * slide-to-the-right transition.
 */
package com.dalviNo.module.newMyTrip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.prebooking.adapter.MultiCitiesAdapter;
import com.dalviNo.util.AppConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTripCancelRequest extends AppCompatActivity {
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

    @BindView(R.id.tvPaymentMode)
    TextView tvPaymentMode;

    @BindView(R.id.tvToName)
    TextView tvToName;

    @BindView(R.id.tvCarSpecification)
    TextView tvCarSpecification;

    @BindView(R.id.tvPickUpDatetime)
    TextView tvPickUpDatetime;

    @BindView(R.id.tvDropDatetime)
    TextView tvDropDatetime;

    @BindView(R.id.ivMytripLocation)
    ImageView ivMytripLocation;

    @BindView(R.id.btCancel)
    Button btCancel;

    @BindView(R.id.tvTripid)
    TextView tvTripid;

    @BindView(R.id.ivNoOfPassengerslbl)
    ImageView ivNoOfPassengerslbl;

    @BindView(R.id.tvNoOfPassengerlbl)
    TextView tvNoOfPassengerlbl;

    @BindView(R.id.tvNoOfPassenger)
    TextView tvNoOfPassenger;

    @BindView(R.id.ivTotalAmount)
    ImageView ivTotalAmount;

    @BindView(R.id.tvTotalAmountlbl)
    TextView tvTotalAmountlbl;

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;

    @BindView(R.id.llReturnDate)
    LinearLayout llReturnDate;

    @BindView(R.id.llDropDate)
    LinearLayout llDropDate;

    @BindView(R.id.tvReturnDatetime)
    TextView tvReturnDate;

    @BindView(R.id.tvReqId)
    TextView tvReqId;

    @BindView(R.id.llTripId)
    LinearLayout llTripId;

    @BindView(R.id.tvTripidLbl)
    TextView tvTripidLbl;

    /**
     * Trip read from the intent extra in onCreate. Every display step and the cancel handler read
     * from it, so it has to be set before the rest of onCreate runs.
     */
    MyTrip myTrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytrip_cancel_main);
        // Binding has to come after setContentView so the annotated view fields can be found;
        // setUpToolbar and every later line rely on them being non-null.
        ButterKnife.bind(this);

        setUpToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            myTrip = intent.getParcelableExtra("myTrip");
        } else {
            onBackPressed();
        }

        // Starts with the request id. For trip types other than 2, the branch at the end may
        // replace this with the trip id.
        tvTripid.setText(String.valueOf(myTrip.getRequestId()));
        tvToName.setText(String.valueOf(myTrip.getToname()));
        // Builds the car line by appending each known part with a trailing space. For example,
        // type "X", name "Y" and capacity 4 give "X Y 4 Seater ". A null name or capacity is
        // simply left out.
        String carName = myTrip.getCarType() + " ";
        if (myTrip.getCarName() != null) {
            carName = carName + myTrip.getCarName() + " ";
        }
        if (myTrip.getSeatingCapacity() != null) {
            carName = carName + myTrip.getSeatingCapacity() + " Seater ";
        }

        tvCarSpecification.setText(carName);
        tvPickupAddress.setText(String.valueOf(myTrip.getPickUpLocation()));
        tvDropAddress.setText(String.valueOf(myTrip.getDropLocation()));

        // Hidden by default. The strip is shown only when the multi-city flag is 1 and the city
        // string is non-empty.
        rvMultiCity.setVisibility(View.GONE);
        if ((myTrip.getMultiCityStatus() == 1) && (myTrip.getMultiCities().length() > 0)) {
            rvMultiCity.setVisibility(View.VISIBLE);
            // Stops arrive as one comma-separated string, so "A,B,C" becomes three items shown
            // side by side in a horizontal list.
            List<String> items = new ArrayList<String>(Arrays.asList(myTrip.getMultiCities().split(",")));
            Log.e("multiCity prebook", String.valueOf(items.size()));
            MultiCitiesAdapter multiCitiesAdapter = new MultiCitiesAdapter(this, items);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rvMultiCity.setLayoutManager(layoutManager);
            rvMultiCity.setItemAnimator(new DefaultItemAnimator());
            rvMultiCity.setAdapter(multiCitiesAdapter);
        }


        // Only the time of day is shown here; the pickup date goes in the next field.
        tvPickUpDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getPickUpDateTime()), "hh:mm a"));
        // The same pickup value is shown again, this time as a date. When there is no pickup
        // value, the date row and its text are hidden instead.
        if (myTrip.getPickUpDateTime() != null) {
            tvDropDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getPickUpDateTime()), "dd,MMM,yyyy"));
        } else {
            tvDropDatetime.setText("");
            llDropDate.setVisibility(View.GONE);
            tvDropDatetime.setVisibility(View.GONE);
        }
        // The return row is shown only when a drop date exists. Trip type 2 hides it again further
        // down.
        if (myTrip.getDropDateTime() != null) {
            llReturnDate.setVisibility(View.VISIBLE);
            tvReturnDate.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getDropDateTime()), "dd,MMM,yyyy"));
        } else {
            llReturnDate.setVisibility(View.GONE);
        }
        tvPaymentMode.setText(String.valueOf(myTrip.getPaymentMode()));

        // Default route icon. A trip way type of 1 switches it to the "_round" drawable.
        ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted);
        if (myTrip.getTripWayType() == 1L) {
            ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted_round);
        }

        // Trip type 2 reveals the cancel button, the passenger count, the total amount and the
        // trip-id row. It also hides the return-date row, even if it was shown above. The total is
        // prefixed with the rupee sign.
        if (myTrip.getTripType() == 2L) {
            btCancel.setVisibility(View.VISIBLE);
            llReturnDate.setVisibility(View.GONE);
            ivNoOfPassengerslbl.setVisibility(View.VISIBLE);
            tvNoOfPassengerlbl.setVisibility(View.VISIBLE);
            tvNoOfPassenger.setVisibility(View.VISIBLE);
            ivTotalAmount.setVisibility(View.VISIBLE);
            tvTotalAmountlbl.setVisibility(View.VISIBLE);
            tvTotalAmount.setVisibility(View.VISIBLE);
            llTripId.setVisibility(View.VISIBLE);
            tvNoOfPassenger.setText(String.valueOf(myTrip.getRequestedSeat()));
            tvTotalAmount.setText("\u20B9" + myTrip.getSubTotal());

            // The trip id goes into its own field, and only when it is non-null and non-empty.
            if ((myTrip.getTripId() != null) && (!myTrip.getTripId().equals(""))) {
                tvReqId.setText(String.valueOf(myTrip.getTripId()));
            }
            // The request id is written back into tvTripid, so for type 2 that field keeps the
            // request id.
            tvTripid.setText("" + myTrip.getRequestId());
        } else {
            // For the other trip types, a non-empty trip id replaces the request id set earlier
            // and the label changes to match. Otherwise the request id stays.
            if ((myTrip.getTripId() != null) && (!myTrip.getTripId().equals(""))) {
                tvTripid.setText(String.valueOf(myTrip.getTripId()));
                tvTripidLbl.setText("Trip Id:");
            }
        }

    }

    /**
     * Shows the title and back arrow. The arrow calls the overridden onBackPressed, so the
     * transition is applied there and then again here.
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
     * Passes the same trip on under the same "myTrip" key, so the next screen reads it the same
     * way this one does. This screen stays on the back stack underneath.
     */
    @OnClick(R.id.btCancel)
    public void onClickCancel() {
        Intent intent = new Intent(this, MyTripCancelReason.class);
        intent.putExtra("myTrip", myTrip);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Overridden so that the system back also plays the slide-right transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

}
