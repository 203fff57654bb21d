/*
 * Shows one finished trip's details beside five rating bars and a feedback box, and sends the
 * ratings to the server. onCreate reads the launching intent: the "callFrom" extra picks whether
 * the header comes from a MyTrip ("myTrip") or from a TripDetail, and "confirmPreBooking" makes
 * back and a successful submit simply close the screen. The submit button runs isValidate, then
 * submitReview builds a string map and hands it to the presenter, whose repository call answers
 * through an APIResponse callback that hides the progress dialog and decides where to navigate.
 * sCallFrom, myTrip and tripDetail are set once in onCreate and read again when submitting and on
 * back.
 */
package com.dalviNo.module.newMyTrip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newMyTrip.model.ratereview.TripDetail;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Rate and Review Screen
 **/

public class NewRateAndReviewActivity extends BaseActivity implements NewRateAndReviewContract.View {


    /**
     * Assigned twice in onCreate: the presenter's constructor calls setPresenter with itself, and
     * then the constructor's result is stored here, both times the same object.
     */
    private NewRateAndReviewPresenter rateAndReviewPresenter = null;

    @BindView(R.id.rbTravelOperatorName)
    RatingBar rbTravelOperatorName;                  //Overall service

    @BindView(R.id.rbDriverDriving)
    RatingBar rbDriverDriving;                       //Driving

    @BindView(R.id.rbDriverBehaviour)
    RatingBar rbDriverBehaviour;                     //Behaviour

    @BindView(R.id.rbDriverPerformance)
    RatingBar rbDriverPerformance;                   //Performance

    @BindView(R.id.rbCarCondition)
    RatingBar rbCarCondition;                        //Car Condition

    @BindView(R.id.etYourFeedback)
    EditText etYourFeedback;

    @BindView(R.id.tvTripId)
    TextView tvTripId;

    @BindView(R.id.tvJourneyDate)
    TextView tvJourneyDate;

    @BindView(R.id.tvFrom)
    TextView tvFrom;

    @BindView(R.id.tvTo)
    TextView tvTo;

    @BindView(R.id.tvDriverName)
    TextView tvDriverName;

    @BindView(R.id.tvCarNo)
    TextView tvCarNo;

    @BindView(R.id.tvTravelOperatorName)
    TextView tvTravelOperatorName;


    @BindView(R.id.tvchleft)
    TextView tvchleft;

    @BindView(R.id.tv_home)
    TextView tv_home;

    @BindView(R.id.img_back)
    ImageView img_back;


    /**
     * These five mirror the bars through change listeners set in onCreate, with 0 meaning not yet
     * rated; isValidate checks these copies, while submitReview reads the bars themselves.
     */
    private float overallService;
    private float driving;
    private float behaviour;
    private float performance;
    private float condition;
    private TripDetail tripDetail = null;
    private MyTrip myTrip = null;
    /**
     * Launch source from the "callFrom" extra: "myTrip" makes myTrip the data source,
     * "confirmPreBooking" makes back and a successful submit just finish, and anything else or
     * null uses tripDetail with the default back handling.
     */
    private String sCallFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_rate_and_review);

        ButterKnife.bind(this);

        if (getIntent() != null) {

            sCallFrom = getIntent().getStringExtra("callFrom");
            // Read for every source, but when the source is "myTrip" the header and submit read
            // myTrip instead.
            tripDetail = getIntent().getExtras().getParcelable("tripDetail");

            if (sCallFrom != null && sCallFrom.equals("myTrip")) {
                myTrip = getIntent().getExtras().getParcelable("myTripDetail");
            }
        } else {
            Logs.p("Intent null");
        }

        rateAndReviewPresenter = new NewRateAndReviewPresenter(
                Injection.provideDERepository(getApplicationContext()),
                this);

        tv_home.setText(getString(R.string.rate_review));
        tv_home.setVisibility(View.VISIBLE);
        img_back.setVisibility(View.VISIBLE);
        // The back arrow follows the same rule as onBackPressed: from confirmPreBooking it
        // finishes, otherwise the default back handling runs.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sCallFrom != null && sCallFrom.equals("confirmPreBooking")) {
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });

        // Any exception while filling the header, such as a null myTrip or tripDetail, is caught
        // here so the rating and feedback listeners below are still attached and the screen stays
        // usable.
        try {
            if (sCallFrom != null && sCallFrom.equals("myTrip")) {

                tvTripId.setText(myTrip.getTripId());

                // The pick-up time is shown with the pattern dd,MMM,yyyy: day, short month name
                // and four-digit year separated by commas.
                tvJourneyDate.setText(AppConstant.parseCustomDate(myTrip.getPickUpDateTime().toString(), "dd,MMM,yyyy"));

                tvFrom.setText(myTrip.getPickUpLocation());

                tvTo.setText(myTrip.getDropLocation());

                tvDriverName.setText(myTrip.getDriverFullName());

                tvCarNo.setText(myTrip.getCarNumber());

                if (myTrip.getToname() != null) {
                    tvTravelOperatorName.setText(myTrip.getToname());
                } else {
                    tvTravelOperatorName.setText("");
                }


            } else {
                tvTripId.setText(tripDetail.getTripID());

                tvJourneyDate.setText(AppConstant.parseCustomDate(tripDetail.getJourneyDate().toString(), "dd,MMM,yyyy"));

                tvFrom.setText(tripDetail.getPickUpLocation());

                tvTo.setText(tripDetail.getDropLocation());

                tvDriverName.setText(tripDetail.getDriverFullName());

                tvCarNo.setText(tripDetail.getCarNumber());

                if (tripDetail.getTenantName() != null) {
                    tvTravelOperatorName.setText(tripDetail.getTenantName());
                } else {
                    tvTravelOperatorName.setText("");
                }


            }

        } catch (Exception e) {
            Logs.t(this, "Error occured while setting up UI");
            Logs.p("Error occured while setting up UI");
        }

        // Listeners keep the float fields in step with the bars.
        rbDriverDriving.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                driving = rating;
            }
        });
        rbDriverBehaviour.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                behaviour = rating;
            }
        });
        rbDriverPerformance.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                performance = rating;
            }
        });
        rbCarCondition.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                condition = rating;
            }
        });
        rbTravelOperatorName.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                overallService = rating;
            }
        });

        etYourFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit of 180 matches the check in isValidate; a 30-character note shows 150
                // Characters Left, and past the limit the count goes negative, so 185 characters
                // shows -5.
                int charactersLeft = 180 - s.length();

                tvchleft.setText(charactersLeft + " Characters Left");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Boxed, so String.valueOf goes through Float.toString: a four-star rating is sent as 4.0 and
     * a half step as 3.5.
     */
    private Float getRating(RatingBar ratingBar) {
        return ratingBar.getRating();
    }

    @Override
    public void setPresenter(NewRateAndReviewContract.Presenter presenter) {
        // Reached from the presenter's constructor; checkNotNull throws on a null presenter, and
        // the cast requires the concrete NewRateAndReviewPresenter.
        rateAndReviewPresenter = (NewRateAndReviewPresenter) $Gson$Preconditions.checkNotNull(presenter);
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


    /**
     * Method called on Submit review button click
     **/
    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // Nothing is sent unless every rating and the feedback length pass; a failing check has
        // already shown its own toast.
        if (isValidate()) {
            submitReview();
        }
    }


    @Override
    public boolean validateInput() {
        return false;
    }


    /**
     * Method to validate input fields
     */
    private boolean isValidate() {

        // Checks run in a fixed order and stop at the first failure, so only one message shows at
        // a time; with service rated but driving unrated, only give_driver_rating appears.
        // Feedback may be empty; only more than 180 characters is rejected.
        if (overallService == 0) {
            showToast(getString(R.string.to_service));
            return false;
        } else if (driving == 0) {
            showToast(getString(R.string.give_driver_rating));
            return false;
        } else if (behaviour == 0) {
            showToast(getString(R.string.give_driver_behaviour_rating));
            return false;
        } else if (performance == 0) {
            showToast(getString(R.string.give_driver_performance_rating));
            return false;
        } else if (condition == 0) {
            showToast(getString(R.string.give_car_condition_rating));
            return false;
        } else if (etYourFeedback.getText().length() > 180) {
            showToast(getString(R.string.reviewfeedbackerror));
            return false;
        }

        return true;
    }


    /**
     * To submit review feedback
     **/
    private void submitReview() {

        // Every value is a string; tripType is the source object's trip type turned into text, and
        // the ratings come straight from the bars rather than from the mirrored fields.
        Map<String, String> reviewData = new HashMap<>();
        FeedSharedPref pref = new FeedSharedPref(this);
        // The stored token is trimmed; if none is stored, the default empty string is sent.
        reviewData.put("userToken", pref.getValue("userToken", "").trim());
        if (sCallFrom != null && sCallFrom.equals("myTrip")) {
            reviewData.put("tripId", myTrip.getTripId());
            reviewData.put("tripType", String.valueOf(myTrip.getTripType()));
        } else {
            reviewData.put("tripId", tripDetail.getTripID());
            reviewData.put("tripType", String.valueOf(tripDetail.getTripType()));
        }
        reviewData.put("driving", String.valueOf(getRating(rbDriverDriving)));
        reviewData.put("driverBehaviour", String.valueOf(getRating(rbDriverBehaviour)));
        reviewData.put("performance", String.valueOf(getRating(rbDriverPerformance)));
        reviewData.put("carCondition", String.valueOf(getRating(rbCarCondition)));
        reviewData.put("overallServiceRating", String.valueOf(getRating(rbTravelOperatorName)));
        reviewData.put("remark", etYourFeedback.getText().toString());


        // The user token is kept out of the log
        Map<String, String> loggedData = new HashMap<>(reviewData);
        // Removing from a copy leaves the token in reviewData, which is the map the request sends.
        loggedData.remove("userToken");
        Logs.p("Review Map : " + loggedData.toString());

        // Offline, only a toast is shown; no request is made and the progress dialog never opens.
        if (!isNetworkAvailable()) {

            Logs.tFinal(this, getResources().getString(R.string.no_internet));
        }
        else {
            // The dialog opened here is closed in both onSuccess and onFailure.
            setLoadingIndicator(true);
            rateAndReviewPresenter.doRating(reviewData, new APIResponse<NewRateAndReviewModel>() {
                @Override
                public void onSuccess(Call<NewRateAndReviewModel> call, Response<NewRateAndReviewModel> responseData) {
                    setLoadingIndicator(false);
                    Logs.p("doRating : onSuccess");
                    // Only a true bStatus counts as success; otherwise the screen stays open and
                    // the server message is shown below.
                    if (responseData.body().getbStatus().equals(true)) {

                        Logs.tFinal(NewRateAndReviewActivity.this, responseData.body().gettMessage());
                        Logs.p("doRating : " + responseData.body().gettMessage());

                        if (sCallFrom != null && sCallFrom.equals("confirmPreBooking")) {
                            finish();
                        } else {
                            // With AppConstant.isRating false, the navigation screen starts with
                            // CLEAR_TOP and CLEAR_TASK so it replaces the whole task, and the
                            // return skips the trailing message; with it true, this screen just
                            // finishes.
                            if (!AppConstant.isRating) {
                                Intent intent = new Intent(NewRateAndReviewActivity.this, NewNavigationActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                return;
                            } else {
                                finish();
                            }
                        }
                    }
                    // Reached for a false bStatus and after either finish() above, so in those
                    // success cases the message is logged and toasted again.
                    Logs.p("doRating : " + responseData.body().gettMessage());

                    Logs.tFinal(NewRateAndReviewActivity.this, responseData.body().gettMessage());
                }

                @Override
                public void onFailure(Call<NewRateAndReviewModel> call, Throwable throwable) {
                    // Failures reported by the repository end here; the throwable's message is
                    // shown after a Server Error prefix and the screen stays open so the user can
                    // submit again.
                    setLoadingIndicator(false);
                    Logs.p("doRating : onFailure");
                    Logs.tFinal(NewRateAndReviewActivity.this, "Server Error : " + throwable.getMessage());
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Leaving a screen opened from confirmPreBooking finishes it directly instead of running
        // the default back handling.
        if (sCallFrom != null && sCallFrom.equals("confirmPreBooking")) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    private void demoException() throws Exception {

    }
}
