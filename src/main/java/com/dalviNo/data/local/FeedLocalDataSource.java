package com.dalviNo.data.local;

import android.content.Context;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedDataSource;
import com.dalviNo.module.changepassword.model.ChangePassword;
import com.dalviNo.module.editprofile.model.EditProfile;
import com.dalviNo.module.editprofile.model.MerchantModel;
import com.dalviNo.module.editprofilenew.editprofiledetails.EditProfileDetails;
import com.dalviNo.module.editprofilenew.otpforphone.OtpForPhoneUpdate;
import com.dalviNo.module.emergencycontact.model.Emergency;
import com.dalviNo.module.forget.model.Forget;
import com.dalviNo.module.help.Helpp;
import com.dalviNo.module.login.model.Login;
import com.dalviNo.module.mapLiveTracking.model.LiveTrip;
import com.dalviNo.module.mapLiveTracking.model.NavigationModel;
import com.dalviNo.module.newMyTrip.model.cancelmytrip.CancelTrip;
import com.dalviNo.module.newMyTrip.model.cancelsuggestion.CancelSuggestion;
import com.dalviNo.module.newMyTrip.model.downloadoremail.DownloadOrEmail;
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.paymentbymecompany.PaymentByMeCompany;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.pendingcancelmytrip.PendingCancelTrip;
import com.dalviNo.module.newMyTrip.model.ratereview.GetUnratedEndTrips;
import com.dalviNo.module.newnavigation.model.starttrip.GetStartTrip;
import com.dalviNo.module.notificationlist.model.notificationlist.NotificationList;
import com.dalviNo.module.signup.model.Register;
import com.dalviNo.module.signup.model.ResendOtp;
import com.dalviNo.module.signup.model.SignupOtp;
import com.dalviNo.payment.atom.model.Payment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FeedLocalDataSource implements FeedDataSource {

    private static final String TAG = FeedLocalDataSource.class.getSimpleName();
    /**
     * Stays null until the first getInstance call and is never replaced after that.
     */
    private static FeedLocalDataSource INSTANCE = null;
    /**
     * Passed to every LocalIntercepter that setupRetrofit creates; it is set once in the
     * constructor and never reassigned.
     */
    private Context mContext;

    public FeedLocalDataSource(Context pContext) {
        mContext = pContext;
    }

    /**
     * Every call after the first returns the same object, so only the first Context is kept; a
     * later call with another Context still gets the instance bound to the original one.
     */
    public static FeedLocalDataSource getInstance(Context pContext) {
        if (INSTANCE == null) {
            INSTANCE = new FeedLocalDataSource(pContext);
        }
        return INSTANCE;
    }

    /**
     * The converter is ScalarsConverterFactory, which maps bodies to String or primitive types
     * instead of parsing JSON into models. That suits LocalAPIService methods returning
     * Call<String>, such as getInvoice, which need the raw body text. Being static, it takes the
     * Context as an argument instead of reading mContext.
     */
    public static LocalAPIService setupRetrofitScalar(Context pContext) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new LocalIntercepter(pContext))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl("http://mock.api")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        return retrofit.create(LocalAPIService.class);
    }

    /**
     * Builds a new OkHttpClient, Gson and Retrofit on every call. Each request therefore gets its
     * own client, and no connection pool is shared between requests. The returned service parses
     * bodies into the model types declared in LocalAPIService.
     */
    public LocalAPIService setupRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new LocalIntercepter(mContext))
                .build();


        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings; without it, such bodies would reach onFailure as parse errors.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Only the Gson converter is registered, so a Call<String> from this service would have
        // its body parsed as a JSON string rather than returned as raw text.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("http://mock.api")
                .client(httpClient)
                .build();

        return retrofit.create(LocalAPIService.class);
    }

    @Override
    public void doLogin(Map<String, String> pParams, APIResponse pResponse) {
        // Retrofit calls onResponse for any HTTP reply, including 4xx and 5xx, so onSuccess also
        // receives error responses whose body() is null and whose errorBody() holds the text;
        // callers must check isSuccessful() or the code. onFailure receives network errors and
        // Gson conversion exceptions. On Android both callbacks run on the main thread.
        setupRetrofit().getLoginCall().enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                pResponse.onFailure(call, t);

            }
        });
    }

    @Override
    public void doForgetPassword(Map<String, String> pParams, APIResponse pResponse) {
        // Uses GET, because LocalAPIService declares forget.json with @GET. The Forget model is
        // shared with changeForgotPassword, which posts to a different path.
        setupRetrofit().getForgetCall().enqueue(new Callback<Forget>() {
            @Override
            public void onResponse(Call<Forget> call, Response<Forget> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Forget> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void doSignUp(Map<String, String> pParams, APIResponse pResponse) {
        setupRetrofit().getRegisterCall().enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                pResponse.onFailure(call, t);

            }
        });
    }

    @Override
    public void doChangePwd(Map<String, String> pParams, APIResponse pResponse) {
        setupRetrofit().getPasswordChangeCall().enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<ChangePassword> call, Throwable t) {
                pResponse.onFailure(call, t);

            }
        });
    }

    @Override
    public void doEditProfile(Map<String, String> pParams, APIResponse pResponse) {
        // editprofile.json here and edit-user-data.json in the next method parse into different
        // model types, so a change to one response does not affect the other.
        setupRetrofit().getEditProfileCall().enqueue(new Callback<EditProfile>() {
            @Override
            public void onResponse(Call<EditProfile> call, Response<EditProfile> response) {
                pResponse.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<EditProfile> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void doEditProfileDetails(Map<String, String> pParams, APIResponse pResponse) {
        setupRetrofit().getEditProfileDetailsCall().enqueue(new Callback<EditProfileDetails>() {
            @Override
            public void onResponse(Call<EditProfileDetails> call, Response<EditProfileDetails> response) {
                pResponse.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<EditProfileDetails> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void doOtpForPhoneUpdate(Map<String, String> pParams, APIResponse pResponse) {
        setupRetrofit().getOtpForPhoneUpdateCall().enqueue(new Callback<OtpForPhoneUpdate>() {
            @Override
            public void onResponse(Call<OtpForPhoneUpdate> call, Response<OtpForPhoneUpdate> response) {
                pResponse.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<OtpForPhoneUpdate> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void requestSearchCarList(Map<String, String> pParams, APIResponse pResponse) {

    }

    @Override
    public void requestEmptyCabTrip(Map<String, String> pParams, APIResponse pResponse) {

    }

    @Override
    public void requestDropLocationList(Map<String, String> pParams, APIResponse pResponse) {

    }

    @Override
    public void doHelp(Map<String, String> pParams, APIResponse pResponse) {
        // A reply that is not valid JSON for Helpp arrives at onFailure as a conversion error, not
        // at onSuccess.
        setupRetrofit().getHelppCall().enqueue(new Callback<Helpp>() {
            @Override
            public void onResponse(Call<Helpp> call, Response<Helpp> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Helpp> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void doEmergencyContact(Map<String, String> pParams, APIResponse pResponse) {
        // Each entry of pParams becomes a query parameter inserted without percent-encoding,
        // because the map is declared encoded. Values must therefore be pre-encoded: a raw value
        // a&b would split into two parameters. A null key or value makes Retrofit fail while
        // building the request, and the IllegalArgumentException is reported through onFailure.
        setupRetrofit().getEmergencyCall(pParams).enqueue(new Callback<Emergency>() {
            @Override
            public void onResponse(Call<Emergency> call, Response<Emergency> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Emergency> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void doMapActivity(Map<String, String> pParams, APIResponse pResponse) {
        // Sent to the relative path login/app/feed-driver-tracking with the caller's map as
        // already-encoded query parameters.
        setupRetrofit().getLiveTripCall(pParams).enqueue(new Callback<LiveTrip>() {
            @Override
            public void onResponse(Call<LiveTrip> call, Response<LiveTrip> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<LiveTrip> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void doGetGeoDataService(Map<String, String> pParam, APIResponse pResponse) {
        // Uses the same encoded query handling as doMapActivity against get-geo-data-feed, with
        // the body parsed into NavigationModel.
        setupRetrofit().getGeoData(pParam).enqueue(new Callback<NavigationModel>() {
            @Override
            public void onResponse(Call<NavigationModel> call, Response<NavigationModel> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<NavigationModel> call, Throwable t) {
                pResponse.onFailure(call, t);


            }
        });

    }

    @Override
    public void doUnregisteredToEmail(Map<String, String> pParams, APIResponse pResponse) {

    }

    @Override
    public void changeForgotPassword(Map<String, String> pParams, APIResponse<Forget> pResponse) {
        // This POST carries its parameters in the URL query rather than the body, because
        // getChangeForgetCall uses @QueryMap. The typed APIResponse<Forget> lets the caller read
        // the body without a cast.
        setupRetrofit().getChangeForgetCall(pParams).enqueue(new Callback<Forget>() {
            @Override
            public void onResponse(Call<Forget> call, Response<Forget> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<Forget> call, Throwable t) {
                pResponse.onFailure(call, t);

            }
        });
    }

    @Override
    public void doNotificationList(Map<String, String> pParams, APIResponse<NotificationList> pResponse) {
        // Unlike the encoded maps above, this query map is percent-encoded by Retrofit, so callers
        // pass plain values; a&b is sent as a%26b.
        setupRetrofit().getNotificationCall(pParams).enqueue(new Callback<NotificationList>() {
            @Override
            public void onResponse(Call<NotificationList> call, Response<NotificationList> response) {
                pResponse.onSuccess(call, response);
            }

            @Override
            public void onFailure(Call<NotificationList> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void updateNotificationStatus(String notificationId,Map<String, String> params, APIResponse pResponse) {
        // notificationId fills the {id} path segment unencoded, so 42 posts to
        // /notification/42.json, while an id containing a slash would add a segment. params travel
        // as a form-encoded body.
        setupRetrofit().updateNotificationStatus(notificationId,params).enqueue(new Callback<NotificationList>() {
            @Override
            public void onResponse(Call<NotificationList> call, Response<NotificationList> response) {
                pResponse.onSuccess(call,response);
            }

            @Override
            public void onFailure(Call<NotificationList> call, Throwable t) {
                pResponse.onFailure(call,t);
            }
        });

    }

    @Override
    public void doRating(Map<String, String> params, APIResponse pResponse) {

    }

    @Override
    public void doCarBooking(Map<String, String> params, APIResponse pResponse) {

    }

    @Override
    public void getAllCityList(APIResponse pResponse) {

    }

    @Override
    public void getCarTypes(APIResponse pResponse) {

    }

    @Override
    public void getStartTrip(Map<String, String> queryParam, APIResponse<GetStartTrip> pResponse) {

    }

    @Override
    public void paymentMode(Map<String, String> params, APIResponse<PaymentMode> paymentModeAPIResponse) {
        // Form-encoded POST whose fields Retrofit percent-encodes itself; the caller gets a typed
        // PaymentMode response.
        setupRetrofit().paymentModeCall(params).enqueue(new Callback<PaymentMode>() {
            @Override
            public void onResponse(Call<PaymentMode> call, Response<PaymentMode> response) {
                paymentModeAPIResponse.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<PaymentMode> call, Throwable t) {
                paymentModeAPIResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void paymentByMeCompany(Map<String, String> params, APIResponse<PaymentByMeCompany> pResponse) {

    }

    @Override
    public void atomPaymentCall(Map<String, String> params, APIResponse<Payment> pResponse) {

    }

    @Override
    public void getCancelSuggestion(Map<String, String> params, APIResponse<CancelSuggestion> pResponse) {

    }

    @Override
    public void cancelMyTrip(Map<String, String> params, APIResponse<CancelTrip> pResponse) {

    }

    @Override
    public void getMerchantDetail(Map<String, String> params, APIResponse<MerchantModel> merchantModelAPIResponse) {
        // Plain query map, encoded by Retrofit, sent to merchantdetail.json.
        setupRetrofit().getMerchantModelCall(params).enqueue(new Callback<MerchantModel>() {
            @Override
            public void onResponse(Call<MerchantModel> call, Response<MerchantModel> response) {
                merchantModelAPIResponse.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<MerchantModel> call, Throwable t) {
                merchantModelAPIResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void resendOtp(Map<String, String> params, APIResponse<ResendOtp> pResponse) {

    }

    @Override
    public void signUpOtp(Map<String, String> params, APIResponse<SignupOtp> pResponse) {

    }

    @Override
    public void cancelMyPendingTrip(Map<String, String> params, APIResponse<PendingCancelTrip> pResponse) {

    }

    @Override
    public void getMyTrips(Map<String, String> params, APIResponse<MyTrips> pResponse) {

    }

    @Override
    public void getTenantReview(Map<String, String> params, APIResponse pResponse) {

    }

    @Override
    public void getUnratedTrips(Map<String, String> params, APIResponse pResponse) {

        // An HTTP error still lands in onSuccess with a null body, so the caller must check the
        // response before reading GetUnratedEndTrips.
        setupRetrofit().getUnratedEndTripsCall(params).enqueue(new Callback<GetUnratedEndTrips>() {
            @Override
            public void onResponse(Call<GetUnratedEndTrips> call, Response<GetUnratedEndTrips> response) {
                pResponse.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<GetUnratedEndTrips> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void getDriverAvgRating(Map<String, String> params, APIResponse pResponse) {

        // A POST whose parameters go in the query string, leaving the body empty; a body that will
        // not parse as DriverAvgRating surfaces in onFailure.
        setupRetrofit().getDriverAvgRating(params).enqueue(new Callback<DriverAvgRating>() {
            @Override
            public void onResponse(Call<DriverAvgRating> call, Response<DriverAvgRating> response) {
                pResponse.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<DriverAvgRating> call, Throwable t) {
                pResponse.onFailure(call, t);
            }
        });
    }

    @Override
    public void invoiceDownloadOrEmail(Map<String, String> params, APIResponse<DownloadOrEmail> pResponse) {

    }

    @Override
    public void checkForceUpdations(Map<String, Object> params, APIResponse pResponse) {

    }

    @Override
    public void callSearchCarService(Map<String, String> params, APIResponse pResponse) {

    }

    @Override
    public void doLogout(Map<String, String> params, APIResponse pResponse) {

    }

}
