/*
 * Implements the data-source contract as a facade that holds a remote and a local source. It
 * forwards each request to the remote one, passing the same parameter map and callback unchanged.
 * Checking every method shows the repository does no validation, caching or transformation; any
 * result or failure reaches the caller only through the callback the remote source invokes. A
 * shared instance is created on demand by the static accessor, though the public constructor also
 * allows separate instances. The repository adds no threading of its own, so when callbacks fire
 * depends on the remote source.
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

public class FeedRepository implements FeedDataSource {

    /**
     * Set by getINSTANCE on its first call and never replaced afterwards, so it lives as long as
     * the class.
     */
    private static FeedRepository INSTANCE = null;

    /**
     * This is the target of every forwarded call. If it is null, each method throws
     * NullPointerException when first used.
     */
    private final FeedDataSource mRemoteDataSource;

    private final FeedDataSource mLocalDataSource;


    /**
     * Because the constructor is public, callers can build a separate repository around any two
     * sources, independent of the shared one.
     */
    public FeedRepository(FeedDataSource mRemoteDataSource, FeedDataSource mLocalDataSource) {
        this.mRemoteDataSource = mRemoteDataSource;
        this.mLocalDataSource = mLocalDataSource;
    }

    /**
     * Only the first call's arguments matter: that call builds the instance from them, and every
     * later call returns the same object and ignores the sources passed. For example, calling with
     * sources A and B, then with C and D, leaves both callers using A and B.
     */
    public static FeedRepository getINSTANCE(FeedDataSource mRemoteDataSource
            , FeedDataSource mLocalDataSource) {
        // INSTANCE is null only before the first call; after that this branch is skipped.
        if (INSTANCE == null) {
            INSTANCE = new FeedRepository(mRemoteDataSource, mLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void doLogin(Map<String, String> params, APIResponse apiResponse) {
        // Passes the map and callback straight through. A null map or callback is not checked here
        // and reaches the remote source as is.
        mRemoteDataSource.doLogin(params, apiResponse);
    }

    @Override
    public void doForgetPassword(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doForgetPassword(params, apiResponse);
    }

    @Override
    public void doSignUp(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doSignUp(params, apiResponse);
    }

    @Override
    public void doChangePwd(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doChangePwd(params, apiResponse);
    }

    @Override
    public void getAllCityList(APIResponse apiResponse) {
        // This request has no parameter map, so only the callback is forwarded.
        mRemoteDataSource.getAllCityList(apiResponse);
    }

    @Override
    public void getCarTypes(APIResponse apiResponse) {
        mRemoteDataSource.getCarTypes(apiResponse);
    }

    @Override
    public void doEditProfile(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doEditProfile(params, apiResponse);
    }

    @Override
    public void doEditProfileDetails(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doEditProfileDetails(params, apiResponse);
    }

    @Override
    public void doOtpForPhoneUpdate(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doOtpForPhoneUpdate(params, apiResponse);
    }

    @Override
    public void doHelp(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doHelp(params, apiResponse);
    }

    @Override
    public void doEmergencyContact(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doEmergencyContact(params, apiResponse);
    }

    @Override
    public void doMapActivity(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doMapActivity(params, apiResponse);
    }

    @Override
    public void doGetGeoDataService(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doGetGeoDataService(params, apiResponse);
    }

    @Override
    public void getUnratedTrips(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.getUnratedTrips(params, apiResponse);
    }

    @Override
    public void getDriverAvgRating(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.getDriverAvgRating(params, apiResponse);
    }

    @Override
    public void changeForgotPassword(Map<String, String> params, APIResponse<Forget> apiResponse) {
        // The typed callback is forwarded with its generic type intact, so onSuccess will receive
        // a Response<Forget>.
        mRemoteDataSource.changeForgotPassword(params, apiResponse);
    }

    @Override
    public void doNotificationList(Map<String, String> params, APIResponse<NotificationList> apiResponse) {
        mRemoteDataSource.doNotificationList(params, apiResponse);
    }

    /**
     * The notification id is forwarded as a separate argument, not merged into params, matching the
     * interface signature.
     */
    @Override
    public void updateNotificationStatus(String notificationId, Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.updateNotificationStatus(notificationId, params, apiResponse);
    }

    @Override
    public void paymentMode(Map<String, String> params, APIResponse<PaymentMode> apiResponse) {
        mRemoteDataSource.paymentMode(params, apiResponse);
    }

    @Override
    public void getMerchantDetail(Map<String, String> params, APIResponse<MerchantModel> apiResponse) {
        mRemoteDataSource.getMerchantDetail(params, apiResponse);
    }

    @Override
    public void atomPaymentCall(Map<String, String> params, APIResponse<Payment> apiResponse) {
        // Each call is forwarded once and nothing here removes duplicates, so calling this twice
        // invokes the remote payment call twice.
        mRemoteDataSource.atomPaymentCall(params, apiResponse);
    }

    @Override
    public void signUpOtp(Map<String, String> params, APIResponse<SignupOtp> apiResponse) {
        mRemoteDataSource.signUpOtp(params, apiResponse);
    }

    @Override
    public void resendOtp(Map<String, String> params, APIResponse<ResendOtp> apiResponse) {
        mRemoteDataSource.resendOtp(params, apiResponse);
    }

    @Override
    public void getStartTrip(Map<String, String> params, APIResponse<GetStartTrip> apiResponse) {
        mRemoteDataSource.getStartTrip(params, apiResponse);
    }

    @Override
    public void callSearchCarService(Map<String, String> params, APIResponse apiResponse) {
        // The raw callback means the Response body's type is not checked at compile time on this
        // path.
        mRemoteDataSource.callSearchCarService(params, apiResponse);
    }

    @Override
    public void getTenantReview(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.getTenantReview(params, apiResponse);
    }

    @Override
    public void doCarBooking(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doCarBooking(params, apiResponse);
    }

    @Override
    public void doRating(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doRating(params, apiResponse);
    }

    @Override
    public void doUnregisteredToEmail(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.doUnregisteredToEmail(params, apiResponse);
    }

    @Override
    public void getCancelSuggestion(Map<String, String> params, APIResponse<CancelSuggestion> apiResponse) {
        mRemoteDataSource.getCancelSuggestion(params, apiResponse);
    }

    @Override
    public void getMyTrips(Map<String, String> params, APIResponse<MyTrips> apiResponse) {
        // The MyTrips result comes back only through the callback; nothing is kept in the
        // repository for reuse, so each call goes to the remote source.
        mRemoteDataSource.getMyTrips(params, apiResponse);
    }

    @Override
    public void cancelMyPendingTrip(Map<String, String> params, APIResponse<PendingCancelTrip> apiResponse) {
        mRemoteDataSource.cancelMyPendingTrip(params, apiResponse);
    }

    @Override
    public void cancelMyTrip(Map<String, String> params, APIResponse<CancelTrip> apiResponse) {
        // This is separate from cancelMyPendingTrip above, with its own CancelTrip model. The
        // repository does not choose between them, so the caller must pick the matching one.
        mRemoteDataSource.cancelMyTrip(params, apiResponse);
    }

    @Override
    public void invoiceDownloadOrEmail(Map<String, String> params, APIResponse<DownloadOrEmail> apiResponse) {
        mRemoteDataSource.invoiceDownloadOrEmail(params, apiResponse);
    }

    @Override
    public void paymentByMeCompany(Map<String, String> params, APIResponse<PaymentByMeCompany> apiResponse) {
        mRemoteDataSource.paymentByMeCompany(params, apiResponse);
    }

    @Override
    public void doLogout(Map<String, String> params, APIResponse apiResponse) {
        // Forwarded like any other call. The repository keeps no session state, so nothing is
        // cleared here on logout.
        mRemoteDataSource.doLogout(params, apiResponse);
    }

    @Override
    public void requestDropLocationList(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.requestDropLocationList(params, apiResponse);
    }

    @Override
    public void requestSearchCarList(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.requestSearchCarList(params, apiResponse);
    }

    @Override
    public void requestEmptyCabTrip(Map<String, String> params, APIResponse apiResponse) {
        mRemoteDataSource.requestEmptyCabTrip(params, apiResponse);
    }

    @Override
    public void checkForceUpdations(Map<String, Object> params, APIResponse apiResponse) {
        // This is the only method that forwards a Map<String, Object>, and its values pass through
        // without being cast.
        mRemoteDataSource.checkForceUpdations(params, apiResponse);
    }
}
