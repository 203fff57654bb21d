// Stand-in backend: pre-booking calls (operator search, operator reviews, booking request).
package stubserver;

import static stubserver.StubServer.envelope;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PreBookingApi {

    static void register(StubServer server) {
        server.route("GET", "rest/feed-search-car", PreBookingApi::searchCar);
        server.route("GET", "rest/getTenantReview", PreBookingApi::tenantReview);
        server.route("POST", "rest/book-request", PreBookingApi::bookRequest);
    }

    /**
     * Query cityName, stateName, carType ("" = all), fromDateTime, tripWayType, toDateTime. tData
     * lists the operators serving the city with their cars of that type and average rating; when
     * none does, bStatus is false and tData's one element lists the cities that are served.
     */
    static Object searchCar(StubServer.Request request) {
        String city = request.param("cityName", "").trim();
        String carType = request.param("carType", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        Set<String> served = new LinkedHashSet<>();
        for (Store.Operator operator : request.store.operators()) {
            List<Map<String, Object>> cars = new ArrayList<>();
            for (Store.Car car : operator.cars) {
                if (carType.isEmpty() || car.carType.equalsIgnoreCase(carType)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", car.name);
                    item.put("carType", car.carType);
                    item.put("seatingCapacity", car.seatingCapacity);
                    item.put("carFlowType", car.carFlowType);
                    cars.add(item);
                }
            }
            if (cars.isEmpty()) {
                continue;
            }
            served.addAll(operator.cities);
            if (operator.cities.stream().anyMatch(city::equalsIgnoreCase)) {
                Map<String, Object> datum = new LinkedHashMap<>();
                datum.put("tenantId", operator.tenantId);
                datum.put("companyName", operator.companyName);
                datum.put("avgRating", averageRating(request.store, operator.tenantId));
                datum.put("availableToCity", operator.cities);
                datum.put("availableCars", cars);
                found.add(datum);
            }
        }
        if (found.isEmpty()) {
            Map<String, Object> datum = new LinkedHashMap<>();
            datum.put("availableToCity", new ArrayList<>(served));
            return envelope(false, "No operator serves " + city
                    + (carType.isEmpty() ? "" : " with a " + carType) + ".", List.of(datum));
        }
        return envelope(true, found.size() + " operators found", found);
    }

    /** Query tenantID; tData.tenantReviews are the reviews users left for that operator. */
    static Object tenantReview(StubServer.Request request) {
        Store.Operator operator = findOperator(request.store, request.param("tenantID"));
        if (operator == null) {
            return envelope(false, "No such operator", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Review review : request.store.reviewsOf(operator.tenantId)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userName", review.userName);
            item.put("remarks", review.remarks);
            item.put("averageRating", review.averageRating);
            list.add(item);
        }
        return envelope(true, list.size() + " reviews", Map.of("tenantReviews", list));
    }

    /**
     * Form fields as ConfirmPreBookingActivity sends them. Records a pending pre-booking (trip type
     * 0) of the user the token names, with that operator's car.
     */
    static Object bookRequest(StubServer.Request request) throws ParseException {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, "Please login to book a trip", null);
        }
        Store.Operator operator = findOperator(request.store, request.param("tenantId"));
        Store.Car car = null;
        if (operator != null) {
            for (Store.Car candidate : operator.cars) {
                if (candidate.name.equals(request.param("carName")) && candidate.carType.equals(request.param("carType"))) {
                    car = candidate;
                }
            }
        }
        if (car == null) {
            return envelope(false, "This car is not offered by the operator", null);
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Store.Trip trip = new Store.Trip();
        trip.tripType = 0;
        trip.userId = user.id;
        trip.tenantId = operator.tenantId;
        trip.tenantName = operator.companyName;
        trip.tenantContactno = operator.contactNo;
        trip.pickUpLocation = request.param("fromAddress");
        trip.dropLocation = request.param("toAddress");
        double[] from = latLng(request.param("fromAddressLatLng"));
        double[] to = latLng(request.param("toAddressLatLng"));
        trip.pickUpLat = from[0];
        trip.pickUpLng = from[1];
        trip.dropLat = to[0];
        trip.dropLng = to[1];
        trip.pickupCityName = request.param("pickupCityName");
        trip.pickUpDateTime = format.parse(request.param("fromDateTime", "")).getTime();
        trip.tripWayType = "1".equals(request.param("tripWayType")) ? 1 : 0;
        if (trip.tripWayType == 1) {
            trip.dropDateTime = format.parse(request.param("returnDate", "")).getTime();
        }
        if ("1".equals(request.param("isMulticity"))) {
            trip.multiCityStatus = 1;
            trip.multiCities = request.param("selectedMultiCity", "");
        }
        trip.carName = car.name;
        trip.carType = car.carType;
        trip.seatingCapacity = car.seatingCapacity;
        trip.carFlowType = request.param("carFlowType");
        trip.paymentMode = request.param("modeOfPayment");
        trip.travellerName = request.param("trvellerName");
        trip.travellerEmailId = request.param("travellerEmailId");
        trip.travellerMobile = request.param("travellerMobile");
        request.store.addTrip(trip);
        return envelope(true, "Your booking request " + trip.requestId + " has been sent to "
                + operator.companyName + ".", null);
    }

    private static Store.Operator findOperator(Store store, String tenantId) {
        try {
            return store.findOperator(Integer.parseInt(tenantId == null ? "" : tenantId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Mean of the operator's review ratings to one decimal, 0 with none. */
    private static double averageRating(Store store, int tenantId) {
        List<Store.Review> reviews = store.reviewsOf(tenantId);
        double sum = 0;
        for (Store.Review review : reviews) {
            sum += review.averageRating;
        }
        return reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /** "lat,lng" as two numbers; 0,0 when missing or unreadable. */
    private static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return new double[]{0, 0};
        }
    }
}
