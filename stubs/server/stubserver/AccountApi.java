// Stand-in backend: account calls (login, sign-up, OTP check and resend, forgot password, logout).
package stubserver;

import static stubserver.StubServer.envelope;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {

    static void register(StubServer server) {
        server.route("POST", "rest/logincheck", AccountApi::login);
        server.route("POST", "rest/register", AccountApi::register);
        server.route("POST", "rest/otpcheck", AccountApi::otpCheck);
        server.route("POST", "rest/resendotp", AccountApi::resendOtp);
        server.route("GET", "rest/forgetpassword", AccountApi::forgetPassword);
        server.route("POST", "rest/changepassword-for-forget-user", AccountApi::changeForgottenPassword);
        server.route("POST", "rest/logout", AccountApi::logout);
    }

    /**
     * contactNo, password, mobileToken, HASHKEY. An unverified number gets otpVerified 0 and a new
     * OTP; a verified one otpVerified 1 and its userDetails, and its mobileToken is kept for pushes.
     */
    static Object login(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByContact(request.param("contactNo", ""));
        if (user == null || !user.password.equals(request.param("password"))) {
            return envelope(false, "Invalid contact number or password", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (!user.otpVerified) {
            store.issueOtp(Store.OTP_VERIFY, user.contactNo, request.param("HASHKEY"));
            data.put("otpVerified", 0);
            return envelope(true, "Please verify your mobile number with the OTP sent to it", data);
        }
        Map<String, Object> details = new LinkedHashMap<>();
        synchronized (store) {
            user.mobileToken = request.param("mobileToken", "");
            details.put("contactNo", user.contactNo);
            details.put("emailId", user.emailId);
            details.put("fullName", user.fullName);
        }
        data.put("otpVerified", 1);
        data.put("userDetails", details);
        return envelope(true, "Login successful", data);
    }

    /**
     * fullName, contactNo, emailId, password, mobileToken, HASHKEY. A new user starts unverified and
     * gets an OTP: otpVerifiedCode 1 tells the app an OTP is waiting to be checked.
     */
    static Object register(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.addUser(request.param("fullName", ""), request.param("contactNo", ""),
                request.param("emailId", ""), request.param("password", ""));
        if (user == null) {
            return envelope(false, "This mobile number is already registered", null);
        }
        synchronized (store) {
            user.mobileToken = request.param("mobileToken", "");
        }
        store.issueOtp(Store.OTP_VERIFY, user.contactNo, request.param("HASHKEY"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("otpVerifiedCode", 1);
        return envelope(true, "An OTP has been sent to your mobile number", data);
    }

    /** contactNo, otp: the pending verification OTP; the number is then verified. */
    static Object otpCheck(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByContact(request.param("contactNo", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        if (user == null || !store.useOtp(Store.OTP_VERIFY, user.contactNo, request.param("otp"))) {
            data.put("verified", 0);
            return envelope(false, "Invalid OTP", data);
        }
        synchronized (store) {
            user.otpVerified = true;
        }
        data.put("verified", 1);
        return envelope(true, "Your mobile number is verified", data);
    }

    /** contactNo, HASHKEY: a new verification OTP for a number not yet verified. */
    static Object resendOtp(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByContact(request.param("contactNo", ""));
        if (user == null) {
            return envelope(false, "This mobile number is not registered", null);
        }
        if (user.otpVerified) {
            return envelope(false, "This mobile number is already verified", null);
        }
        store.issueOtp(Store.OTP_VERIFY, user.contactNo, request.param("HASHKEY"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("verified", 0);
        return envelope(true, "A new OTP has been sent to your mobile number", data);
    }

    /** Query contactNo, HASHKEY (absent on resend): an OTP for setting a new password. */
    static Object forgetPassword(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByContact(request.param("contactNo", ""));
        if (user == null) {
            return envelope(false, "This mobile number is not registered", null);
        }
        store.issueOtp(Store.OTP_FORGET, user.contactNo, request.param("HASHKEY"));
        return envelope(true, "An OTP has been sent to your mobile number", null);
    }

    /** Query contactNo, otp, newPassword: the password changes, and with it the user's token. */
    static Object changeForgottenPassword(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByContact(request.param("contactNo", ""));
        if (user == null) {
            return envelope(false, "This mobile number is not registered", null);
        }
        if (!store.useOtp(Store.OTP_FORGET, user.contactNo, request.param("otp"))) {
            return envelope(false, "Invalid OTP", null);
        }
        synchronized (store) {
            user.password = request.param("newPassword", "");
        }
        return envelope(true, "Password changed successfully", null);
    }

    /** userToken: the device's push token is dropped. */
    static Object logout(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, "Invalid user", new LinkedHashMap<>());
        }
        synchronized (store) {
            user.mobileToken = "";
        }
        return envelope(true, "Logged out successfully", new LinkedHashMap<>());
    }
}
