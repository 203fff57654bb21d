/*
 * Declares the backend operations the app can request, from login and signup through trip booking,
 * cancellation, payments and notifications. Each method returns nothing and hands its outcome to
 * the supplied APIResponse callback, so callers react in onSuccess or onFailure instead of reading
 * a return value. Most requests take their inputs as a String-to-String parameter map. The map's
 * keys are not defined here and must match what the implementing source sends. The first group of
 * methods uses a raw callback type, while the later ones name a concrete response model.
 */
package com.dalviNo.data;

import com.dalviNo.module.editprofile.model.MerchantModel;
import com.dalviNo.module.forget.model.Forget;
import com.dalviNo.module.newMyTrip.model.cancelmytrip.CancelTrip;
import com.dalviNo.module.newMyTrip.model.cancelsuggestion.CancelSuggestion;
import com.dalviNo.module.newMyTrip.model.downloadoremail.DownloadOrEmail;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrips;
import com.dalviNo.module.newMyTrip.model.paymentbymecompany.PaymentByMeCompany;
import com.dalviNo.module.newMyTrip.model.paymentmode.PaymentMode;
import com.dalviNo.module.newMyTrip.model.pendingcancelmytrip.PendingCancelTrip;
import com.dalviNo.module.newnavigation.model.starttrip.GetStartTrip;
import com.dalviNo.module.notificationlist.model.notificationlist.NotificationList;
import com.dalviNo.module.signup.model.ResendOtp;
import com.dalviNo.module.signup.model.SignupOtp;
import com.dalviNo.payment.atom.model.Payment;

import java.util.Map;

public interface FeedDataSource {

    /**
     * Like the other raw-callback methods, this sends the params map and reports through
     * apiResponse. Because the callback type is raw, the Response body's type is not checked at
     * compile time.
     */
    void doLogin(Map<String, String> params, APIResponse apiResponse);

    void doForgetPassword(Map<String, String> params, APIResponse apiResponse);

    void doSignUp(Map<String, String> params, APIResponse apiResponse);

    void doChangePwd(Map<String, String> params, APIResponse apiResponse);

    /**
     * This method and getCarTypes take no parameter map, so the callback is the caller's only
     * input.
     */
    void getAllCityList(APIResponse apiResponse);

    void getCarTypes(APIResponse apiResponse);

    void doEditProfile(Map<String, String> params, APIResponse apiResponse);

    void doEditProfileDetails(Map<String, String> params, APIResponse apiResponse);

    void doOtpForPhoneUpdate(Map<String, String> params, APIResponse apiResponse);

    void doHelp(Map<String, String> params, APIResponse apiResponse);

    void doEmergencyContact(Map<String, String> params, APIResponse apiResponse);

    void doMapActivity(Map<String, String> params, APIResponse apiResponse);

    void doGetGeoDataService(Map<String, String> params, APIResponse apiResponse);

    void getUnratedTrips(Map<String, String> params, APIResponse apiResponse);

    void getDriverAvgRating(Map<String, String> params, APIResponse apiResponse);

    /**
     * The notification id is passed as its own argument, outside the params map, unlike every other
     * request.
     */
    void updateNotificationStatus(String notificationId, Map<String, String> params, APIResponse apiResponse);

    void callSearchCarService(Map<String, String> params, APIResponse apiResponse);

    void getTenantReview(Map<String, String> params, APIResponse apiResponse);

    void doCarBooking(Map<String, String> params, APIResponse apiResponse);

    void doRating(Map<String, String> params, APIResponse apiResponse);

    void doUnregisteredToEmail(Map<String, String> params, APIResponse apiResponse);

    void requestDropLocationList(Map<String, String> params, APIResponse apiResponse);

    void requestSearchCarList(Map<String, String> params, APIResponse apiResponse);

    void requestEmptyCabTrip(Map<String, String> params, APIResponse apiResponse);

    /**
     * This is the only request whose map values are Object rather than String, so values that are
     * not strings reach the implementation as Object.
     */
    void checkForceUpdations(Map<String, Object> params, APIResponse apiResponse);

    void doLogout(Map<String, String> params, APIResponse apiResponse);

    /**
     * From here to the end, each callback is typed with a response model, so onSuccess receives a
     * Response already typed to that model.
     */
    void changeForgotPassword(Map<String, String> params, APIResponse<Forget> apiResponse);

    void doNotificationList(Map<String, String> params, APIResponse<NotificationList> apiResponse);

    void cancelMyPendingTrip(Map<String, String> params, APIResponse<PendingCancelTrip> apiResponse);

    /**
     * This is separate from cancelMyPendingTrip and has its own CancelTrip model. The interface
     * does not choose between the two, so the caller must call the one that matches the trip.
     */
    void cancelMyTrip(Map<String, String> params, APIResponse<CancelTrip> apiResponse);

    void getCancelSuggestion(Map<String, String> params, APIResponse<CancelSuggestion> apiResponse);

    void invoiceDownloadOrEmail(Map<String, String> params, APIResponse<DownloadOrEmail> apiResponse);

    void paymentMode(Map<String, String> params, APIResponse<PaymentMode> apiResponse);

    void getMyTrips(Map<String, String> params, APIResponse<MyTrips> apiResponse);

    void getMerchantDetail(Map<String, String> params, APIResponse<MerchantModel> apiResponse);

    void paymentByMeCompany(Map<String, String> params, APIResponse<PaymentByMeCompany> apiResponse);

    void atomPaymentCall(Map<String, String> params, APIResponse<Payment> apiResponse);

    /**
     * signUpOtp and resendOtp each have their own callback model, so a caller handles their
     * response bodies with different types.
     */
    void signUpOtp(Map<String, String> params, APIResponse<SignupOtp> apiResponse);

    void resendOtp(Map<String, String> params, APIResponse<ResendOtp> apiResponse);

    void getStartTrip(Map<String, String> params, APIResponse<GetStartTrip> apiResponse);

}
