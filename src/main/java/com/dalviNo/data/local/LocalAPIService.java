/*
 * Declares the Retrofit endpoints that FeedLocalDataSource builds services for. Each method maps
 * to a JSON file path or a login/app route and returns a Call typed to the model the converter
 * must produce. Parameters reach the request as query maps, form fields or a path segment,
 * depending on the annotation. Most methods return model types for the Gson converter; two return
 * String for the scalars converter.
 */
package com.dalviNo.data.local;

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
import com.dalviNo.module.newMyTrip.model.driveravgrating.DriverAvgRating;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.ratereview.GetUnratedEndTrips;
import com.dalviNo.module.notificationlist.model.notificationlist.NotificationList;
import com.dalviNo.module.signup.model.Register;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface LocalAPIService {

    @POST("/login.json")
    Call<Login> getLoginCall();

    @GET("/forget.json")
    Call<Forget> getForgetCall();

    @POST("/signup.json")
    Call<Register> getRegisterCall();

    @POST("/changepassword.json")
    Call<ChangePassword> getPasswordChangeCall();

    @POST("/editprofile.json")
    Call<EditProfile> getEditProfileCall();

    @POST("/edit-user-data.json")
    Call<EditProfileDetails> getEditProfileDetailsCall();

    @POST("/OtpForPhoneUpdate.json")
    Call<OtpForPhoneUpdate> getOtpForPhoneUpdateCall();

    @POST("/user_help.json")
    Call<Helpp> getHelppCall();

    /**
     * A leading slash resolves from the host root. The next two paths have none and resolve
     * against the base URL, which lands in the same place only while the base URL has no path.
     */
    @GET("/login/app/emergencycontact")
    Call<Emergency> getEmergencyCall(@QueryMap(encoded = true) Map<String,String> params);

    @GET("login/app/feed-driver-tracking")
    Call<LiveTrip> getLiveTripCall(@QueryMap(encoded = true) Map<String,String> params);

    @GET("login/app/get-geo-data-feed")
    Call<NavigationModel> getGeoData(@QueryMap(encoded = true) Map<String,String> params);

    @POST("/forgotChange.json")
    Call<Forget> getChangeForgetCall(@QueryMap(encoded = true) Map<String, String> params);
    @GET("/notification.json")
    Call<NotificationList> getNotificationCall(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/notification/{id}.json")
    Call<NotificationList> updateNotificationStatus(@Path(value = "id",encoded = true) String id,@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("/paymentMode.json")
    Call<PaymentMode> paymentModeCall(@FieldMap Map<String, String> params);

    @GET("/merchantdetail.json")
    Call<MerchantModel> getMerchantModelCall(@QueryMap Map<String, String> params);

    /**
     * Returns the raw body text only through a service from setupRetrofitScalar; the Gson service
     * would parse the body as a JSON string.
     */
    @GET("/invoice.json")
    Call<String> getInvoice(@QueryMap(encoded = true) Map<String, String> params);

    @GET("/invoicelist.json")
    Call<String> getInvoiceModelCall(@QueryMap(encoded = true) Map<String, String> params);

    @GET("/unrated.json")
    Call<GetUnratedEndTrips> getUnratedEndTripsCall(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Declared as POST, but its parameters go in the query string, so the request body is empty.
     */
    @POST("/driveravgrating.json")
    Call<DriverAvgRating> getDriverAvgRating(@QueryMap(encoded = true) Map<String, String> params);
}
