// Stand-in backend: live booking (empty cabs): drop points from a pickup, the cabs on a route, seat requests.
package stubserver;

import static stubserver.StubServer.envelope;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveBookingApi {

    /** An empty cab is offered to pickups this close to where it leaves from. */
    static final double PICKUP_RADIUS_KM = 30;
    /** A drop point chosen from the list names the cab's destination to within this distance. */
    private static final double DROP_RADIUS_KM = 1;

    static void register(StubServer server) {
        server.route("GET", "rest/emptytolocationlist", LiveBookingApi::dropLocations);
        server.route("GET", "rest/emptysearchcarslist", LiveBookingApi::searchCars);
        server.route("POST", "rest/emptycustomerrequest", LiveBookingApi::requestSeats);
    }

    /** Query userToken, fromlatlong "lat,lng": the destinations of empty cabs leaving near the pickup. */
    static Object dropLocations(StubServer.Request request) {
        if (request.store.findUserByToken(request.param("userToken")) == null) {
            return envelope(false, "Please log in again.", new ArrayList<>());
        }
        double[] from = latLng(request.param("fromlatlong"));
        if (from == null) {
            return envelope(false, "Choose a pickup location.", new ArrayList<>());
        }
        Map<String, Map<String, String>> drops = new LinkedHashMap<>();
        for (Store.EmptyCab cab : offered(request.store, from)) {
            Map<String, String> drop = new LinkedHashMap<>();
            drop.put("Tolatlong", cab.toLat + "," + cab.toLng);
            drop.put("Tolocation", cab.toLocation);
            drops.putIfAbsent(cab.toLocation, drop);
        }
        if (drops.isEmpty()) {
            return envelope(false, "No empty cab leaves near this pickup.", new ArrayList<>());
        }
        return envelope(true, drops.size() + " drop locations", new ArrayList<>(drops.values()));
    }

    /**
     * Query userToken, fromlatlong, tolatlong, paymentmode ("CASH"/"ONLINE"): the empty cabs leaving
     * near the pickup for that drop point with seats free; pickupDate in epoch seconds.
     */
    static Object searchCars(StubServer.Request request) {
        if (request.store.findUserByToken(request.param("userToken")) == null) {
            return envelope(false, "Please log in again.", null);
        }
        if (paymentMode(request.param("paymentmode")) == null) {
            return envelope(false, "Select Payment Mode", null);
        }
        double[] from = latLng(request.param("fromlatlong"));
        double[] to = latLng(request.param("tolatlong"));
        if (from == null || to == null) {
            return envelope(false, "Choose a pickup and a drop location.", null);
        }
        List<Map<String, Object>> cars = new ArrayList<>();
        for (Store.EmptyCab cab : offered(request.store, from)) {
            if (distanceKm(cab.toLat, cab.toLng, to[0], to[1]) > DROP_RADIUS_KM) {
                continue;
            }
            Store.Operator operator = request.store.findOperator(cab.tenantId);
            Map<String, Object> car = new LinkedHashMap<>();
            synchronized (request.store) {
                car.put("tripID", cab.tripID);
                car.put("toName", operator.companyName);
                car.put("carName", cab.car.name);
                car.put("carType", cab.car.carType);
                car.put("carNumber", cab.car.carNumber);
                car.put("seatingCapacity", String.valueOf(cab.car.seatingCapacity));
                car.put("bookedSeat", cab.bookedSeat);
                car.put("availableSeat", cab.availableSeat());
                car.put("pricePerSear", amount(cab.pricePerSeat));
                car.put("fromLocation", cab.fromLocation);
                car.put("fromlatlong", cab.fromLat + "," + cab.fromLng);
                car.put("Tolocation", cab.toLocation);
                car.put("Tolatlong", cab.toLat + "," + cab.toLng);
                car.put("pickupDate", cab.pickupDate / 1000);
            }
            cars.add(car);
        }
        if (cars.isEmpty()) {
            return envelope(false, "No empty cab with free seats on this route.", null);
        }
        return envelope(true, cars.size() + " cabs found", cars);
    }

    /**
     * Form userToken, tripID, requestedSeat, bookedSeat (as the app last saw it), paymentmode:
     * reserves the seats if that many are still free and records the user's type 2 trip request.
     */
    static Object requestSeats(StubServer.Request request) {
        Store store = request.store;
        Store.User user = store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, "Please log in again.", new LinkedHashMap<>());
        }
        Store.EmptyCab cab = store.findEmptyCab(request.param("tripID", ""));
        if (cab == null) {
            return envelope(false, "This cab is no longer offered.", new LinkedHashMap<>());
        }
        String mode = paymentMode(request.param("paymentmode"));
        if (mode == null) {
            return envelope(false, "Select Payment Mode", new LinkedHashMap<>());
        }
        int seats;
        try {
            seats = Integer.parseInt(request.param("requestedSeat", "").trim());
        } catch (NumberFormatException e) {
            seats = 0;
        }
        if (seats <= 0) {
            return envelope(false, "Ask for at least one seat.", new LinkedHashMap<>());
        }
        Store.Operator operator = store.findOperator(cab.tenantId);
        Store.Trip trip = new Store.Trip();
        synchronized (store) {
            if (cab.pickupDate <= System.currentTimeMillis()) {
                return envelope(false, "This cab has already left.", new LinkedHashMap<>());
            }
            if (seats > cab.availableSeat()) {
                return envelope(false, "Only " + cab.availableSeat() + " seats are free on this cab.", new LinkedHashMap<>());
            }
            cab.bookedSeat += seats;
            trip.tripId = cab.tripID;
            trip.tripType = 2;
            trip.userId = user.id;
            trip.tenantId = cab.tenantId;
            trip.tenantName = operator.companyName;
            trip.tenantContactno = operator.contactNo;
            trip.pickUpLocation = cab.fromLocation;
            trip.pickUpLat = cab.fromLat;
            trip.pickUpLng = cab.fromLng;
            trip.dropLocation = cab.toLocation;
            trip.dropLat = cab.toLat;
            trip.dropLng = cab.toLng;
            trip.pickUpDateTime = cab.pickupDate;
            trip.carName = cab.car.name;
            trip.carType = cab.car.carType;
            trip.seatingCapacity = cab.car.seatingCapacity;
            trip.carFlowType = cab.car.carFlowType;
            trip.carNumber = cab.car.carNumber;
            trip.paymentMode = mode;
            trip.travellerName = user.fullName;
            trip.travellerEmailId = user.emailId;
            trip.travellerMobile = user.contactNo;
            trip.requestedSeat = seats;
            trip.pricePerSeat = cab.pricePerSeat;
            store.addTrip(trip);
        }
        return envelope(true, "Your request for " + seats + " seats is sent to " + operator.companyName
                + " (request " + trip.requestId + ").", new LinkedHashMap<>());
    }

    /** Cabs leaving near the pickup that have not left yet and still have seats free. */
    private static List<Store.EmptyCab> offered(Store store, double[] from) {
        long now = System.currentTimeMillis();
        List<Store.EmptyCab> list = new ArrayList<>();
        for (Store.EmptyCab cab : store.emptyCabs()) {
            synchronized (store) {
                if (cab.pickupDate > now && cab.availableSeat() > 0
                        && distanceKm(cab.fromLat, cab.fromLng, from[0], from[1]) <= PICKUP_RADIUS_KM) {
                    list.add(cab);
                }
            }
        }
        return list;
    }

    /** "Cash" or "Online" for the app's "CASH"/"ONLINE", else null. */
    private static String paymentMode(String mode) {
        if ("CASH".equalsIgnoreCase(mode)) {
            return "Cash";
        }
        return "ONLINE".equalsIgnoreCase(mode) ? "Online" : null;
    }

    /** "lat,lng" (spaces allowed) as {lat, lng}, or null. */
    private static double[] latLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Great-circle distance. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
