package com.dalviNo.data.remote;

import com.dalviNo.module.carbooking.model.UnregisteredResponce;
import com.dalviNo.module.changepassword.model.ChangePassword;
import com.dalviNo.module.editprofile.model.MerchantModel;
import com.dalviNo.module.editprofilenew.FeedEditProfile;
import com.dalviNo.module.editprofilenew.editprofiledetails.EditProfileDetails;
import com.dalviNo.module.editprofilenew.otpforphone.OtpForPhoneUpdate;
import com.dalviNo.module.emergencycontact.model.Emergency;
import com.dalviNo.module.emptycab.model.CarModel;
import com.dalviNo.module.emptycab.model.DropLocationsListModel;
import com.dalviNo.module.emptycab.model.LiveTripSubmitModel;
import com.dalviNo.module.forget.model.Forget;
import com.dalviNo.module.help.Helpp;
import com.dalviNo.module.login.model.Login;
import com.dalviNo.module.login.model.logout.Logout;
import com.dalviNo.module.mapLiveTracking.model.LiveTrip;
import com.dalviNo.module.mapLiveTracking.model.NavigationModel;
import com.dalviNo.module.newMyTrip.NewRateAndReviewModel;
import com.dalviNo.module.newMyTrip.model.cancelmytrip.CancelTrip;
import com.dalviNo.module.newMyTrip.model.cancelsuggestion.CancelSuggestion;
import com.dalviNo.module.newMyTrip.model.downloadoremail.DownloadOrEmail;
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.paymentbymecompany.PaymentByMeCompany;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.pendingcancelmytrip.PendingCancelTrip;
import com.dalviNo.module.newMyTrip.model.ratereview.GetUnratedEndTrips;
import com.dalviNo.module.newnavigation.model.getallcitylist.GetAllCity;
import com.dalviNo.module.newnavigation.model.starttrip.GetStartTrip;
import com.dalviNo.module.notificationlist.model.notificationlist.NotificationList;
import com.dalviNo.module.notificationlist.model.notificationlist.ReadNotification;
import com.dalviNo.module.prebooking.model.carType.CarTypeModel;
import com.dalviNo.module.prebooking.model.carbooking.CarBooking;
import com.dalviNo.module.prebooking.model.searchcar.SearchCar;
import com.dalviNo.module.prebooking.model.tenantreview.TenantReview;
import com.dalviNo.module.signup.model.Register;
import com.dalviNo.module.signup.model.ResendOtp;
import com.dalviNo.module.signup.model.SignupOtp;
import com.dalviNo.module.splashscreen.model.Splash;
import com.dalviNo.payment.atom.model.Payment;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RemoteAPIService {

    String sConnectPath = "rest";

    /**
     * ****************************************************************
     * <br></br>
     * Do login details API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/logincheck")
    Call<Login> getLoginCall(@FieldMap(encoded = false) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Logout API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/logout")
    Call<Logout> doLogout(@FieldMap Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Register API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/register")
    Call<Register> getRegisterCall(@FieldMap Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Resend OTP API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/resendotp")
    Call<ResendOtp> resendOtpCall(@FieldMap Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Forget password API.
     * <p>
     * Method GET
     */
    @GET(sConnectPath + "/forgetpassword")
    Call<Forget> getForgetCall(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Change password API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/changepassword")
    Call<ChangePassword> getPasswordChangeCall(@FieldMap(encoded = false) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Change password for forget user API.
     * <p>
     * Method POST
     */
    @POST(sConnectPath + "/changepassword-for-forget-user")
    Call<Forget> getChangeForgetCall(@QueryMap(encoded = false) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Signup Otp details API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/otpcheck")
    Call<SignupOtp> signupOtpCall(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Emergency contact API.
     * <p>
     * Method GET
     */
    @GET(sConnectPath + "/emergencycontact")
    Call<Emergency> getEmergencyCall(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Do otp details for phone udpate API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/otpForPhoneUpdate")
    Call<OtpForPhoneUpdate> getOtpForPhoneUpdateCall(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Do edit profile update API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/feed-update-profile")
    Call<FeedEditProfile> getEditProfileCall(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Edit user data details
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/edit-user-data")
    Call<EditProfileDetails> getEditProfileDetailsCall(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Get Tenant Review Call
     * <p>
     * Method GET
     */
    @GET(sConnectPath + "/getTenantReview")
    Call<TenantReview> getTenantReviewCall(@QueryMap(encoded = true) Map<String, String> queryParams);


    /**
     * ****************************************************************
     * <br></br>
     * Merchant Model details API.
     * <p>
     * Method GET
     */
    @GET(sConnectPath + "/atom-merchant-details")
    Call<MerchantModel> getMerchantModelCall(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Payment Call API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/save-atom-transaction")
    Call<Payment> doPayment(@FieldMap Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Help Call API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/user-help")
    Call<Helpp> getHelpCall(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * MyTrip Call API.
     * <p>
     * Method GET
     */
    @GET(sConnectPath + "/my-trip")
    Call<MyTrips> getMyTrips(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Feedback Call API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST(sConnectPath + "/addReview")
    Call<NewRateAndReviewModel> doRating(@FieldMap Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Notification list API.
     * <p>
     * Method GET
     */
    @GET("rest/notification/get-all-notificationList")
    Call<NotificationList> getNotificationCall(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Notification status update API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST("rest/notification/updateNotificationStatus/{id}")
    Call<ReadNotification> updateNotificationStatus(@Path(value = "id", encoded = true) String id, @FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Driver Tracking for live Trip API.
     * <p>
     * Method GET
     */
    @GET("rest/feed-driver-tracking")
    Call<LiveTrip> getLiveTripCall(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Geo data for navigation API.
     * <p>
     * Method GET
     */
    @GET("rest/get-geo-data-feed")
    Call<NavigationModel> getGeoData(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Search for the car call API.
     * <p>
     * Method GET
     */
    @GET("rest/feed-search-car")
    Call<SearchCar> getSearchCarCall(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Do Car Booking API.
     * <p>
     * Method POST
     */

    @FormUrlEncoded
    @POST("rest/book-request")
    Call<CarBooking> doCarBooking(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Cancel My Trip API.
     * Method POST
     */
    @FormUrlEncoded
    @POST("rest/pending-cancel-mytrips-otp")
    Call<CancelTrip> cancelMyTrip(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * Invoice download or email API.
     * <p>
     * Method Get
     */
    @GET("rest/generate-pdf")
    Call<DownloadOrEmail> invoiceDownloadOrEmail(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Payment mode API.
     * <p>
     * Method Post
     */
    @FormUrlEncoded
    @POST("rest/payment-mode-notify")
    Call<PaymentMode> paymentModeCall(@FieldMap(encoded = true) Map<String, String> mFields);


    /**
     * ****************************************************************
     * <br></br>
     * Pending Cancel my Trip API.
     * <p>
     * Method POST
     */
    @FormUrlEncoded
    @POST("rest/pending-cancel-mytrips")
    Call<PendingCancelTrip> pendingCancelTrip(@FieldMap(encoded = true) Map<String, String> mFields);

    /*****************************************************************
     * <br></br>
     * Get Unrated trips details API.
     * <p>
     * Method GET
     */
    @GET("rest/getUnratedEndTrips")
    Call<GetUnratedEndTrips> getUnratedEndTripsCall(@QueryMap(encoded = true) Map<String, String> queryParams);


    /**
     * ****************************************************************
     * <br></br>
     * Get Bank List details API.
     * <p>
     * Method GET
     */
    @GET("/paynetz/getbanklist?")
    Call<String> getBankList(@QueryMap(encoded = true) HashMap<String, String> queryParams);


    /**
     * ****************************************************************
     * <br></br>
     * Empty cab trip request API.
     * <p>
     * Method POST
     */

    @FormUrlEncoded
    @POST("rest/emptycustomerrequest")
    Call<LiveTripSubmitModel> requestEmptyCabTrip(@FieldMap Map<String, String> mFields);

    /**
     * ****************************************************************
     * <br></br>
     * City list API.
     * <p>
     * Method GET
     */
    @GET("rest/get-city-name")
    Call<GetAllCity> getAllCityCall();

    /**
     * ****************************************************************
     * <br></br>
     * Car type list API.
     * <p>
     * Method GET
     */

    @GET("rest/get-cartype")
    Call<CarTypeModel> getCarTypesCall();
    /**
     * ****************************************************************
     * <br></br>
     * Empty Cab car list API.
     * <p>
     * Method GET
     */

    @GET("rest/emptysearchcarslist")
    Call<CarModel> requestSearchCarList(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Empty Cab drop location list API.
     * <p>
     * Method GET
     */

    @GET("rest/emptytolocationlist")
    Call<DropLocationsListModel> requestDropLocationList(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Start trip OTP(startTrip OTP) API.
     * <p>
     * Method POST
     */

    @FormUrlEncoded
    @POST("rest/get-Start-Trip")
    Call<GetStartTrip> getStartTrip(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     *****************************************************************
     * <br></br>
     * Driver Avg Rating (driver avg rating)
     * <p>
     * Method POST
     */

    @FormUrlEncoded
    @POST("rest/driver-avg-rating")
    Call<DriverAvgRating> getDriverAvgRating(@FieldMap Map<String, String> mFields);

    /**
     *****************************************************************
     * <br></br>
     * getCancellationSuggestion (Cancel suggestion)
     * <p>
     * Method GET
     */

    @GET("rest/cancel-suggestion")
    Call<CancelSuggestion> getCancelSuggestion();

    /**
     *****************************************************************
     * <br></br>
     * Payment by me or company API.
     * <p>
     * Method POST
     */

    @FormUrlEncoded
    @POST("rest/payment-by-me-company")
    Call<PaymentByMeCompany> paymentByMeCompany(@FieldMap(encoded = true) Map<String, String> mFields);

    @POST("rest/unregistered-to-email")
    @FormUrlEncoded
    Call<UnregisteredResponce> doUnregisteredToEmail(@FieldMap(encoded = true) Map<String, String> mFields);

    /**
     * The leading slash makes this path absolute. Retrofit keeps only the scheme and host of the
     * base URL and drops its path, so this request does not go under "rest"; the same holds for
     * getBankList. Both return Call<String>, which needs a converter that yields plain String
     * bodies on the Retrofit instance, or creating the call fails.
     */
    @GET("/maps/api/geocode/json?")
    Call<String> sendLocation(@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * ****************************************************************
     * <br></br>
     * Force updation  API.
     * <p>
     * Method GET
     */
    @GET("rest/getAppVersion")
    Call<Splash> forceUpdation(@QueryMap Map<String, Object> queryParams);

}
