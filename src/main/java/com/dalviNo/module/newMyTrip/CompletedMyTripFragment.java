/*
 * Shows one finished trip: route, times, driver and car, the fare breakdown with taxes, the saved
 * ratings, and the payment and invoice actions allowed by the trip's type, status and payment
 * state. onCreate takes the trip ids from a parcelable trip or from string extras, and
 * getTripListServiceCall fetches the trip from the server. On success the first returned trip goes
 * into myTrip, init fills the views, and getDriverAvgRatingServiceCall stores the ratings in
 * myTriprating. Every click handler reads myTrip, so it needs that first fetch to have answered.
 * Payment, invoice email and invoice download send the presenter a map that starts with the stored
 * user token, and the PDF itself is saved to the public Downloads folder by an AsyncTask. The
 * static flag AppConstant.isRating is set before the rating screen opens and makes onResume reload
 * the trip when the user returns.
 */
package com.dalviNo.module.newMyTrip;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.data.remote.FeedRemoteDataSource;
import com.dalviNo.module.newMyTrip.model.downloadoremail.DownloadOrEmail;
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.driveravgrating.TData;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.paymentbymecompany.PaymentByMeCompany;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.ratereview.GetUnratedEndTrips;
import com.dalviNo.module.newMyTrip.model.ratereview.TripDetail;
import com.dalviNo.module.prebooking.adapter.MultiCitiesAdapter;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An Activity despite its name, and the view side of MyTripsContact, so the presenter can reach it
 * for loading state, toasts and network checks. All the fields bound below are filled by
 * ButterKnife.bind in onCreate and are only safe to touch after that call.
 */
public class CompletedMyTripFragment extends BaseActivity implements MyTripsContact.View {

    /**
     * Trip header views, filled by init from myTrip; the trip id view falls back to the request
     * id.
     */
    @BindView(R.id.tvTripid)
    TextView tvTripid;
    @BindView(R.id.tvToName)
    TextView tvToName;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvPickupAddress)
    TextView tvPickupAddress;
    @BindView(R.id.tvDropAddress)
    TextView tvDropAddress;
    @BindView(R.id.tvPickUpDatetime)
    TextView tvPickUpDatetime;
    @BindView(R.id.tvReturnDatetime)
    TextView tvReturnDatetime;
    @BindView(R.id.tvTypeOfRoc)
    TextView tvTypeOfRoc;
    /**
     * Summary bar for the driving rating. init sets it to 0 and getDriverAvgRatingServiceCall
     * fills it.
     */
    @BindView(R.id.rvToRatingReview)
    RatingBar rvToRatingReview;
    /**
     * Rate-and-review panel (service, driver, car). Its bars start at 0 in init and are set from
     * the rating response; the panel itself is toggled by onClickRateAndReview.
     */
    @BindView(R.id.tvRRToName)
    TextView tvRRToName;
    @BindView(R.id.rvRRToRating)
    RatingBar rvRRToRating;
    @BindView(R.id.tvRRDriverName)
    TextView tvRRDriverName;
    @BindView(R.id.rvRRDriver)
    RatingBar rvRRDriver;
    @BindView(R.id.tvRRCar)
    TextView tvRRCar;
    @BindView(R.id.rvRRCar)
    RatingBar rvRRCar;
    /**
     * Fare breakdown rows, filled only for an "Auto" invoice. Money values pass through
     * addRupeeSymbol.
     */
    @BindView(R.id.tvTotalKm)
    TextView tvTotalKm;
    @BindView(R.id.tvBaseFare)
    TextView tvBaseFare;
    @BindView(R.id.tvTollTax)
    TextView tvTollTax;
    @BindView(R.id.tvParkingCharges)
    TextView tvParkingCharges;
    @BindView(R.id.tvDriverAllowance)
    TextView tvDriverAllowance;
    @BindView(R.id.tvSubTotal)
    TextView tvSubTotal;
    @BindView(R.id.tvCgst)
    TextView tvCgst;
    @BindView(R.id.tvSGST)
    TextView tvSGST;
    @BindView(R.id.tvIgst)
    TextView tvIgst;
    /**
     * Tax labels are built from the tax object's type and percentage, next to the amount views
     * above.
     */
    @BindView(R.id.tvSGSTLab)
    TextView tvSGSTLab;
    @BindView(R.id.tvCgstLab)
    TextView tvCgstLab;
    @BindView(R.id.tvIgstLab)
    TextView tvIgstLab;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvAdvancePaid)
    TextView tvAdvancePaid;
    @BindView(R.id.tvTotalAmountDue)
    TextView tvTotalAmountDue;

    /**
     * Overlay shown during each request and made clickable, so taps on it are taken by the overlay
     * itself. Each callback hides it again.
     */
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.tv_home)
    TextView tvToolbarTile;
    @BindView(R.id.img_back)
    ImageView ivBackImage;
    /**
     * Arrow icons that follow the collapsed or expanded state of the invoice table and the rating
     * panel.
     */
    @BindView(R.id.left_arrow_Invoice_img)
    ImageView left_arrow_Invoice_img;
    @BindView(R.id.left_arrow_RateReview_img)
    ImageView left_arrow_RateReview_img;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.rvMultiCity)
    RecyclerView rvMultiCity;
    /**
     * Tax rows. Each is hidden unless the trip carries that tax object.
     */
    @BindView(R.id.trIgst)
    TableRow trIgst;
    @BindView(R.id.trCgst)
    TableRow trCgst;
    @BindView(R.id.trSGST)
    TableRow trSGST;

    /**
     * Views for the short summary shown only for a paid type-2 trip in init.
     */
    @BindView(R.id.ivPaymentMode)
    ImageView ivPaymentMode;
    @BindView(R.id.tvNoOfPassenger)
    TextView tvNoOfPassenger;
    @BindView(R.id.tvNoOfPassengerlbl)
    TextView tvNoOfPassengerlbl;
    @BindView(R.id.ivTotalAmount)
    ImageView ivTotalAmount;
    @BindView(R.id.tvTotalAmountlbl)
    TextView tvTotalAmountlbl;
    @BindView(R.id.tvTotalAmounts)
    TextView tvTotalAmounts;

    /**
     * constrainInvoice is the header that toggles invoiceTable, and constrainRateandreview1 is the
     * panel toggled from the rate-and-review header. The two contract layouts are hidden for
     * type-2 trips.
     */
    @BindView(R.id.constrainRateandreview1)
    ConstraintLayout constrainRateandreview1;
    @BindView(R.id.constrainInvoice)
    ConstraintLayout constrainInvoice;
    @BindView(R.id.constrainRateContract)
    ConstraintLayout constrainRateContract;
    @BindView(R.id.constrainRateContract1)
    ConstraintLayout constrainRateContract1;

    /**
     * Label for the return date.
     */
    @BindView(R.id.tvReturnDateLable)
    TextView tvReturnDateLable;

    @BindView(R.id.ivMytripLocation)
    ImageView ivMytripLocation;
    @BindView(R.id.txtReqId)
    TextView txtReqId;
    @BindView(R.id.txtReqIdLbl)
    TextView txtReqIdLbl;

    /**
     * Expanded fare table. init collapses it on every load and onClickInvoice toggles it.
     */
    @BindView(R.id.invoiceTable)
    TableLayout invoiceTable;
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Source and destination row, made visible only for rate-of-contract code 3.
     */
    @BindView(R.id.llSourceDes)
    LinearLayout llSourceDes;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    /**
     * Three action groups. init shows at most the ones that match the trip's type, status and
     * payment state, and onClickPayByMe swaps one for another.
     */
    @BindView(R.id.clPayByMeCompany)
    ConstraintLayout clPayByMeCompany; //for pay by me/company
    @BindView(R.id.clOnlineCash)
    ConstraintLayout clOnlineCash; //for Online/Cash
    @BindView(R.id.clSaveInvoice)
    ConstraintLayout clSaveInvoice; //for Save invoice
    @BindView(R.id.btPayByCompany)
    Button btPayByCompany;
    @BindView(R.id.btPayByMe)
    Button btPayByMe;
    @BindView(R.id.btnDownload)
    Button btnDownload;
    @BindView(R.id.btnMailInvoice)
    Button btnMailInvoice;
    @BindView(R.id.btOnline)
    Button btOnline;
    @BindView(R.id.btCash)
    Button btCash;

    /**
     * Dialog id shared by showDialog, onCreateDialog and dismissDialog for the download progress
     * dialog.
     */
    public static final int progress_bar_type = 0;
    /**
     * Created in onCreateDialog and updated from onProgressUpdate, so it must exist before the
     * download reports progress.
     */
    private ProgressDialog dDialog;
    /**
     * cashDialog is shared by the cash and online confirmations; each tap builds a new sheet and
     * overwrites the reference.
     */
    private BottomSheetDialog cashDialog, unratedTripDialog;

    boolean isShown = false;
    /**
     * Ids sent to the trip request. They default to "", so a field that was never supplied goes
     * out as an empty value; reqest_id is set only when a parcelable trip was passed in.
     */
    String tripId = "", tripType = "", reqest_id = "";
    /**
     * Null until the rating request answers. onClickRateAndReview does nothing while it is null.
     */
    TData myTriprating;
    /**
     * Replaced by the first trip from the server on each successful fetch, even when a trip came
     * in through the intent.
     */
    MyTrip myTrip;
    private MyTripsPresenter mMyTripsPresenter;
    /**
     * Set only on the string-extra path. It picks the unrated-trip prompt and the back navigation
     * target.
     */
    private String sCallFrom;
    /**
     * Request code 10, used by both permission requests in onClickDownloadInvoice.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_completed_my_trip);
        // Binding must follow setContentView and come before setUpToolbar, which writes to bound
        // toolbar views.
        ButterKnife.bind(this);
        setUpToolbar();

        // The presenter is built before any request, since getTripListServiceCall below uses it at
        // once.
        mMyTripsPresenter = new MyTripsPresenter(Injection.provideDERepository(getApplicationContext())
                , this);

        Intent intent = getIntent();
        // Without a parcelable trip, the ids and the caller tag are read as plain strings, and
        // reqest_id keeps its "" default.
        if (intent == null || intent.getParcelableExtra("myTrip") == null) {
            tripId = intent.getStringExtra("tripId");
            tripType = intent.getStringExtra("tripType");
            sCallFrom = intent.getStringExtra("callFrom");
        } else {
            // With a parcelable trip its ids are used. The server copy fetched next replaces this
            // object, so only the ids are taken from it.
            myTrip = intent.getParcelableExtra("myTrip");
            tripId = myTrip.getTripId();
            reqest_id = myTrip.getRequestId();
            // The trip type is an int on the model but is sent as text, for example 2 becomes "2".
            tripType = String.valueOf(myTrip.getTripType());
        }

        //Call api
        getTripListServiceCall(tripId, tripType, reqest_id);

        // When the caller tag is "firebase", the unrated-trip check runs as well. Both requests
        // are in flight together and share the one progress overlay.
        if (sCallFrom != null && sCallFrom.equals("firebase")) {
            //Call api to get unrated trip
            getUnratedTrip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each visit to the rating screen causes one
        // reload with the same ids.
        if (AppConstant.isRating) {
            AppConstant.isRating = false;
            getTripListServiceCall(tripId, tripType, reqest_id);
        }
    }

    /**
     * @use initializing the view for list
     */
    private void init() {
        // The request id is shown first and replaced by the trip id when that is non-empty. For
        // example, request "R5" with an empty trip id shows "R5"; with trip id "T9" it shows "T9".
        tvTripid.setText(String.valueOf(myTrip.getRequestId()));

        if (myTrip.getTripId() != null && !myTrip.getTripId().equals(""))
            tvTripid.setText(String.valueOf(myTrip.getTripId()));

        tvToName.setText(String.valueOf(myTrip.getToname()));
        tvDriverName.setText(String.valueOf(myTrip.getDriverFullName()));
        tvCarNo.setText(String.valueOf(myTrip.getCarNumber()));


        // The plain map icon is the default. A trip way type of 1 uses the round variant, and the
        // reset keeps a reload from keeping the old icon.
        ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted);
        if (myTrip.getTripWayType() == 1) {
            ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted_round);
        }

        tvPickupAddress.setText(String.valueOf(myTrip.getPickUpLocation()));
        tvDropAddress.setText(String.valueOf(myTrip.getDropLocation()));

        //multicity
        rvMultiCity.setVisibility(View.GONE);
        // Multi-city stops come as one comma-separated string. For example "A,B,C" splits into
        // three items shown in a horizontal list. The list stays hidden unless the status is 1 and
        // the string is non-empty.
        if (myTrip.getMultiCityStatus() == 1 && myTrip.getMultiCities().length() > 0) {
            rvMultiCity.setVisibility(View.VISIBLE);
            ArrayList<String> cityList = new ArrayList<String>(Arrays.asList(myTrip.getMultiCities().split(",")));
            Log.e("multiCity prebook", String.valueOf(cityList.size()));

            MultiCitiesAdapter citiesAdapter = new MultiCitiesAdapter(this, cityList);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rvMultiCity.setLayoutManager(layoutManager);
            rvMultiCity.setItemAnimator(new DefaultItemAnimator());
            rvMultiCity.setAdapter(citiesAdapter);
        }

        // Actual start and end times take priority over the scheduled pickup and drop times, but
        // only when both are present and non-empty. The same timestamp fills a date view
        // ("dd,MMM,yyyy") and a time view ("hh:mm a").
        if (myTrip.getdStartTime() != null && myTrip.getdEndTime() != null
                && !myTrip.getdStartTime().isEmpty() && !myTrip.getdEndTime().isEmpty()) {
            tvStartTime.setText(getResources().getString(R.string.start_Time) + AppConstant.parseCustomDate(String.valueOf(myTrip.getdStartTime()), "hh:mm a"));
            tvEndTime.setText(getResources().getString(R.string.endTime) + AppConstant.parseCustomDate(String.valueOf(myTrip.getdEndTime()), "hh:mm a"));
            tvPickUpDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getdStartTime()), "dd,MMM,yyyy"));
            tvReturnDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getdEndTime()), "dd,MMM,yyyy"));
        } else {
            tvPickUpDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getPickUpDateTime()), "dd,MMM,yyyy"));
            tvReturnDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getDropDateTime()), "dd,MMM,yyyy"));
            tvStartTime.setText(getResources().getString(R.string.start_Time) + AppConstant.parseCustomDate(String.valueOf(myTrip.getPickUpDateTime()), "hh:mm a"));
            tvEndTime.setText(getResources().getString(R.string.endTime) + AppConstant.parseCustomDate(String.valueOf(myTrip.getDropDateTime()), "hh:mm a"));
        }

        // Cleared first, so codes other than 1, 2 and 3, or a null code, leave the contract type
        // blank. Code 3 also reveals the source and destination row.
        tvTypeOfRoc.setText("");
        if (myTrip.getRateOfContract() != null) {
            if (myTrip.getRateOfContract() == 1) {
                tvTypeOfRoc.setText(getResources().getText(R.string.minimum_km));
            }
            if (myTrip.getRateOfContract() == 2) {
                tvTypeOfRoc.setText(getResources().getText(R.string.hours_km));
            }
            if (myTrip.getRateOfContract() == 3) {
                llSourceDes.setVisibility(View.VISIBLE);
                tvTypeOfRoc.setText(getResources().getText(R.string.source_destination));
                tvSource.setText("" + myTrip.getSourcePlace());
                tvDestination.setText("" + myTrip.getDestinationPlace());
            }
        }

        // All rating bars are reset here because init runs again on every reload; the rating
        // request that follows sets them again.
        rvToRatingReview.setRating(0);
        tvRRToName.setText(String.valueOf(myTrip.getToname()));
        rvRRToRating.setRating(0);
        tvRRDriverName.setText(String.valueOf(myTrip.getDriverFullName()));
        rvRRDriver.setRating(0);
        tvRRCar.setText(String.valueOf(myTrip.getCarNumber()));
        rvRRCar.setRating(0);


        // Only an "Auto" invoice shows the fare figures and payment actions. Any other type, or
        // null, goes to the final else, which hides the whole invoice and every action group.
        if (myTrip.getInvoiceType() != null && myTrip.getInvoiceType().equals("Auto")) {
            tvTotalKm.setText(String.valueOf(myTrip.getTotalKM()));
            tvBaseFare.setText(addRupeeSymbol(String.valueOf(myTrip.getBaseFare())));
            tvTollTax.setText(addRupeeSymbol(String.valueOf(myTrip.getTollTax())));
            tvParkingCharges.setText(addRupeeSymbol(String.valueOf(myTrip.getParkingCharges())));
            tvDriverAllowance.setText(addRupeeSymbol(String.valueOf(myTrip.getDriverAllownce())));
            tvSubTotal.setText(addRupeeSymbol(String.valueOf(myTrip.getSubTotal())));

            // Each tax row is hidden, then shown if its object exists. The label joins type and
            // percentage: type "X" with percentage "9" reads "X (9)".
            trSGST.setVisibility(View.GONE);
            if (myTrip.getSgst() != null) {
                tvSGSTLab.setText(myTrip.getSgst().getType() + " (" + myTrip.getSgst().getPercentage() + ")");
                tvSGST.setText(addRupeeSymbol(String.valueOf(myTrip.getSgst().getAmount())));
                trSGST.setVisibility(View.VISIBLE);
            }
            trCgst.setVisibility(View.GONE);
            if (myTrip.getCgst() != null) {
                tvCgstLab.setText(myTrip.getCgst().getType() + " (" + myTrip.getCgst().getPercentage() + ")");
                tvCgst.setText(addRupeeSymbol(String.valueOf(myTrip.getCgst().getAmount())));
                trCgst.setVisibility(View.VISIBLE);
            }
            trIgst.setVisibility(View.GONE);
            if (myTrip.getIgst() != null) {
                tvIgstLab.setText(myTrip.getIgst().getType() + " (" + myTrip.getIgst().getPercentage() + ")");
                tvIgst.setText(addRupeeSymbol(String.valueOf(myTrip.getIgst().getAmount())));
                trIgst.setVisibility(View.VISIBLE);
            }
            tvTotalAmount.setText(addRupeeSymbol(String.valueOf(myTrip.getTotal())));
            tvAdvancePaid.setText(addRupeeSymbol(String.valueOf(myTrip.getAdvancedPayment())));
            tvTotalAmountDue.setText(addRupeeSymbol(String.valueOf(myTrip.getPaymentRemaining())));

            // Online and cash payment is offered for trip types 0 and 2 when the status is 3 and
            // payment received is 0. Type 1 gets the pay-by-me or company choice below instead.
            clOnlineCash.setVisibility(View.GONE);
            //Online and cash
            if (myTrip.getTripType() == 0 && myTrip.getTripStatus() == 3 && myTrip.getPaymentReceivedStatus() == 0) {
                clOnlineCash.setVisibility(View.VISIBLE);
            }
            if (myTrip.getTripType() == 2 && myTrip.getTripStatus() == 3 && myTrip.getPaymentReceivedStatus() == 0) {
                clOnlineCash.setVisibility(View.VISIBLE);
            }

            //Pay By company and pay by me
            clPayByMeCompany.setVisibility(View.GONE);
            if (myTrip.getTripType() == 1 && myTrip.getTripStatus() == 3 && myTrip.getPaymentReceivedStatus() == 0) {
                clPayByMeCompany.setVisibility(View.VISIBLE);
            }

            // The save-invoice group is shown here only for a type-0 trip with status 3 and
            // payment received 1. The type-2 branch below can also turn it on.
            clSaveInvoice.setVisibility(View.GONE);
            //Save invoice(PDF or email)
            if (myTrip.getTripType() == 0 && myTrip.getTripStatus() == 3 && myTrip.getPaymentReceivedStatus() == 1) {
                //payment done
                clSaveInvoice.setVisibility(View.VISIBLE);
            }

            // The request id row is shown only for type-2 trips.
            if (myTrip.getTripType() == 2) {
                txtReqId.setVisibility(View.VISIBLE);
                txtReqIdLbl.setVisibility(View.VISIBLE);
                txtReqId.setText(myTrip.getRequestId());
            } else {
                txtReqId.setVisibility(View.GONE);
                txtReqIdLbl.setVisibility(View.GONE);
            }

            // A paid type-2 trip gets a short summary: seat count and amount, with the fare table
            // and contract sections hidden. The amount is the subtotal joined directly to the
            // rupee sign, for example "₹500", with no space, unlike addRupeeSymbol.
            if (myTrip.getTripType() == 2 && myTrip.getTripStatus() == 3 && myTrip.getPaymentReceivedStatus() == 1) {
                // empty cab final invoice
                ivPaymentMode.setVisibility(View.VISIBLE);
                tvNoOfPassengerlbl.setVisibility(View.VISIBLE);
                tvNoOfPassenger.setVisibility(View.VISIBLE);
                ivTotalAmount.setVisibility(View.VISIBLE);
                tvTotalAmountlbl.setVisibility(View.VISIBLE);
                tvTotalAmounts.setVisibility(View.VISIBLE);
                constrainRateContract1.setVisibility(View.GONE);
                constrainRateContract.setVisibility(View.GONE);
                clSaveInvoice.setVisibility(View.VISIBLE);
                constrainInvoice.setVisibility(View.GONE);
                constrainInvoice.setEnabled(false);
                invoiceTable.setVisibility(View.GONE);
                tvNoOfPassenger.setText(String.valueOf(myTrip.getRequestedSeat()));
                tvTotalAmounts.setText("₹" + myTrip.getSubTotal());
            } else if (myTrip.getTripType() == 2) {
                constrainInvoice.setVisibility(View.GONE);
                constrainInvoice.setEnabled(false);
                invoiceTable.setVisibility(View.GONE);
                constrainRateContract1.setVisibility(View.GONE);
                constrainRateContract.setVisibility(View.GONE);
                constrainRateandreview1.setVisibility(View.GONE);
            }
        } else {
            constrainInvoice.setVisibility(View.GONE);
            constrainInvoice.setEnabled(false);
            invoiceTable.setVisibility(View.GONE);
            clOnlineCash.setVisibility(View.GONE);
            clPayByMeCompany.setVisibility(View.GONE);
            clSaveInvoice.setVisibility(View.GONE);
        }

        // Arrows are set to collapsed to match the panel and table, which are hidden just below on
        // every init, whatever branch ran above.
        left_arrow_RateReview_img.setImageResource(R.drawable.ic_right_arrow);
        left_arrow_Invoice_img.setImageResource(R.drawable.ic_right_arrow);

        constrainRateandreview1.setVisibility(View.GONE);
        invoiceTable.setVisibility(View.GONE);
    }

    /**
     * @use for getting list of mytrips api
     */
    private void getTripListServiceCall(String tripId, String tripType, String reqest_id) {
        // Every request in this class opens the same way: the overlay is shown and made clickable,
        // then a string map is built.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> data = new HashMap<>();
        // The user token is read from shared preferences each time and trimmed. A missing token is
        // sent as an empty string.
        data.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        data.put("tripId", tripId);
        data.put("requestId", reqest_id);
        data.put("tripType", tripType);

        // The presenter runs the request and calls back on one of the two methods below.
        mMyTripsPresenter.getMyTrips(data, new APIResponse<MyTrips>() {
            @Override
            public void onSuccess(Call<MyTrips> call, Response<MyTrips> response) {
                // The overlay is hidden before the response is checked, so a rejected response
                // does not leave it up.
                progressBar.setVisibility(View.GONE);
                MyTrips model = response.body();
                // The trip is used only when AppConstant's checkResponse accepts the body.
                if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body(), true)) {
                    com.dalviNo.module.newMyTrip.model.mytrip.TData tData = response.body().getTData();
                    // Only the first trip in the list is shown.
                    if (tData.getMyTrips() != null && tData.getMyTrips().size() > 0) {
                        myTrip = tData.getMyTrips().get(0);
                        // init runs before the rating request, because init zeroes the rating bars
                        // that the rating response then fills.
                        init();

                        //Call api
                        getDriverAvgRatingServiceCall(String.valueOf(myTrip.getTenantId()), myTrip.getTripId(), String.valueOf(myTrip.getTripType()));
                    } else {
                        // An empty or missing trip list shows the server message and goes to
                        // MyTripActivity.
                        showToast(model.getTMessage());
                        callIntent(MyTripActivity.class, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrips> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    /**
     * @use for getting list of rating value
     */
    private void getDriverAvgRatingServiceCall(String tenantId, String tripId, String tripType) {
        // Loads the saved ratings for the trip. Its success fills myTriprating, which
        // onClickRateAndReview needs.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> data = new HashMap<>();
        data.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        // The tenant id and trip type are turned into strings for the form map.
        data.put("tenantId", tenantId);
        data.put("tripId", tripId);
        data.put("tripType", tripType);

        mMyTripsPresenter.getDriverAvgRating(data, new APIResponse<DriverAvgRating>() {
            @Override
            public void onSuccess(Call<DriverAvgRating> call, Response<DriverAvgRating> response) {
                progressBar.setVisibility(View.GONE);
                DriverAvgRating model = response.body();
                if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body(), true)) {
                    TData tData = response.body().getTData();
                    // Stored even when null, so a reload with no rating data makes
                    // onClickRateAndReview do nothing.
                    myTriprating = tData;
                    if (myTriprating != null) {
                        // Each bar is zeroed and then set only when its value is present. The
                        // number goes through String.valueOf and Float.parseFloat, so 4 becomes
                        // "4" and then 4.0.
                        rvToRatingReview.setRating(0);
                        if (tData.getDrivingRating() != null && !tData.getDrivingRating().equals(""))
                            rvToRatingReview.setRating(Float.parseFloat(String.valueOf(tData.getDrivingRating())));

                        rvRRToRating.setRating(0);
                        if (tData.getOverallServiceRating() != null && !tData.getOverallServiceRating().equals(""))
                            rvRRToRating.setRating(Float.parseFloat(String.valueOf(tData.getOverallServiceRating())));

                        rvRRDriver.setRating(0);
                        if (tData.getDriverBehaviourRating() != null && !tData.getDriverBehaviourRating().equals(""))
                            rvRRDriver.setRating(Float.parseFloat(String.valueOf(tData.getDriverBehaviourRating())));

                        rvRRCar.setRating(0);
                        if (tData.getCarConditionRating() != null && !tData.getCarConditionRating().equals(""))
                            rvRRCar.setRating(Float.parseFloat(String.valueOf(tData.getCarConditionRating())));

                    } else {
                        // With no rating data the server message is shown and the user is sent
                        // back to MyTripActivity.
                        showToast(model.getTMessage());
                        callIntent(MyTripActivity.class, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<DriverAvgRating> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    /**
     * @use for  cash
     */
    @OnClick(R.id.btCash)
    public void onClickCash() {
        // A new bottom sheet is inflated on each tap. It uses the same layout as onClickOnline
        // with a different title.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_confirm_cash_payment, null);
        cashDialog = new BottomSheetDialog(CompletedMyTripFragment.this);
        cashDialog.setContentView(view);

        TextView txtTitle = view.findViewById(R.id.tvTitle);
        txtTitle.setText(getString(R.string.confirm_payment_cash_text));

        Button btnCancel = view.findViewById(R.id.btnCancel);
        final Button btnOk = view.findViewById(R.id.btnOk);
        btnOk.setEnabled(true);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cashDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sheet is closed before the network check, so it closes whether or not the
                // request is sent.
                cashDialog.dismiss();
                if (isNetworkAvailable(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setClickable(true);
                    // The OK button is disabled while the request runs and enabled again in
                    // onSuccess.
                    btnOk.setEnabled(false);
                    Map<String, String> data = new HashMap<>();
                    data.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
                    data.put("tripID", myTrip.getTripId());
                    data.put("tripType", String.valueOf(myTrip.getTripType()));
                    // Cash is sent as the payment mode. A type-1 trip also gets payStatus "0",
                    // while onClickPayByCompany sends "1".
                    data.put("paymentMode", "Cash");

                    //pay by me
                    if (myTrip.getTripType() == 1)
                        data.put("payStatus", "0");

                    mMyTripsPresenter.paymentMode(data, new APIResponse<PaymentMode>() {
                        @Override
                        public void onSuccess(Call<PaymentMode> call, Response<PaymentMode> response) {
                            progressBar.setVisibility(View.GONE);
                            btnOk.setEnabled(true);
                            // This check passes no third argument, unlike the trip and invoice
                            // requests.
                            if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body())) {
                                // An accepted cash payment only shows the server message. The trip
                                // is not reloaded, so the screen keeps its earlier payment state.
                                displayToast(response.body().getTMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<PaymentMode> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            displayToast(getString(R.string.toast_something_went));
                        }
                    });
                } else {
                    displayToast(getString(R.string.no_internet));
                }
            }
        });
        cashDialog.show();
    }

    /**
     * @use for  Online
     */
    @OnClick(R.id.btOnline)
    public void onClickOnline() {
        // Same sheet layout as onClickCash, with the online confirmation title.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_confirm_cash_payment, null);
        cashDialog = new BottomSheetDialog(CompletedMyTripFragment.this);
        cashDialog.setContentView(view);

        TextView txtTitle = view.findViewById(R.id.tvTitle);
        txtTitle.setText(getString(R.string.confirm_payment_onlie_text));

        Button btnCancel = view.findViewById(R.id.btnCancel);
        final Button btnOk = view.findViewById(R.id.btnOk);
        btnOk.setEnabled(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cashDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cashDialog.dismiss();
                if (isNetworkAvailable(getApplicationContext())) {
                    // The OK button is disabled here; the branches below enable it again except
                    // for the first two named services.
                    btnOk.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setClickable(true);
                    Map<String, String> data = new HashMap<>();
                    data.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
                    data.put("tripID", myTrip.getTripId());
                    data.put("tripType", String.valueOf(myTrip.getTripType()));
                    // Online is sent as the payment mode, with the same payStatus rule for type-1
                    // trips as the cash path.
                    data.put("paymentMode", "Online");
                    //pay by me
                    if (myTrip.getTripType() == 1)
                        data.put("payStatus", "0");

                    mMyTripsPresenter.paymentMode(data, new APIResponse<PaymentMode>() {
                        @Override
                        public void onSuccess(Call<PaymentMode> call, Response<PaymentMode> response) {
                            progressBar.setVisibility(View.GONE);

                            // Only an accepted response reaches the service check.
                            if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body())) {
                                cashDialog.dismiss();
                                // The reply names a payment service. The first named one leads to
                                // no action here, the second shows a fixed unavailable message,
                                // and "None", any other name or a null name enable the button
                                // again and show the server message.
                                if (response.body().getTData().getPaymentService() != null) {
                                    // The whole reply data is printed to standard output as JSON
                                    // through Gson.
                                    System.out.println("Payment response " + new Gson().toJson(response.body().getTData()));
                                    if (response.body().getTData().getPaymentService().equalsIgnoreCase("Atom")) {
                                        // nothing is done here for Atom
                                    } else if (response.body().getTData().getPaymentService().equalsIgnoreCase("Citrus")) {
                                        displayToast("Currently citrus  service is not available..");
                                    } else if (response.body().getTData().getPaymentService().equalsIgnoreCase("None")) {
                                        btnOk.setEnabled(true);
                                        displayToast(response.body().getTMessage());
                                    } else {
                                        btnOk.setEnabled(true);
                                        displayToast(response.body().getTMessage());
                                    }
                                } else {
                                    btnOk.setEnabled(true);
                                    displayToast(response.body().getTMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PaymentMode> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            displayToast(getString(R.string.toast_something_went));
                        }
                    });

                } else {
                    displayToast(getString(R.string.no_internet));
                }


            }
        });
        cashDialog.show();
    }

    //Pay by me
    @OnClick({R.id.btPayByMe})
    public void onClickPayByMe() {
        // No request is made. The pay-by-me choice swaps in the online and cash group, whose
        // handlers then send payStatus "0" for this type-1 trip.
        clPayByMeCompany.setVisibility(View.GONE);
        clSaveInvoice.setVisibility(View.GONE);
        clOnlineCash.setVisibility(View.VISIBLE);
    }

    //Pay By Company
    @OnClick(R.id.btPayByCompany)
    public void onClickPayByCompany() {
        // Records a company payment directly, without asking for a mode.
        if (isNetworkAvailable(getApplicationContext())) {
            // The button is disabled to stop repeat taps and enabled again in both callbacks.
            btPayByCompany.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(true);
            Map<String, String> data = new HashMap<>();
            data.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
            data.put("tripID", myTrip.getTripId());
            data.put("tripType", String.valueOf(myTrip.getTripType()));
            // payStatus "1" marks the company as payer, where the pay-by-me path sends "0".
            data.put("payStatus", "1");

            mMyTripsPresenter.paymentByMeCompany(data, new APIResponse<PaymentByMeCompany>() {
                @Override
                public void onSuccess(Call<PaymentByMeCompany> call, Response<PaymentByMeCompany> response) {
                    progressBar.setVisibility(View.GONE);
                    btPayByCompany.setEnabled(true);
                    if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body(), true)) {
                        displayToast(response.body().getTMessage());
                        // An accepted response closes this screen after the message.
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<PaymentByMeCompany> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    btPayByCompany.setEnabled(true);
                    displayToast(getString(R.string.toast_something_went));
                }
            });
        } else {
            displayToast(getString(R.string.no_internet));
        }
    }

    /*********
     * Email Invoice
     **********/
    public void onClickEmailInvoice() {

        // Without a network the method returns with no message, unlike the payment handlers.
        if (!isNetworkAvailable(CompletedMyTripFragment.this)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);

        // Uses the same keys as the PDF download, with type "email" and without checkFile.
        Map<String, String> data = new HashMap<>();
        data.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
        data.put("type", "email");
        data.put("reportType", "invoice");
        data.put("tripId", String.valueOf(myTrip.getTripId()));
        data.put("tripType", String.valueOf(myTrip.getTripType()));
        data.put("invoiceId", String.valueOf(myTrip.getInvoiceId()));
        data.put("tenantId", String.valueOf(myTrip.getTenantId()));
        mMyTripsPresenter.invoiceDownloadOrEmail(data, new APIResponse<DownloadOrEmail>() {
            @Override
            public void onSuccess(Call<DownloadOrEmail> call, Response<DownloadOrEmail> response) {
                progressBar.setVisibility(View.GONE);
                DownloadOrEmail invoice = response.body();
                if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body(), true)) {
                    // The server message is shown on success; nothing is downloaded on this path.
                    showToast(invoice.getTMessage());
                }
            }

            @Override
            public void onFailure(Call<DownloadOrEmail> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }
        });
    }

    /*********
     * Download Invoice
     **********/

    //download invoice for customer
    @OnClick({R.id.btnDownload})
    public void onClickDownloadInvoiceForCustomer() {
        // Both download buttons, including the empty-cab one, run onClickDownloadInvoice, and both
        // mail buttons run onClickEmailInvoice.
        onClickDownloadInvoice();
    }

    //email same as above
    @OnClick({R.id.btnMailInvoice})
    public void onMailInvoiceForCustomer() {
        onClickEmailInvoice();
    }

    //download invoice for empty cab customer
    @OnClick({R.id.btDownload1})
    public void onClickDownloadInvouceForEmptyCabCustomer() {
        onClickDownloadInvoice();
    }

    //same as above
    @OnClick({R.id.btnMailInvoice1})
    public void onMailInvoiceforEmptyCabCustomer() {
        onClickEmailInvoice();
    }


    //Download Invoice
    public void onClickDownloadInvoice() {

        // The request is made only when neither storage permission is granted. If either one is
        // held, the download goes ahead.
        if (ContextCompat.checkSelfPermission(CompletedMyTripFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(CompletedMyTripFragment.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // The download does not start from here; after the permission dialog the user has to
            // tap download again to reach the else branch.
            ActivityCompat.requestPermissions(CompletedMyTripFragment.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        } else {
            // Without a network nothing happens and no message is shown.
            if (isNetworkAvailable(CompletedMyTripFragment.this)) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setClickable(true);
                Map<String, String> data = new HashMap<>();
                data.put("userToken", new FeedSharedPref(getApplicationContext()).getValue("userToken", "").trim());
                data.put("type", "pdf");
                data.put("reportType", "invoice");
                data.put("tripId", String.valueOf(myTrip.getTripId()));
                data.put("tripType", String.valueOf(myTrip.getTripType()));
                data.put("invoiceId", String.valueOf(myTrip.getInvoiceId()));
                data.put("tenantId", String.valueOf(myTrip.getTenantId()));
                // The download takes two steps. This first request carries checkFile "true" and
                // returns the server file path. The file itself is then fetched from the same
                // request URL with the text "&checkFile=true" cut out, and the cut only matches
                // when the flag follows an "&".
                data.put("checkFile", "true");

                mMyTripsPresenter.invoiceDownloadOrEmail(data, new APIResponse<DownloadOrEmail>() {
                    @Override
                    public void onSuccess(final Call<DownloadOrEmail> call, Response<DownloadOrEmail> response) {
                        progressBar.setVisibility(View.GONE);
                        if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body(), true)) {
                            final com.dalviNo.module.newMyTrip.model.downloadoremail.TData tData = response.body().getTData();
                            // Permissions are checked again when the response arrives, with the
                            // same both-denied rule, since they may have changed while the request
                            // ran.
                            if (ContextCompat.checkSelfPermission(CompletedMyTripFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(CompletedMyTripFragment.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(CompletedMyTripFragment.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            } else {
                                DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL();
                                // The first argument is the file URL. The second is the server
                                // path, used only to name the local file.
                                downloadFileFromURL.execute(call.request().url().toString().replace("&checkFile=true", ""), tData.getFilePath());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DownloadOrEmail> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        showToast(getString(R.string.toast_something_went));
                    }
                });
            }
        }
    }

    /*********
     * Call Invoice
     **********/
    @OnClick(R.id.constrainInvoice)
    public void onClickInvoice() {
        // isShown is true only when the table and all its parents are visible. The arrow icon
        // changes along with the table.
        if (invoiceTable.isShown()) {
            invoiceTable.setVisibility(View.GONE);
            left_arrow_Invoice_img.setImageResource(R.drawable.ic_right_arrow);

        } else {
            invoiceTable.setVisibility(View.VISIBLE);
            left_arrow_Invoice_img.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    /*********
     * Call RateandReview
     **********/
    @OnClick(R.id.constrainRateandreview)
    public void onClickRateAndReview() {
        // All three ratings at 0 (or left out) means the trip is unrated, so the rating screen
        // opens instead of the panel. This needs myTriprating, which is filled by
        // getDriverAvgRatingServiceCall; until that call has answered, the tap does nothing.
        // isRating makes onResume reload the trip when the user comes back.
        if (myTriprating == null) {
            return;
        }
        // The overall service rating is not part of this test. For example driving 0, behaviour
        // null and car 0 opens the rating screen, while any of the three above 0 toggles the
        // panel.
        if ((myTriprating.getDrivingRating() == null || myTriprating.getDrivingRating() == 0)
                && (myTriprating.getDriverBehaviourRating() == null || myTriprating.getDriverBehaviourRating() == 0)
                && (myTriprating.getCarConditionRating() == null || myTriprating.getCarConditionRating() == 0)) {
            AppConstant.isRating = true;
            Intent intent = new Intent(this, NewRateAndReviewActivity.class);
            // The trip goes in under "myTripDetail" with callFrom "myTrip". getUnratedTrip instead
            // sends a TripDetail under "tripDetail".
            intent.putExtra("myTripDetail", myTrip);
            intent.putExtra("callFrom", "myTrip");
            startActivity(intent);
        } else {
            // Same isShown toggle as the invoice table, with its own arrow.
            if (constrainRateandreview1.isShown()) {
                constrainRateandreview1.setVisibility(View.GONE);
                left_arrow_RateReview_img.setImageResource(R.drawable.ic_right_arrow);
            } else {
                constrainRateandreview1.setVisibility(View.VISIBLE);
                left_arrow_RateReview_img.setImageResource(R.drawable.ic_arrow_down);
            }
        }
    }

    //initialize toolbar
    private void setUpToolbar() {

        // Shows the title and back arrow in the toolbar.
        tvToolbarTile.setVisibility(View.VISIBLE);
        tvToolbarTile.setText(getString(R.string.trip_details));

        ivBackImage.setVisibility(View.VISIBLE);
        ivBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow runs onBackPressed, which already sets the slide transition; setting
                // it again here gives the same animation.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // For the "firebase" caller the user goes to MyTripActivity instead of back, so there is a
        // trip list to return to.
        if (sCallFrom != null && sCallFrom.equals("firebase")) {
            callIntent(MyTripActivity.class, "");
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    /////***********************::::::::::::other Methods
    @Override
    public void setPresenter(MyTripsContact.Presenter presenter) {
        // The Gson precondition throws on null, and the cast requires the concrete
        // MyTripsPresenter, so any other Presenter type fails with ClassCastException.
        mMyTripsPresenter = (MyTripsPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Uses the inherited progress dialog, not the progressBar overlay that this class's own
        // requests use.
        displayProgressDialog(active);
    }

    @Override
    public boolean validateInput() {
        // This screen has no input to check and returns false.
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        // Delegates to the inherited overload that takes a context.
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String msg) {
        // Delegates to the inherited displayToast.
        displayToast(msg);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialog callback. Id 0 builds a horizontal progress dialog with maximum 100,
        // which matches the percent values the download sends. Cancelling it only closes the
        // dialog; nothing here stops the AsyncTask.
        switch (id) {
            case progress_bar_type:
                dDialog = new ProgressDialog(this);
                dDialog.setMessage("Downloading file. Please wait...");
                dDialog.setIndeterminate(false);
                dDialog.setMax(100);
                dDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dDialog.setCancelable(true);
                dDialog.show();
                return dDialog;
            default:
                return null;
        }
    }

    /**
     * Downloads the invoice on a background thread. It takes the file URL and the server file
     * path, reports percent progress as strings, and returns no result.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * The local file name taken from the server path. It keeps its leading slash so it can be
         * appended to the Downloads path.
         */
        String newfilename;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts, so the dialog is up before
            // any progress update.
            showDialog(progress_bar_type);
        }

        @Override
        protected String doInBackground(String... params) {
            int count;

            try {
                // Uses the same TLS socket factory, pinned trust manager and hostname verifier as
                // the remote data source, so the file comes from the same hosts under the same
                // checks as the API requests.
                OkHttpClient client = new OkHttpClient.Builder()
                        .sslSocketFactory(FeedRemoteDataSource.getSSLSocketFactory(getApplicationContext()), FeedRemoteDataSource.sPinnedTrustManager)
                        .hostnameVerifier(FeedRemoteDataSource.getHostnameVerifier()).build();


                Request request = new Request.Builder()
                        .url(params[0])
                        .build();

                // A blocking call, which is acceptable here only because doInBackground runs off
                // the main thread.
                okhttp3.Response response = client.newCall(request).execute();
                ResponseBody body = response.body();
                // OkHttp gives -1 when the length is unknown, and the progress step below allows
                // for that.
                long lengthOfFile = body.contentLength();
                InputStream input = body.byteStream();
                String extension = params[1].substring(params[1].lastIndexOf("."));
                // Cuts the name from the last "/", keeping the slash. For example
                // "files/inv_12.pdf" gives "/inv_12.pdf". A path without "/" or "." makes
                // substring throw here or on the line above, which ends in the error message
                // below.
                newfilename = params[1].substring(params[1].lastIndexOf("/"));
                Log.e("", "newfilename : " + newfilename);
                Log.e("", "getExternalStoragePublicDirectory : " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
                Log.e("", "Fullpath : " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + newfilename);
                // Writes into the public Downloads folder. FileOutputStream replaces any existing
                // file of the same name.
                OutputStream output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + newfilename);
                // Copies in 1 KB chunks, adding each chunk's size to total.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done, sent as a String and parsed back in onProgressUpdate to fit
                    // the 0-100 range of the dialog. For example, 512 of 2048 bytes gives 25. The
                    // total is a long, so total * 100 does not overflow for large files. An
                    // unknown (-1) or zero length shows no progress.
                    if (lengthOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    // Only the count bytes read on this pass are written, because the last chunk
                    // can be shorter than the buffer.
                    output.write(data, 0, count);
                }
                // Streams are flushed and closed once the copy has finished.
                output.flush();
                output.close();
                input.close();
                // Toasts need the main thread, so the saved path is posted to it from here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("File saved in " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + newfilename);
                    }
                });

            } catch (Exception e) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast("Error in downloading invoice");
                    }
                });
            }
            // The result is not used; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The percent arrives as text and is parsed back to an int for the dialog.
            dDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            // The exception is caught inside doInBackground, so this runs after success and
            // failure alike and the dialog is always closed.
            dismissDialog(progress_bar_type);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int permissionCheck1 = grantResults[1];
                }
                break;
        }
    }

    //call when on firebase click
    void getUnratedTrip() {
        // Looks for trips the user has not rated yet. It runs only when the caller tag is
        // "firebase".
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(true);
        Map<String, String> data = new HashMap<>();
        // The token is read the same way as elsewhere, with the activity itself as the context.
        data.put("userToken", new FeedSharedPref(this).getValue("userToken", "").trim());

        //call api
        mMyTripsPresenter.getUnratedTrips(data, new APIResponse<GetUnratedEndTrips>() {
            @Override
            public void onSuccess(Call<GetUnratedEndTrips> call, Response<GetUnratedEndTrips> response) {
                progressBar.setVisibility(View.GONE);
                // This check passes false as its third argument, where the trip request passes
                // true.
                if (AppConstant.getInstance().checkResponse(CompletedMyTripFragment.this, response.body(), false)) {
                    final List<TripDetail> pastTrip = response.body().getTData().getTripDetails();
                    Log.d("size", String.valueOf(pastTrip.size()));
                    // If any unrated trips come back, only the first is offered for rating.
                    if (pastTrip.size() > 0) {
                        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_confirm_unratedtrip, null);
                        unratedTripDialog = new BottomSheetDialog(CompletedMyTripFragment.this);
                        // The sheet cannot be dismissed with back or an outside tap, so one of its
                        // two buttons must be used.
                        unratedTripDialog.setCancelable(false);
                        unratedTripDialog.setContentView(view);

                        TextView txtTitle = view.findViewById(R.id.tvTitle);
                        txtTitle.setText(getString(R.string.rate_compulsory));

                        Button btnLater = view.findViewById(R.id.btnLater);
                        final Button btnNow = view.findViewById(R.id.btnNow);
                        btnNow.setText(getString(R.string.rate_your_trip));
                        btnNow.setEnabled(true);
                        btnLater.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Later just closes the sheet; the trip details from onCreate's
                                // own fetch stay on screen.
                                unratedTripDialog.dismiss();
                            }
                        });

                        btnNow.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                unratedTripDialog.dismiss();

                                // The flag makes onResume reload this trip when the rating screen
                                // returns.
                                AppConstant.isRating = true;
                                Intent intent = new Intent(CompletedMyTripFragment.this, NewRateAndReviewActivity.class);
                                // The unrated trip is passed, which can differ from the trip shown
                                // on this screen.
                                intent.putExtra("tripDetail", pastTrip.get(0));
                                startActivity(intent);

                            }
                        });
                        unratedTripDialog.show();


                    } else {
                        // With nothing to rate, the trip is fetched again, on top of the fetch
                        // onCreate already started.
                        getTripListServiceCall(tripId, tripType, reqest_id);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetUnratedEndTrips> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.toast_something_went));
            }

        });
    }

    /**
     * @use add rupee symbol
     */
    public String addRupeeSymbol(String strValue) {
        // Puts the rupee sign and a space before the text. For example "250.0" becomes "₹ 250.0";
        // a null amount has already become "null" through String.valueOf and shows as "₹ null".
        return "\u20B9" + " " + strValue;
    }


}
