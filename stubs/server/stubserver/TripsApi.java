// Stand-in backend: the user's trips (list, one trip, driver rating, cancel with OTP, payment, invoice, review).
package stubserver;

import static stubserver.StubServer.envelope;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the trip endpoints on the server and answers them from the shared Store. Each handler
 * first resolves the user from userToken and then the trip through findTrip, and returns the
 * shared "log in again" or "trip not found" envelope when either is missing. Trip fields are read
 * and written inside synchronized(store) blocks. Cancelling takes two calls in order:
 * pending-cancel stores the reason under the request id and issues an OTP keyed "cancel-" plus the
 * trip id, and the OTP call then checks that OTP and cancels the trip. Payments, the invoice and
 * the review work on the same looked-up trip, and the invoice's text lines are either e-mailed or
 * rendered as a one-page PDF.
 */
final class TripsApi {

    static void register(StubServer server) {
        server.route("GET", "rest/my-trip", TripsApi::myTrip);
        server.route("POST", "rest/driver-avg-rating", TripsApi::driverAvgRating);
        server.route("GET", "rest/cancel-suggestion", request ->
                envelope(true, "Cancel suggestions", map("suggestionList", request.store.cancelSuggestions)));
        server.route("POST", "rest/pending-cancel-mytrips", TripsApi::pendingCancel);
        server.route("POST", "rest/pending-cancel-mytrips-otp", TripsApi::cancelWithOtp);
        server.route("POST", "rest/payment-mode-notify", TripsApi::paymentMode);
        server.route("POST", "rest/payment-by-me-company", TripsApi::paymentByCompany);
        server.route("GET", "rest/generate-pdf", TripsApi::invoice);
        server.route("POST", "rest/addReview", TripsApi::addReview);
    }

    /** A one-entry JSON object (Gson on JDK 17 cannot reach the JDK's own small maps). */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static final Object NO_USER = envelope(false, "Please log in again.", null);
    private static final Object NO_TRIP = envelope(false, "Trip not found.", null);

    /** The user's trip of that type (any type when blank) by trip id, else by request id; null if none. */
    private static Store.Trip findTrip(Store store, Store.User user, String tripId, String requestId, String tripType) {
        for (Store.Trip trip : store.tripsOf(user)) {
            synchronized (store) {
                if (tripType != null && !tripType.isEmpty() && !tripType.equals(String.valueOf(trip.tripType))) {
                    continue;
                }
                if (tripId != null && !tripId.isEmpty() ? tripId.equals(trip.tripId)
                        : requestId != null && !requestId.isEmpty() && requestId.equals(trip.requestId)) {
                    return trip;
                }
            }
        }
        return null;
    }

    /** Query userToken; with tripId or requestId (and tripType) that one trip, else all the user's trips. */
    static Object myTrip(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return NO_USER;
        }
        String tripId = request.param("tripId", "");
        String requestId = request.param("requestId", "");
        List<Map<String, Object>> myTrips = new ArrayList<>();
        if (tripId.isEmpty() && requestId.isEmpty()) {
            for (Store.Trip trip : request.store.tripsOf(user)) {
                myTrips.add(json(request.store, trip));
            }
        } else {
            Store.Trip trip = findTrip(request.store, user, tripId, requestId, request.param("tripType"));
            if (trip != null) {
                myTrips.add(json(request.store, trip));
            }
        }
        String message = !myTrips.isEmpty() ? "My trips" : tripId.isEmpty() && requestId.isEmpty()
                ? "You have no trips yet." : "Trip not found.";
        return envelope(true, message, map("myTrips", myTrips));
    }

    /** A trip under the app's MyTrip keys; fare, taxes and invoice once it has ended. */
    private static Map<String, Object> json(Store store, Store.Trip trip) {
        Store.Operator operator = store.findOperator(trip.tenantId);
        Map<String, Object> json = new LinkedHashMap<>();
        synchronized (store) {
            json.put("tripId", trip.tripId);
            json.put("requestId", trip.requestId);
            json.put("tripType", trip.tripType);
            json.put("tripStatus", trip.tripStatus);
            json.put("emptyCabGuestStatus", trip.emptyCabGuestStatus);
            json.put("tenantId", trip.tenantId);
            json.put("toname", trip.tenantName != null ? trip.tenantName : operator == null ? null : operator.companyName);
            String contactNo = trip.tenantContactno != null ? trip.tenantContactno : operator == null ? null : operator.contactNo;
            if (contactNo != null && contactNo.matches("\\d{1,18}")) {
                json.put("tenantContactno", Long.parseLong(contactNo));
            }
            json.put("pickUpLocation", trip.pickUpLocation);
            json.put("dropLocation", trip.dropLocation);
            json.put("pickUpDateTime", trip.pickUpDateTime);
            if (trip.dropDateTime != 0) {
                json.put("dropDateTime", trip.dropDateTime);
            }
            json.put("tripWayType", trip.tripWayType);
            json.put("multiCityStatus", trip.multiCityStatus);
            json.put("multiCities", trip.multiCities);
            json.put("carName", trip.carName);
            json.put("carType", trip.carType);
            json.put("seatingCapacity", trip.seatingCapacity);
            json.put("carNumber", trip.carNumber);
            json.put("driverFullName", trip.driverFullName);
            json.put("driverContactNo", trip.driverContactNo);
            json.put("paymentMode", trip.paymentMode);
            json.put("requestedSeat", trip.requestedSeat);
            json.put("pricePerSeat", trip.pricePerSeat);
            json.put("paymentReceivedStatus", trip.paymentReceivedStatus);
            json.put("paid", trip.paid);
            json.put("subTotal", trip.stage.equals(Store.ENDED) ? trip.subTotal : trip.pricePerSeat * trip.requestedSeat);
            if (trip.stage.equals(Store.ENDED)) {
                json.put("invoiceType", trip.invoiceType);
                json.put("invoiceId", trip.invoiceId);
                json.put("totalKM", Math.round(trip.totalKM));
                json.put("baseFare", trip.baseFare);
                json.put("tollTax", 0);
                json.put("parkingCharges", 0.0);
                json.put("driverAllownce", 0.0);
                json.put("cgst", trip.cgst);
                json.put("sgst", trip.sgst);
                json.put("totalTax", trip.totalTax);
                json.put("total", trip.total);
                json.put("advancedPayment", 0.0);
                json.put("paymentRemaining", trip.paymentReceivedStatus == 0 ? trip.subTotal : 0.0);
                json.put("dStartTime", String.valueOf(trip.startDate));
                json.put("dEndTime", String.valueOf(trip.endDate));
            }
        }
        return json;
    }

    /**
     * Form userToken, tenantId, tripId, tripType. An ended trip gets its own review (0 while
     * unrated); an earlier trip gets its driver's average over the reviews of his ended trips.
     */
    static Object driverAvgRating(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return NO_USER;
        }
        Store.Trip trip = findTrip(store, user, request.param("tripId"), "", request.param("tripType"));
        if (trip == null) {
            return NO_TRIP;
        }
        List<Store.Review> reviews = new ArrayList<>();
        if (trip.stage.equals(Store.ENDED)) {
            Store.Review review = store.findReview(trip.tripId, trip.tripType);
            if (review != null) {
                reviews.add(review);
            }
        } else if (trip.driverContactNo != null) {
            for (Store.Review review : store.reviewsOf(trip.tenantId)) {
                Store.Trip rated = review.tripId == null ? null : store.findTrip(review.tripId);
                if (rated != null && trip.driverContactNo.equals(rated.driverContactNo)) {
                    reviews.add(review);
                }
            }
        }
        double[] sums = new double[4];
        for (Store.Review review : reviews) {
            sums[0] += review.driving;
            sums[1] += review.overallServiceRating;
            sums[2] += review.driverBehaviour;
            sums[3] += review.carCondition;
        }
        Map<String, Object> tData = new LinkedHashMap<>();
        String[] keys = {"drivingRating", "overallServiceRating", "driverBehaviourRating", "carConditionRating"};
        for (int i = 0; i < keys.length; i++) {
            tData.put(keys[i], reviews.isEmpty() ? 0.0 : Math.round(sums[i] / reviews.size() * 10) / 10.0);
        }
        return envelope(true, "Driver rating", tData);
    }

    /**
     * Form userToken, tripID, tripType, cancelSuggestions, cancelReason, HASHKEY: keeps the reason
     * and sends an OTP by SMS. tData.otp only tells the app that one was sent.
     */
    static Object pendingCancel(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return NO_USER;
        }
        Store.Trip trip = findTrip(store, user, request.param("tripID"), "", request.param("tripType"));
        if (trip == null) {
            return NO_TRIP;
        }
        String suggestion = request.param("cancelSuggestions", "").trim();
        if (suggestion.isEmpty()) {
            return envelope(false, "Please select a cancel reason.", null);
        }
        String reason = request.param("cancelReason", "").trim();
        synchronized (store) {
            if (trip.stage.equals(Store.ENDED) || trip.stage.equals(Store.CANCELLED)) {
                return envelope(false, "This trip can no longer be cancelled.", null);
            }
            store.pendingCancels.put(trip.requestId, reason.isEmpty() ? suggestion : suggestion + ": " + reason);
        }
        store.issueOtp("cancel-" + trip.tripId, user.contactNo, request.param("HASHKEY"));
        return envelope(true, "An OTP has been sent to your mobile number to confirm the cancellation.",
                map("otp", "sent"));
    }

    /** Form userToken, tripID, tripType, otp: cancels the trip when the OTP is the one sent. */
    static Object cancelWithOtp(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return NO_USER;
        }
        Store.Trip trip = findTrip(store, user, request.param("tripID"), "", request.param("tripType"));
        if (trip == null) {
            return NO_TRIP;
        }
        String reason;
        synchronized (store) {
            reason = store.pendingCancels.get(trip.requestId);
        }
        if (reason == null) {
            return envelope(false, "Please ask for the cancellation first.", null);
        }
        if (!store.useOtp("cancel-" + trip.tripId, user.contactNo, request.param("otp"))) {
            return envelope(false, "Invalid OTP, please try again.", null);
        }
        synchronized (store) {
            store.pendingCancels.remove(trip.requestId);
        }
        if (!store.cancelTrip(trip, reason)) {
            return envelope(false, "This trip can no longer be cancelled.", null);
        }
        return envelope(true, "Your trip has been cancelled.", new LinkedHashMap<>());
    }

    /** The user's ended, unpaid trip named by form tripID/tripType, or the refusal to send. */
    private static Object unpaidTrip(StubServer.Request request, Store.User user) {
        if (user == null) {
            return NO_USER;
        }
        Store.Trip trip = findTrip(request.store, user, request.param("tripID"), "", request.param("tripType"));
        if (trip == null) {
            return NO_TRIP;
        }
        if (!trip.stage.equals(Store.ENDED)) {
            return envelope(false, "The trip has not ended yet.", null);
        }
        if (trip.paymentReceivedStatus != 0) {
            return envelope(false, "This trip is already paid.", null);
        }
        return trip;
    }

    private static void pay(Store store, Store.Trip trip, Store.User user, String mode) {
        Store.Payment payment = new Store.Payment();
        synchronized (store) {
            trip.paymentMode = mode;
            trip.paymentReceivedStatus = 1;
            trip.paid = "true";
            payment.tripId = trip.tripId;
            payment.tripType = trip.tripType;
            payment.amount = trip.subTotal;
        }
        payment.userId = user.id;
        payment.mode = mode;
        store.addPayment(payment);
    }

    /**
     * Form userToken, tripID, tripType, paymentMode, [payStatus "0" = paid by the traveller]. Cash
     * is recorded as paid to the driver; online payment has no gateway here ("None"), so the trip
     * stays unpaid.
     */
    static Object paymentMode(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        Object found = unpaidTrip(request, user);
        if (!(found instanceof Store.Trip)) {
            return found;
        }
        Store.Trip trip = (Store.Trip) found;
        String mode = request.param("paymentMode", "");
        Map<String, Object> tData = map("paymentService", "None");
        if (mode.equals("Cash")) {
            pay(request.store, trip, user, "Cash");
            return envelope(true, "Cash payment of Rs. " + trip.total + " recorded. Thank you!", tData);
        }
        if (mode.equals("Online")) {
            return envelope(true, "Online payment is not available at the moment. Please pay in cash.", tData);
        }
        return envelope(false, "Unknown payment mode.", null);
    }

    /** Form userToken, tripID, tripType, payStatus "1": the company pays this company trip (type 1). */
    static Object paymentByCompany(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        Object found = unpaidTrip(request, user);
        if (!(found instanceof Store.Trip)) {
            return found;
        }
        Store.Trip trip = (Store.Trip) found;
        if (trip.tripType != 1 || !"1".equals(request.param("payStatus"))) {
            return envelope(false, "Only a company trip can be paid by the company.", null);
        }
        pay(request.store, trip, user, "Company");
        return envelope(true, "Your company will pay for this trip.", new LinkedHashMap<>());
    }

    /**
     * Query userToken, type "email"/"pdf", reportType "invoice", tripId, tripType, invoiceId,
     * tenantId, [checkFile "true"]: e-mails the invoice, names its file, or sends the PDF itself.
     */
    static Object invoice(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return NO_USER;
        }
        Store.Trip trip = findTrip(store, user, request.param("tripId"), "", request.param("tripType"));
        List<String> lines = trip == null ? null : invoiceLines(store, trip, user);
        if (lines == null || !"invoice".equals(request.param("reportType"))
                || !request.param("invoiceId", "").equals(trip.invoiceId)) {
            return envelope(false, "No invoice for this trip.", null);
        }
        String type = request.param("type", "");
        if (type.equals("email")) {
            store.sendMail(user.emailId, lines.get(0), String.join("\n", lines));
            return envelope(true, "The invoice has been sent to " + user.emailId + ".", new LinkedHashMap<>());
        }
        if (!type.equals("pdf")) {
            return envelope(false, "Unknown invoice type.", null);
        }
        if ("true".equals(request.param("checkFile"))) {
            return envelope(true, "The invoice is ready.", map("filePath", "invoices/" + trip.invoiceId + ".pdf"));
        }
        return new StubServer.Raw(200, "application/pdf", pdf(lines));
    }

    /** The invoice's text, or null while the trip has none. */
    private static List<String> invoiceLines(Store store, Store.Trip trip, Store.User user) {
        Store.Operator operator = store.findOperator(trip.tenantId);
        synchronized (store) {
            if (!trip.stage.equals(Store.ENDED) || trip.invoiceId == null) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            lines.add("Invoice " + trip.invoiceId);
            lines.add("Trip " + trip.tripId + " by " + (operator == null ? "" : operator.companyName));
            lines.add("Traveller: " + user.fullName);
            lines.add("From: " + trip.pickUpLocation);
            lines.add("To: " + trip.dropLocation);
            lines.add("Car: " + trip.carNumber + ", driver " + trip.driverFullName);
            lines.add(String.format(Locale.US, "Distance: %.1f km", trip.totalKM));
            lines.add(String.format(Locale.US, "Base fare: Rs. %.2f", trip.baseFare));
            for (Store.Tax tax : new Store.Tax[]{trip.cgst, trip.sgst}) {
                lines.add(String.format(Locale.US, "%s (%.1f%%): Rs. %.2f", tax.type, tax.percentage, tax.amount));
            }
            lines.add(String.format(Locale.US, "Total: Rs. %.2f", trip.subTotal));
            lines.add(trip.paymentReceivedStatus == 0 ? "Payment due" : "Paid (" + trip.paymentMode + ")");
            return lines;
        }
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Form userToken, tripId, tripType, driving, driverBehaviour, performance, carCondition,
     * overallServiceRating (1-5), remark: the review of one of the user's trips, once per trip.
     */
    static Object addReview(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return NO_USER;
        }
        Store.Trip trip = findTrip(store, user, request.param("tripId"), "", request.param("tripType"));
        if (trip == null) {
            return NO_TRIP;
        }
        if (store.findReview(trip.tripId, trip.tripType) != null) {
            return envelope(false, "You have already rated this trip.", null);
        }
        String[] keys = {"driving", "driverBehaviour", "performance", "carCondition", "overallServiceRating"};
        double[] ratings = new double[keys.length];
        for (int i = 0; i < keys.length; i++) {
            try {
                ratings[i] = Double.parseDouble(request.param(keys[i], ""));
            } catch (NumberFormatException e) {
                ratings[i] = 0;
            }
            if (ratings[i] < 1 || ratings[i] > 5) {
                return envelope(false, "Please give every rating from 1 to 5 stars.", null);
            }
        }
        String remark = request.param("remark", "").trim();
        if (remark.length() > 180) {
            return envelope(false, "Feedback can be at most 180 characters.", null);
        }
        Store.Review review = new Store.Review();
        review.tenantId = trip.tenantId;
        review.tripId = trip.tripId;
        review.tripType = trip.tripType;
        review.userName = user.fullName;
        review.remarks = remark;
        review.driving = ratings[0];
        review.driverBehaviour = ratings[1];
        review.performance = ratings[2];
        review.carCondition = ratings[3];
        review.overallServiceRating = ratings[4];
        store.addReview(review);
        return envelope(true, "Thank you for rating your trip.", new LinkedHashMap<>());
    }
}
