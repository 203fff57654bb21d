/*
 * Shows the details of one entry passed in through the intent and lets the user ask for a number
 * of its seats. onCreate reads the CarModelData and payment mode extras, builds a
 * LiveTripSubmitPresenter, then fills the bound views from that data. The extras must be read
 * before initUI, which reads carModelData. A tap on the submit button runs onSubmit, which checks
 * the seat count against the entry and hands a parameter map to the presenter. The presenter
 * reports back through isLoading and onResponceSubmitTrip, which opens MyTripActivity on success.
 */
package com.dalviNo.module.emptycab;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.module.emptycab.contract.LiveTripSubmitContract;
import com.dalviNo.module.emptycab.model.CarModelData;
import com.dalviNo.module.emptycab.model.LiveTripSubmitModel;
import com.dalviNo.module.emptycab.presenter.LiveTripSubmitPresenter;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.dalviNo.util.ProgressHelper;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Acts as the View side of LiveTripSubmitContract. The presenter comes from initPresenter, and
 * setPresenter replaces it if called.
 */
public class LiveTripDetailActivity extends BaseActivity implements LiveTripSubmitContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtToName)
    TextView txtToName;
    @BindView(R.id.txtToAddress)
    TextView txtToAddress;
    @BindView(R.id.txtFromAddress)
    TextView txtFromAddress;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;
    @BindView(R.id.txtStartDate)
    TextView txtStartDate;
    @BindView(R.id.txtCarType)
    TextView txtCarType;
    @BindView(R.id.txtAvailableSeats)
    TextView txtAvailableSeats;
    @BindView(R.id.txtCarNumber)
    TextView txtCarNumber;
    @BindView(R.id.txtAmountPerSeats)
    TextView txtAmountPerSeats;
    /**
     * Declared as a TextView, yet its text is read as the requested seat count, and onSubmit puts
     * its error messages on it.
     */
    @BindView(R.id.etNumberOfSeats)
    TextView etNumberOfSeats;

    /**
     * Filled from the "paymentMode" extra. onSubmit does nothing while it is empty and otherwise
     * sends it under the key "paymentmode".
     */
    private String paymentMode = "";
    private CarModelData carModelData = null;

    private LiveTripSubmitContract.Presenter presenter = null;

    private ProgressHelper progressHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_trip_detail);
        // Binding must come before setUpToolbar and initUI, which use the bound views.
        ButterKnife.bind(this);
        getIntentData();
        initPresenter();
        initClass();
        setUpToolbar();
        initUI(carModelData);

        Logs.pClass("car model data : ", "", carModelData);

        // pickupDate is taken as seconds since the epoch, because getDate multiplies it by 1000.
        Logs.p("date : " + carModelData.getPickupDate());
        Logs.p("date : " + getDate(carModelData.getPickupDate(), "dd/MM/yyyy hh:mm:ss"));

    }

    private void getIntentData() {
        // If reading the extras throws, the fields keep their current values and only a message is
        // passed to Logs.tFinal.
        Bundle bundle = getIntent().getExtras();
        try {
            carModelData = bundle.getParcelable("carModelData");
            paymentMode = bundle.getString("paymentMode");
        } catch (Exception e) {
            Logs.tFinal(this, "No data available.");
        }
    }

    private void initPresenter() {
        presenter = new LiveTripSubmitPresenter(Injection.provideDERepository(this), this);
    }

    private void initClass() {
        progressHelper = ProgressHelper.getInstance();
    }

    private void setUpToolbar() {
        // The title is blanked before setSupportActionBar, and initUI later sets it to
        // getToName().
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes this screen without submitting anything.
                finish();
            }
        });
    }

    @Override
    public void setPresenter(LiveTripSubmitContract.Presenter presenter) {
        // Keeps the given presenter after a non-null check, replacing the one built in
        // initPresenter.
        this.presenter = $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean value) {

    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public void showToast(String message) {

    }

    private void initUI(CarModelData data) {
        toolbar.setTitle(data.getToName());
        txtToName.setText(data.getToName());
        txtToAddress.setText(data.getTolocation());
        txtFromAddress.setText(data.getFromLocation());
        txtCarType.setText(data.getCarType());
        txtAvailableSeats.setText(data.getAvailableSeat() + "");
        txtCarNumber.setText(data.getCarNumber() + "");
        txtAmountPerSeats.setText(data.getPricePerSear() + "");
        // Both strings come from the same pickup value. "dd-MMM-yy" gives the day, a short month
        // name and a two-digit year, while "hh:mm aa" gives a 12-hour time with an AM/PM marker.
        String dateStart = getDate(data.getPickupDate(), "dd-MMM-yy");
        String timeStart = getDate(data.getPickupDate(), "hh:mm aa");
        txtStartTime.setText(timeStart);
        txtStartDate.setText(dateStart);
        etNumberOfSeats.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clears the field when its whole trimmed text is a single "0", so a count cannot
                // start with zero, while "10" or "05" are left alone because their length is 2.
                // The setText here fires this listener again with empty text, which matches no
                // branch.
                String seatsText = etNumberOfSeats.getText().toString().trim();
                if (seatsText.length() == 1) {
                    if (seatsText.equalsIgnoreCase("0")) {
                        etNumberOfSeats.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Turns seconds since the epoch into text in the device's default time zone. The value is
     * multiplied by 1000 to get milliseconds, so 90 becomes 90000 ms, and the result is formatted
     * with the given SimpleDateFormat pattern.
     */
    public static String getDate(long seconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(tz);
        calendar.setTimeInMillis(seconds * 1000l);
        return formatter.format(calendar.getTime());
    }

    @OnClick(R.id.btnSubmitRequest)
    public void onSubmit() {
        // The first three checks return without any message, and only the seat field gets error
        // text.
        if (carModelData.getTripID().equals(""))
            return;

        if (carModelData.getBookedSeat().equals(""))
            return;

        if (paymentMode.equals(""))
            return;

        // Example with 3 available seats: an empty field gets the first error, "0" gets the
        // second, "4" gets the third, and "2" goes through to the request.
        if (etNumberOfSeats.getText().toString().equals("")) {
            etNumberOfSeats.setError("Please add number of seats");
            return;
        }

        if (!etNumberOfSeats.getText().toString().equals("")) {
            if (Integer.parseInt(etNumberOfSeats.getText().toString()) <= 0) {
                etNumberOfSeats.setError("Please add number of seats more then zero");
                return;
            }
        }
        if (Integer.parseInt(etNumberOfSeats.getText().toString()) > carModelData.getAvailableSeat()) {
            etNumberOfSeats.setError("Requested seat must be same or lesser than Available seat");
            return;
        }

        // The request holds the stored user token trimmed, the trip ID and booked-seat values from
        // the intent data, the seat count as typed, and the payment mode.
        Map<String, String> map = new HashMap<>();
        FeedSharedPref pref = new FeedSharedPref(this);
        String userToken = pref.getValue("userToken", "");
        map.put("userToken", userToken.trim());
        map.put("tripID", carModelData.getTripID() + "");
        map.put("requestedSeat", etNumberOfSeats.getText().toString());
        map.put("bookedSeat", carModelData.getBookedSeat() + "");
        map.put("paymentmode", paymentMode);
        Logs.p("onSubmit Map : " + map.toString());
        presenter.submitTrip(map);
    }

    @Override
    public void isLoading(Boolean loading) {
        // progressHelper comes from ProgressHelper.getInstance(), and show and dismiss are called
        // on that instance.
        if (loading) {
            progressHelper.show(this);
        } else {
            progressHelper.dismiss();
        }
    }

    @Override
    public void onResponceSubmitTrip(Boolean isSuccess, LiveTripSubmitModel model) {
        // A null model or null status shows the generic error string. A true status shows the
        // model's message and opens MyTripActivity with callFrom set to "create_trip". A false
        // status shows only the message and stays on this screen.
        if (model != null && model.getbStatus() != null) {
            if (model.getbStatus()) {
                Logs.tFinal(this, model.gettMessage());
                Intent intent = new Intent(LiveTripDetailActivity.this, MyTripActivity.class);
                intent.putExtra("callFrom", "create_trip");
                startActivity(intent);

            } else {
                Logs.tFinal(this, model.gettMessage());
            }
        } else {
            Logs.tFinal(this, getString(R.string.toast_something_went));
        }
    }


}
