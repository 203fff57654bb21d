// Stand-in backend: the in-memory store (users, OTPs, SMS outbox, seed data, trips, notifications...) every endpoint area shares.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Everything the stand-in knows. Public methods are synchronized on the store; a handler that
 * changes the fields of a record it found does so inside {@code synchronized (store)}.
 * Times are epoch milliseconds throughout.
 */
public class Store {

    // Trip stages (the stand-in's own view); the app-facing codes are tripStatus/emptyCabGuestStatus.
    public static final String PENDING = "pending";
    public static final String START_REQUESTED = "startRequested";
    public static final String CONFIRMED = "confirmed";
    public static final String LIVE = "live";
    public static final String ENDED = "ended";
    public static final String CANCELLED = "cancelled";

    // OTP purposes; a trip cancel uses "cancel-" + tripId, a trip start "start-" + tripId.
    public static final String OTP_VERIFY = "verify";
    public static final String OTP_FORGET = "forget";

    static final Gson GSON = new Gson();
    private static final Type STRING_MAP = new TypeToken<Map<String, String>>() { }.getType();

    public static class User {
        public int id;
        public String fullName;
        public String contactNo;
        public String emailId;
        public String password;
        public boolean otpVerified;
        public boolean emailVerified;
        public String company = "";
        /** FCM token sent at login, "" if none. */
        public String mobileToken = "";
        /** Numbers the user had before a profile change; tokens made with them stay valid. */
        public final List<String> formerContactNos = new ArrayList<>();

        public String userToken() {
            return token(contactNo, password);
        }
    }

    public static class Otp {
        public String purpose;
        public String contactNo;
        public String code;
        public long created;
    }

    public static class Sms {
        public String to;
        public String text;
        public long time;
    }

    public static class City {
        public String cityName;
        public String stateName;
        public String country = "India";
        public double lat;
        public double lng;
        public String about;
    }

    public static class Car {
        public int id;
        public String name;
        public String carType;
        public int seatingCapacity;
        /** "1" AC, "0" non-AC. */
        public String carFlowType;
        public String carNumber;
    }

    public static class Operator {
        public int tenantId;
        public String companyName;
        public String contactNo;
        public String emailId;
        public double ratePerKm;
        public List<String> cities = new ArrayList<>();
        public List<Car> cars = new ArrayList<>();
    }

    public static class Review {
        public int tenantId;
        /** null for seed reviews. */
        public String tripId;
        public int tripType;
        public String userName;
        public String remarks;
        public double driving;
        public double driverBehaviour;
        public double performance;
        public double carCondition;
        public double overallServiceRating;
        public double averageRating;
        public long time;
    }

    /** An operator's car running from one place to another with seats to sell (live booking). */
    public static class EmptyCab {
        public String tripID;
        public int tenantId;
        public Car car;
        public String fromLocation;
        public double fromLat;
        public double fromLng;
        public String toLocation;
        public double toLat;
        public double toLng;
        public long pickupDate;
        public double pricePerSeat;
        public int bookedSeat;

        public int availableSeat() {
            return car.seatingCapacity - bookedSeat;
        }
    }

    public static class Tax {
        public String type;
        public double percentage;
        public double amount;
    }

    /** A booking: tripType 0/1 pre-booking, 2 seat request on an empty cab. Field names follow MyTrip's keys. */
    public static class Trip {
        public String tripId = "";
        public String requestId = "";
        public int tripType;
        public int tripStatus;
        public int emptyCabGuestStatus;
        public String stage = PENDING;
        public int userId;
        public int tenantId;
        public String tenantName;
        public String tenantContactno;
        public String pickUpLocation;
        public double pickUpLat;
        public double pickUpLng;
        public String dropLocation;
        public double dropLat;
        public double dropLng;
        public String pickupCityName;
        public long pickUpDateTime;
        /** Return date of a round trip, else the end time once ended. */
        public long dropDateTime;
        /** 1 round trip, 0 one way. */
        public int tripWayType;
        public int multiCityStatus;
        public String multiCities = "";
        public String carName;
        public String carType;
        public int seatingCapacity;
        public String carFlowType;
        public String carNumber;
        public String driverFullName;
        public String driverContactNo;
        public String paymentMode;
        public String travellerName;
        public String travellerEmailId;
        public String travellerMobile;
        public int requestedSeat;
        public double pricePerSeat;
        public int startKm;
        public long startDate;
        public long endDate;
        public double totalKM;
        public double baseFare;
        public double totalTax;
        public double subTotal;
        public String total;
        public Tax cgst;
        public Tax sgst;
        public String invoiceId;
        public String invoiceType;
        /** 0 unpaid, 1 paid. */
        public int paymentReceivedStatus;
        public String paid = "false";
        public String cancelReason;
        public long createdDate;
        /** The passenger's answer to a start request: "true" allowed, "false" declined, null none yet. */
        public String startAnswer;
    }

    public static class Notification {
        public long id;
        public int userId;
        public String title;
        public String message;
        public String clickAction;
        /** JSON object of strings, as the app reads it (and as a push's data map). */
        public String notificationMetaData;
        public boolean isClickable;
        public boolean read;
        public long createdDate;

        public Map<String, String> data() {
            return GSON.fromJson(notificationMetaData, STRING_MAP);
        }
    }

    public static class EmergencyMessage {
        public int userId;
        public String to;
        public String driverName;
        public String driverContact;
        public String carNo;
        public String startendUrl;
        public long time;
    }

    public static class Payment {
        public String tripId;
        public int tripType;
        public int userId;
        /** "Cash", "Online" or "Company". */
        public String mode;
        public String gateway;
        public double amount;
        public long time;
    }

    /** Lowest app version code the stand-in still supports (GET rest/getAppVersion). */
    public volatile int minAppVersion = 1;

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1001;
    private final List<User> users = new ArrayList<>();
    private final List<Otp> otps = new ArrayList<>();
    private final List<Sms> outbox = new ArrayList<>();
    public final List<City> cities = new ArrayList<>();
    public final List<String> carTypes = Arrays.asList("Sedan", "SUV", "Hatchback", "Tempo Traveller");
    public final List<String> cancelSuggestions = Arrays.asList("Plan changed", "Booked another cab",
            "Driver is late", "Wrong pickup address");
    private final List<Operator> operators = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    private final List<EmptyCab> emptyCabs = new ArrayList<>();
    private final List<Trip> trips = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final List<EmergencyMessage> emergencyMessages = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private volatile Consumer<Notification> pushListener;

    public Store() {
        city("Ahmedabad", "Gujarat", 23.0225, 72.5714, "Largest city of Gujarat, on the Sabarmati river.");
        city("Vadodara", "Gujarat", 22.3072, 73.1812, "Cultural city of Gujarat, home of the Laxmi Vilas Palace.");
        city("Surat", "Gujarat", 21.1702, 72.8311, "Port city on the Tapi river, known for diamonds and textiles.");
        city("Mumbai", "Maharashtra", 19.0760, 72.8777, "Capital of Maharashtra and India's financial centre.");
        city("Pune", "Maharashtra", 18.5204, 73.8567, "Hill-side city of Maharashtra known for its universities.");
        city("Bengaluru", "Karnataka", 12.9716, 77.5946, "Capital of Karnataka and India's technology hub.");
        city("New Delhi", "Delhi", 28.6139, 77.2090, "Capital of India.");

        Operator a = operator("Sabarmati Cabs", "9000000001", 11, "Ahmedabad", "Vadodara", "Surat", "Mumbai");
        car(a, "Swift Dzire", "Sedan", 4, "1", "GJ01AB1234");
        car(a, "Innova Crysta", "SUV", 7, "1", "GJ01CD5678");
        car(a, "WagonR", "Hatchback", 4, "0", "GJ01EF9012");
        Operator b = operator("Deccan Travels", "9000000002", 13, "Mumbai", "Pune", "Bengaluru");
        car(b, "Honda City", "Sedan", 4, "1", "MH12GH3456");
        car(b, "Force Traveller", "Tempo Traveller", 12, "0", "MH12IJ7890");
        Operator c = operator("Capital Rides", "9000000003", 12, "New Delhi", "Ahmedabad");
        car(c, "Ertiga", "SUV", 6, "1", "DL01KL2345");
        car(c, "Etios", "Sedan", 4, "0", "DL01MN6789");
        review(a, "Ravi", "Clean car and a polite driver.", 4.5);
        review(a, "Meena", "Driver arrived ten minutes late.", 3.5);
        review(b, "Kiran", "Smooth ride to Pune.", 4.0);
        review(c, "Arjun", "Good value for a long trip.", 4.0);

        long hour = 3600_000L;
        emptyCab(a, a.cars.get(0), "Ahmedabad", "Vadodara", 3 * hour, 350);
        emptyCab(a, a.cars.get(1), "Ahmedabad", "Surat", 5 * hour, 600);
        emptyCab(b, b.cars.get(1), "Mumbai", "Pune", 4 * hour, 400);
    }

    // ---------------------------------------------------------------- users

    /** userToken = Base64(contactNo + "-" + password), as the app builds it. */
    public static String token(String contactNo, String password) {
        return Base64.getEncoder().encodeToString((contactNo + "-" + password).getBytes(StandardCharsets.UTF_8));
    }

    /** Null if the number is taken. The user starts unverified. */
    public synchronized User addUser(String fullName, String contactNo, String emailId, String password) {
        if (findUserByContact(contactNo) != null) {
            return null;
        }
        User user = new User();
        user.id = nextId++;
        user.fullName = fullName;
        user.contactNo = contactNo;
        user.emailId = emailId;
        user.password = password;
        users.add(user);
        return user;
    }

    public synchronized User findUserByContact(String contactNo) {
        for (User user : users) {
            if (user.contactNo.equals(contactNo)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user a token names, or null. Tolerates a token whose '+' arrived as a space and Android's
     * line breaks; accepts the user's current or former number with the current password.
     */
    public synchronized User findUserByToken(String userToken) {
        if (userToken == null) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(userToken.trim().replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int dash = decoded.indexOf('-');
        if (dash < 0) {
            return null;
        }
        String contactNo = decoded.substring(0, dash);
        String password = decoded.substring(dash + 1);
        for (User user : users) {
            if (user.password.equals(password)
                    && (user.contactNo.equals(contactNo) || user.formerContactNos.contains(contactNo))) {
                return user;
            }
        }
        return null;
    }

    public synchronized User findUser(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** Changes the number; tokens made with the old one keep working. False if the number is taken. */
    public synchronized boolean setContactNo(User user, String contactNo) {
        if (user.contactNo.equals(contactNo)) {
            return true;
        }
        if (findUserByContact(contactNo) != null) {
            return false;
        }
        user.formerContactNos.add(user.contactNo);
        user.contactNo = contactNo;
        return true;
    }

    // ---------------------------------------------------------------- OTPs and SMS

    /**
     * Makes a new 6-digit OTP for purpose and number (replacing a pending one) and sends it by SMS
     * in SMS Retriever form: the app hash (HASHKEY), when given, ends the text.
     */
    public String issueOtp(String purpose, String contactNo, String hashKey) {
        Otp otp = new Otp();
        otp.purpose = purpose;
        otp.contactNo = contactNo;
        otp.created = System.currentTimeMillis();
        synchronized (this) {
            otp.code = String.format("%06d", random.nextInt(1_000_000));
            otps.removeIf(o -> o.purpose.equals(purpose) && o.contactNo.equals(contactNo));
            otps.add(otp);
        }
        sendSms(contactNo, "<#> Your OTP is " + otp.code + ". Do not share it with anyone."
                + (hashKey == null || hashKey.isEmpty() ? "" : "\n" + hashKey));
        return otp.code;
    }

    /** True if code is the pending OTP for purpose and number; it is then used up. */
    public synchronized boolean useOtp(String purpose, String contactNo, String code) {
        for (Otp otp : otps) {
            if (otp.purpose.equals(purpose) && otp.contactNo.equals(contactNo)) {
                if (otp.code.equals(code == null ? "" : code.trim())) {
                    otps.remove(otp);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public void sendSms(String to, String text) {
        Sms sms = new Sms();
        sms.to = to;
        sms.text = text;
        sms.time = System.currentTimeMillis();
        synchronized (this) {
            outbox.add(sms);
        }
        System.out.println("[SMS to " + to + "] " + text.replace('\n', ' '));
    }

    /** SMS sent to a number, oldest first; every SMS when to is null or empty. */
    public synchronized List<Sms> outbox(String to) {
        List<Sms> list = new ArrayList<>();
        for (Sms sms : outbox) {
            if (to == null || to.isEmpty() || sms.to.equals(to)) {
                list.add(sms);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- seed data

    public synchronized City findCity(String cityName) {
        for (City city : cities) {
            if (city.cityName.equalsIgnoreCase(cityName)) {
                return city;
            }
        }
        return null;
    }

    public synchronized List<Operator> operators() {
        return new ArrayList<>(operators);
    }

    public synchronized Operator findOperator(int tenantId) {
        for (Operator operator : operators) {
            if (operator.tenantId == tenantId) {
                return operator;
            }
        }
        return null;
    }

    public synchronized List<Review> reviewsOf(int tenantId) {
        List<Review> list = new ArrayList<>();
        for (Review review : reviews) {
            if (review.tenantId == tenantId) {
                list.add(review);
            }
        }
        return list;
    }

    /** The review left for a trip, or null. */
    public synchronized Review findReview(String tripId, int tripType) {
        for (Review review : reviews) {
            if (tripId.equals(review.tripId) && review.tripType == tripType) {
                return review;
            }
        }
        return null;
    }

    /** Sets time and, when not given, the average of the five ratings. */
    public synchronized Review addReview(Review review) {
        review.time = System.currentTimeMillis();
        if (review.averageRating == 0) {
            review.averageRating = (review.driving + review.driverBehaviour + review.performance
                    + review.carCondition + review.overallServiceRating) / 5;
        }
        reviews.add(review);
        return review;
    }

    public synchronized List<EmptyCab> emptyCabs() {
        return new ArrayList<>(emptyCabs);
    }

    public synchronized EmptyCab findEmptyCab(String tripID) {
        for (EmptyCab cab : emptyCabs) {
            if (cab.tripID.equals(tripID)) {
                return cab;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- trips

    /**
     * Records a new booking of the given type: it gets a request id and its pending status, and the
     * user a "booked" notification.
     */
    public Trip addTrip(Trip trip) {
        synchronized (this) {
            trip.requestId = String.valueOf(nextId++);
            trip.createdDate = System.currentTimeMillis();
            trip.stage = PENDING;
            trip.tripStatus = 0;
            trip.emptyCabGuestStatus = trip.tripType == 2 ? 1 : 0;
            trips.add(trip);
        }
        notifyTrip(trip, "TRIP_BOOKED", "Trip booked", "Your booking request " + trip.requestId
                + " is received. You will be notified once it is confirmed.");
        return trip;
    }

    /** By request id, else by trip id (a trip id is shared by the seat requests on one empty cab). */
    public synchronized Trip findTrip(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (Trip trip : trips) {
            if (trip.requestId.equals(id)) {
                return trip;
            }
        }
        for (Trip trip : trips) {
            if (trip.tripId.equals(id)) {
                return trip;
            }
        }
        return null;
    }

    /** The user's trips, newest first. */
    public synchronized List<Trip> tripsOf(User user) {
        List<Trip> list = new ArrayList<>();
        for (Trip trip : trips) {
            if (trip.userId == user.id) {
                list.add(0, trip);
            }
        }
        return list;
    }

    /** Operator accepts a pending booking. False if the trip is not pending. */
    public boolean confirmTrip(Trip trip, String driverName, String driverPhone, String carNo) {
        synchronized (this) {
            if (!trip.stage.equals(PENDING)) {
                return false;
            }
            if (trip.tripId.isEmpty()) {
                trip.tripId = String.valueOf(nextId++);
            }
            trip.driverFullName = driverName;
            trip.driverContactNo = driverPhone;
            if (carNo != null && !carNo.isEmpty()) {
                trip.carNumber = carNo;
            }
            setStage(trip, CONFIRMED, 1, 2, 1, 2);
        }
        notifyTrip(trip, "MYTRIP_CONFIRM", "Trip confirmed", "Your trip " + trip.tripId + " is confirmed. Driver "
                + trip.driverFullName + " (" + trip.driverContactNo + "), car " + trip.carNumber + ".");
        return true;
    }

    /**
     * The driver asks the passenger to agree to start: a start-trip request push carrying the
     * start km and a start OTP (also sent by SMS). The app's answer (rest/get-Start-Trip) starts
     * the trip through {@link #startTrip}. False if the trip is not confirmed.
     */
    public boolean requestStart(Trip trip, int startKm) {
        User user = findUser(trip.userId);
        synchronized (this) {
            if (!trip.stage.equals(CONFIRMED)) {
                return false;
            }
            trip.startKm = startKm;
            trip.stage = START_REQUESTED;
        }
        String otp = issueOtp("start-" + trip.tripId, user.contactNo, null);
        notifyTrip(trip, "NAVIGATION_ACTIVITY", "Start trip", "Your driver is ready to start trip " + trip.tripId
                + ". Please confirm.", "startKm", String.valueOf(startKm), "msgotp", otp);
        return true;
    }

    /** The trip is on its way. False unless confirmed or awaiting the passenger's consent. */
    public boolean startTrip(Trip trip, int startKm) {
        synchronized (this) {
            if (!trip.stage.equals(CONFIRMED) && !trip.stage.equals(START_REQUESTED)) {
                return false;
            }
            trip.startKm = startKm;
            trip.startDate = System.currentTimeMillis();
            setStage(trip, LIVE, 2, 6, 2, 3);
        }
        notifyTrip(trip, "TRIP_STARTED", "Trip started", "Your Trip has been Started !!");
        return true;
    }

    /**
     * The trip has ended after km kilometres; fare is the base fare, or when not positive km times
     * the operator's rate. 5% GST (2.5% CGST + 2.5% SGST) is added. False unless live.
     */
    public boolean endTrip(Trip trip, double km, double fare) {
        synchronized (this) {
            if (!trip.stage.equals(LIVE)) {
                return false;
            }
            if (fare <= 0) {
                Operator operator = findOperator(trip.tenantId);
                fare = trip.tripType == 2 ? trip.pricePerSeat * trip.requestedSeat
                        : km * (operator == null ? 0 : operator.ratePerKm);
            }
            trip.totalKM = km;
            trip.baseFare = round(fare);
            trip.cgst = tax("CGST", 2.5, trip.baseFare);
            trip.sgst = tax("SGST", 2.5, trip.baseFare);
            trip.totalTax = round(trip.cgst.amount + trip.sgst.amount);
            trip.subTotal = round(trip.baseFare + trip.totalTax);
            trip.total = String.valueOf(trip.subTotal);
            trip.invoiceId = "INV" + trip.tripId;
            trip.invoiceType = "Auto";
            trip.endDate = System.currentTimeMillis();
            trip.dropDateTime = trip.endDate;
            setStage(trip, ENDED, 3, 3, 3, 5);
        }
        notifyTrip(trip, "TRIP_ENDED", "Trip ended", "Your trip " + trip.tripId + " has ended. Amount due: Rs. "
                + trip.total + ".");
        return true;
    }

    /** Cancels a trip that has not ended. False if it already ended or was cancelled. */
    public boolean cancelTrip(Trip trip, String reason) {
        synchronized (this) {
            if (trip.stage.equals(ENDED) || trip.stage.equals(CANCELLED)) {
                return false;
            }
            trip.cancelReason = reason;
            setStage(trip, CANCELLED, 4, 4, 4, 4);
            // A seat request's seats go back to its cab.
            EmptyCab cab = trip.tripType == 2 ? findEmptyCab(trip.tripId) : null;
            if (cab != null) {
                cab.bookedSeat -= trip.requestedSeat;
            }
        }
        String id = trip.tripId.isEmpty() ? trip.requestId : trip.tripId;
        notifyTrip(trip, trip.tripId.isEmpty() ? "TO_PREBOOKING_CANCEL" : "MYTRIP_CANCEL", "Trip cancelled",
                "Your trip " + id + " has been cancelled" + (reason == null || reason.isEmpty() ? "." : ": " + reason + "."));
        return true;
    }

    /** tripStatus by type (0, 1, 2) and emptyCabGuestStatus of a type 2 request. */
    private static void setStage(Trip trip, String stage, int type0, int type1, int type2, int guest) {
        trip.stage = stage;
        trip.tripStatus = trip.tripType == 0 ? type0 : trip.tripType == 1 ? type1 : type2;
        if (trip.tripType == 2) {
            trip.emptyCabGuestStatus = guest;
        }
    }

    private static Tax tax(String type, double percentage, double base) {
        Tax tax = new Tax();
        tax.type = type;
        tax.percentage = percentage;
        tax.amount = round(base * percentage / 100);
        return tax;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    // ---------------------------------------------------------------- notifications

    /** Called with each new notification, as a push to the user's device. */
    public void setPushListener(Consumer<Notification> listener) {
        pushListener = listener;
    }

    /**
     * Adds a notification about a trip with the data keys the app's push routing reads (tripId,
     * requestId, tripType, tripStatus, tenantID, PickupLocation, DropLocation, message,
     * click_action), plus extra key/value pairs, and pushes it.
     */
    public Notification notifyTrip(Trip trip, String clickAction, String title, String message, String... extra) {
        Map<String, String> data = new LinkedHashMap<>();
        synchronized (this) {
            data.put("tripId", trip.tripId);
            data.put("requestId", trip.requestId);
            data.put("tripType", String.valueOf(trip.tripType));
            data.put("tripStatus", String.valueOf(trip.tripStatus));
            data.put("tenantID", String.valueOf(trip.tenantId));
            data.put("PickupLocation", String.valueOf(trip.pickUpLocation));
            data.put("DropLocation", String.valueOf(trip.dropLocation));
        }
        for (int i = 0; i + 1 < extra.length; i += 2) {
            data.put(extra[i], extra[i + 1]);
        }
        return addNotification(trip.userId, title, message, clickAction, data);
    }

    /** Stores a notification (data gets message and click_action) and pushes it. */
    public Notification addNotification(int userId, String title, String message, String clickAction,
                                        Map<String, String> data) {
        Map<String, String> meta = new LinkedHashMap<>(data);
        meta.put("message", message);
        if (clickAction != null) {
            meta.put("click_action", clickAction);
        }
        Notification notification = new Notification();
        notification.userId = userId;
        notification.title = title;
        notification.message = message;
        notification.clickAction = clickAction;
        notification.notificationMetaData = GSON.toJson(meta);
        notification.isClickable = clickAction != null;
        notification.createdDate = System.currentTimeMillis();
        synchronized (this) {
            notification.id = nextId++;
            notifications.add(notification);
        }
        Consumer<Notification> listener = pushListener;
        if (listener != null) {
            listener.accept(notification);
        }
        return notification;
    }

    /** The user's notifications, newest first. */
    public synchronized List<Notification> notificationsOf(User user) {
        List<Notification> list = new ArrayList<>();
        for (Notification notification : notifications) {
            if (notification.userId == user.id) {
                list.add(0, notification);
            }
        }
        return list;
    }

    public synchronized Notification findNotification(long id) {
        for (Notification notification : notifications) {
            if (notification.id == id) {
                return notification;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- emergency messages and payments

    /** Records the message and sends it by SMS to the contact. */
    public EmergencyMessage addEmergencyMessage(EmergencyMessage message, String senderName) {
        message.time = System.currentTimeMillis();
        synchronized (this) {
            emergencyMessages.add(message);
        }
        sendSms(message.to, "Emergency: " + senderName + " is travelling in car " + message.carNo + " with driver "
                + message.driverName + " (" + message.driverContact + "). Route: " + message.startendUrl);
        return message;
    }

    public synchronized List<EmergencyMessage> emergencyMessages() {
        return new ArrayList<>(emergencyMessages);
    }

    /** Records a payment, and the payer gets a "payment" notification about the trip. */
    public Payment addPayment(Payment payment) {
        Trip paid = null;
        synchronized (this) {
            payment.time = System.currentTimeMillis();
            payments.add(payment);
            for (Trip trip : trips) {
                if (trip.tripId.equals(payment.tripId) && trip.userId == payment.userId) {
                    paid = trip;
                }
            }
        }
        if (paid != null) {
            notifyTrip(paid, "PAYMENT_COMPLETION", "Payment", "Payment of Rs. " + payment.amount + " ("
                    + payment.mode + ") recorded for your trip " + payment.tripId + ".");
        }
        return payment;
    }

    public synchronized List<Payment> paymentsOf(String tripId) {
        List<Payment> list = new ArrayList<>();
        for (Payment payment : payments) {
            if (payment.tripId.equals(tripId)) {
                list.add(payment);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- seeding

    private void city(String name, String state, double lat, double lng, String about) {
        City city = new City();
        city.cityName = name;
        city.stateName = state;
        city.lat = lat;
        city.lng = lng;
        city.about = about;
        cities.add(city);
    }

    private Operator operator(String name, String contactNo, double ratePerKm, String... cityNames) {
        Operator operator = new Operator();
        operator.tenantId = operators.size() + 1;
        operator.companyName = name;
        operator.contactNo = contactNo;
        operator.emailId = "bookings@" + name.toLowerCase().replace(" ", "") + ".example";
        operator.ratePerKm = ratePerKm;
        operator.cities.addAll(Arrays.asList(cityNames));
        operators.add(operator);
        return operator;
    }

    private void car(Operator operator, String name, String type, int seats, String flow, String number) {
        Car car = new Car();
        car.id = nextId++;
        car.name = name;
        car.carType = type;
        car.seatingCapacity = seats;
        car.carFlowType = flow;
        car.carNumber = number;
        operator.cars.add(car);
    }

    private void review(Operator operator, String userName, String remarks, double rating) {
        Review review = new Review();
        review.tenantId = operator.tenantId;
        review.userName = userName;
        review.remarks = remarks;
        review.averageRating = rating;
        reviews.add(review);
    }

    private void emptyCab(Operator operator, Car car, String from, String to, long inMillis, double pricePerSeat) {
        City fromCity = findCity(from);
        City toCity = findCity(to);
        EmptyCab cab = new EmptyCab();
        cab.tripID = String.valueOf(nextId++);
        cab.tenantId = operator.tenantId;
        cab.car = car;
        cab.fromLocation = from + ", " + fromCity.stateName + ", India";
        cab.fromLat = fromCity.lat;
        cab.fromLng = fromCity.lng;
        cab.toLocation = to + ", " + toCity.stateName + ", India";
        cab.toLat = toCity.lat;
        cab.toLng = toCity.lng;
        cab.pickupDate = System.currentTimeMillis() + inMillis;
        cab.pricePerSeat = pricePerSeat;
        emptyCabs.add(cab);
    }

    // ---------------------------------------------------------------- trip cancels and e-mail

    /** Cancel reasons waiting for the user's OTP, by request id (change inside synchronized (store)). */
    public final Map<String, String> pendingCancels = new LinkedHashMap<>();
    private final List<Mail> mails = new ArrayList<>();

    public static class Mail {
        public String to;
        public String subject;
        public String text;
        public long time;
    }

    /** Records an e-mail as sent. */
    public synchronized Mail sendMail(String to, String subject, String text) {
        Mail mail = new Mail();
        mail.to = to;
        mail.subject = subject;
        mail.text = text;
        mail.time = System.currentTimeMillis();
        mails.add(mail);
        System.out.println("[Mail to " + to + "] " + subject);
        return mail;
    }

    /** E-mails sent to an address, oldest first. */
    public synchronized List<Mail> mailsTo(String to) {
        List<Mail> list = new ArrayList<>();
        for (Mail mail : mails) {
            if (mail.to.equals(to)) {
                list.add(mail);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- live tracking

    /** Where a trip's driver last said the car was. */
    public static class Position {
        public double latitude;
        public double longitude;
        public long time;
    }

    private final Map<String, Position> driverPositions = new LinkedHashMap<>();

    /** Records the driver's fix for the trip (keyed by trip id, shared by the seat requests on one cab). */
    public synchronized Position setDriverPosition(Trip trip, double latitude, double longitude) {
        Position position = new Position();
        position.latitude = latitude;
        position.longitude = longitude;
        position.time = System.currentTimeMillis();
        driverPositions.put(trip.tripId, position);
        return position;
    }

    /** The driver's last fix on the trip, or null. */
    public synchronized Position driverPosition(Trip trip) {
        return driverPositions.get(trip.tripId);
    }

    /** The user's most recently started trip that is still on its way, or null. */
    public synchronized Trip liveTripOf(User user) {
        Trip live = null;
        for (Trip trip : trips) {
            if (trip.userId == user.id && trip.stage.equals(LIVE) && (live == null || trip.startDate >= live.startDate)) {
                live = trip;
            }
        }
        return live;
    }

    // ---------------------------------------------------------------- home: start consent, rating gate, places

    /** The passenger allows (the trip starts) or declines (it stays confirmed) a requested start. False unless requested. */
    public boolean answerStart(Trip trip, boolean allow) {
        synchronized (this) {
            if (!trip.stage.equals(START_REQUESTED)) {
                return false;
            }
            trip.startAnswer = String.valueOf(allow);
            if (!allow) {
                trip.stage = CONFIRMED;
                return true;
            }
        }
        return startTrip(trip, trip.startKm);
    }

    /** The user's ended trips that have no review yet, newest first. */
    public synchronized List<Trip> unratedEndedTrips(User user) {
        List<Trip> list = new ArrayList<>();
        for (Trip trip : tripsOf(user)) {
            if (trip.stage.equals(ENDED) && findReview(trip.tripId, trip.tripType) == null) {
                list.add(trip);
            }
        }
        return list;
    }

    /** A place of the gazetteer behind the Google place search and details stand-ins. */
    public static class Place {
        public String placeId;
        /** The place's own name; a city's is its city name. */
        public String name;
        public City city;
        public String postalCode;
        public String countryCode = "IN";
        public double lat;
        public double lng;

        /** "name, city, state, country", without the name when the place is the city. */
        public String address() {
            return (name.equals(city.cityName) ? "" : name + ", ") + city.cityName + ", " + city.stateName + ", " + city.country;
        }
    }

    private final List<Place> places = new ArrayList<>();

    public synchronized Place findPlace(String placeId) {
        for (Place place : places()) {
            if (place.placeId.equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    /** Places whose address contains the text (any case), in the given country code when not null. */
    public synchronized List<Place> searchPlaces(String text, String countryCode) {
        List<Place> list = new ArrayList<>();
        for (Place place : places()) {
            if (place.address().toLowerCase().contains(text.trim().toLowerCase())
                    && (countryCode == null || place.countryCode.equalsIgnoreCase(countryCode))) {
                list.add(place);
            }
        }
        return list;
    }

    /** The gazetteer, seeded on first use: every city, and a few landmarks in them. */
    private List<Place> places() {
        if (places.isEmpty()) {
            for (City city : cities) {
                place(city.cityName, city.cityName, null, city.lat, city.lng);
            }
            place("Sardar Vallabhbhai Patel International Airport", "Ahmedabad", "382475", 23.0734, 72.6266);
            place("Kalupur Railway Station", "Ahmedabad", "380002", 23.0260, 72.6010);
            place("Laxmi Vilas Palace", "Vadodara", "390001", 22.2939, 73.1920);
            place("Chhatrapati Shivaji Maharaj Terminus", "Mumbai", "400001", 18.9398, 72.8355);
            place("Shaniwar Wada", "Pune", "411030", 18.5195, 73.8553);
            place("India Gate", "New Delhi", "110001", 28.6129, 77.2295);
        }
        return places;
    }

    private void place(String name, String cityName, String postalCode, double lat, double lng) {
        Place place = new Place();
        place.placeId = "place-" + (places.size() + 1);
        place.name = name;
        place.city = findCity(cityName);
        place.postalCode = postalCode;
        place.lat = lat;
        place.lng = lng;
        places.add(place);
    }
}
