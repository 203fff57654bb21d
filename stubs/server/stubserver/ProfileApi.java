// Stand-in backend: profile calls (profile details and update, password change) and the emergency message.
package stubserver;

import static stubserver.StubServer.envelope;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProfileApi {

    static void register(StubServer server) {
        server.route("POST", "rest/edit-user-data", ProfileApi::editUserData);
        server.route("POST", "rest/feed-update-profile", ProfileApi::updateProfile);
        server.route("POST", "rest/changepassword", ProfileApi::changePassword);
        server.route("GET", "rest/emergencycontact", ProfileApi::emergencyContact);
    }

    private static final String NO_USER = "Your session has expired. Please login again.";

    /** Form userToken; tData is the profile with its verification flags. */
    static Object editUserData(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, NO_USER, null);
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        synchronized (request.store) {
            profile.put("fullName", user.fullName);
            profile.put("contactNo", user.contactNo);
            profile.put("emailId", user.emailId);
            profile.put("varifyStatusEmail", user.emailVerified);
            profile.put("varifyStatusMobile", user.otpVerified);
        }
        return envelope(true, "", profile);
    }

    /** Form fullName, emailId, contactNo, otp, userToken: stores the three values. */
    static Object updateProfile(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, NO_USER, null);
        }
        String fullName = request.param("fullName", "").trim();
        String emailId = request.param("emailId", "").trim();
        String contactNo = request.param("contactNo", "").trim();
        if (fullName.isEmpty()) {
            return envelope(false, "Please enter your name.", null);
        }
        if (!emailId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return envelope(false, "Please enter a valid e-mail.", null);
        }
        if (!contactNo.matches("\\d{10}")) {
            return envelope(false, "Contact number must be 10 digits.", null);
        }
        synchronized (request.store) {
            if (!request.store.setContactNo(user, contactNo)) {
                return envelope(false, "This contact number is already registered.", null);
            }
            if (!emailId.equalsIgnoreCase(user.emailId)) {
                user.emailVerified = false;
            }
            user.fullName = fullName;
            user.emailId = emailId;
        }
        return envelope(true, "Profile updated.", new LinkedHashMap<>());
    }

    /** Form userToken, oldPassword, newPassword. The user's token changes with the password. */
    static Object changePassword(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, NO_USER, null);
        }
        String newPassword = request.param("newPassword", "");
        synchronized (request.store) {
            if (!user.password.equals(request.param("oldPassword"))) {
                return envelope(false, "Old password is wrong.", null);
            }
            if (newPassword.length() < 8) {
                return envelope(false, "The new password must have at least 8 characters.", null);
            }
            user.password = newPassword;
        }
        return envelope(true, "Password changed.", new LinkedHashMap<>());
    }

    /**
     * Query driverName, driverContact, carNo, startendUrl, emergencyContacts (numbers, comma
     * separated), userToken: sends the trip by SMS to each number and records it.
     */
    static Object emergencyContact(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, NO_USER, null);
        }
        int sent = 0;
        for (String number : request.param("emergencyContacts", "").split(",")) {
            if (number.trim().isEmpty()) {
                continue;
            }
            Store.EmergencyMessage message = new Store.EmergencyMessage();
            message.userId = user.id;
            message.to = number.trim();
            message.driverName = request.param("driverName", "");
            message.driverContact = request.param("driverContact", "");
            message.carNo = request.param("carNo", "");
            message.startendUrl = request.param("startendUrl", "");
            request.store.addEmergencyMessage(message, user.fullName);
            sent++;
        }
        if (sent == 0) {
            return envelope(false, "Please choose an emergency contact.", null);
        }
        return envelope(true, "Trip details sent to your emergency contact.", null);
    }
}
