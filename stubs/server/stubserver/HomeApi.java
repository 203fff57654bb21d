// Stand-in backend: the main screen's calls (car types, cities, city page, rating gate, start-trip consent) and Google's place search and details.
package stubserver;

import static stubserver.StubServer.envelope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {

    static void register(StubServer server) {
        server.route("GET", "rest/get-cartype", HomeApi::carTypes);
        server.route("GET", "rest/get-city-name", HomeApi::cityNames);
        server.route("GET", "rest/getUnratedEndTrips", HomeApi::unratedEndTrips);
        server.route("POST", "rest/get-Start-Trip", HomeApi::startTrip);
        server.route("GET", "feed-city-information", HomeApi::cityInformation);
        server.route("GET", "maps/api/place/autocomplete/json", HomeApi::placeSearch);
        server.route("GET", "maps/api/place/details/json", HomeApi::placeDetails);
    }

    /** This envelope names its message "message". */
    static Object carTypes(StubServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("bStatus", true);
        reply.put("message", "Car types");
        reply.put("iHttpCode", 200);
        reply.put("tData", Collections.singletonMap("carTypelist", request.store.carTypes));
        return reply;
    }

    static Object cityNames(StubServer.Request request) {
        List<Map<String, String>> names = new ArrayList<>();
        synchronized (request.store) {
            for (Store.City city : request.store.cities) {
                names.add(Collections.singletonMap("cityName", city.cityName));
            }
        }
        return envelope(true, "City list", names);
    }

    /** Query userToken; tData.tripDetails lists the user's ended trips without a review. */
    static Object unratedEndTrips(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, "Please login again.", null);
        }
        List<Map<String, Object>> details = new ArrayList<>();
        for (Store.Trip trip : request.store.unratedEndedTrips(user)) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("carName", trip.carName);
            detail.put("driverFullName", trip.driverFullName);
            detail.put("driverContactNo", trip.driverContactNo);
            detail.put("pickUpLocation", trip.pickUpLocation);
            detail.put("tripID", trip.tripId);
            detail.put("carNumber", trip.carNumber);
            detail.put("dropLocation", trip.dropLocation);
            detail.put("journeyDate", trip.pickUpDateTime);
            detail.put("tripType", trip.tripType);
            detail.put("tenantName", trip.tenantName);
            details.add(detail);
        }
        return envelope(true, details.isEmpty() ? "No unrated trips" : "Please rate your trips",
                Collections.singletonMap("tripDetails", details));
    }

    /** Form status ("true"/"false"), tripId, tenantID, startKm, tripType, userToken: the passenger's answer to a start request. */
    static Object startTrip(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, "Please login again.", null);
        }
        Store.Trip trip = request.store.findTrip(request.param("tripId"));
        if (trip == null || trip.userId != user.id) {
            return envelope(false, "No trip " + request.param("tripId"), null);
        }
        boolean allow = "true".equals(request.param("status"));
        if (!request.store.answerStart(trip, allow)) {
            return envelope(false, "Trip " + trip.tripId + " is not waiting to start.", new LinkedHashMap<>());
        }
        return envelope(true, allow ? "Your Trip has been Started !!" : "You declined the start of trip " + trip.tripId + ".",
                new LinkedHashMap<>());
    }

    /** Query city = "City, State, Country": a page about the city, found by the part before the first comma. */
    static Object cityInformation(StubServer.Request request) {
        String asked = request.param("city", "");
        Store.City city = request.store.findCity(asked.split(",")[0].trim());
        if (city == null) {
            return new StubServer.Raw(404, "text/html; charset=utf-8",
                    "<html><body><h1>No information</h1><p>We have no information about " + html(asked) + ".</p></body></html>");
        }
        return new StubServer.Raw(200, "text/html; charset=utf-8", "<html><head><title>" + html(city.cityName)
                + "</title></head><body><h1>" + html(city.cityName) + "</h1><p>" + html(city.stateName) + ", "
                + html(city.country) + "</p><p>" + html(city.about) + "</p></body></html>");
    }

    /** Query input, optional components=country:xx; predictions with the fields the Autocomplete stand-in reads. */
    static Object placeSearch(StubServer.Request request) {
        // Google's Place Autocomplete service answers REQUEST_DENIED when no key is given, but
        // this stub never reads the key parameter.
        String input = request.param("input", "");
        String components = request.param("components");
        // Google accepts several countries joined by '|' (country:us|country:pr), but this stub
        // passes everything after the first "country:" on to the search as one value.
        String country = components != null && components.startsWith("country:") ? components.substring(8) : null;
        List<Map<String, Object>> predictions = new ArrayList<>();
        if (!input.trim().isEmpty()) {
            for (Store.Place place : request.store.searchPlaces(input, country)) {
                Map<String, Object> prediction = new LinkedHashMap<>();
                prediction.put("place_id", place.placeId);
                prediction.put("description", place.address());
                // Google's predictions have no address, lat or lng fields, and they carry
                // structured_formatting, terms and types, which this stub leaves out.
                prediction.put("address", place.address());
                prediction.put("lat", place.lat);
                prediction.put("lng", place.lng);
                predictions.add(prediction);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", input.trim().isEmpty() ? "INVALID_REQUEST" : predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
        reply.put("predictions", predictions);
        return reply;
    }

    /** Query key, placeid: the place's address components and location. */
    static Object placeDetails(StubServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        // Google also rejects a key that is not valid, but here any non-empty key passes.
        if (request.param("key", "").isEmpty()) {
            reply.put("status", "REQUEST_DENIED");
            reply.put("error_message", "You must use an API key to authenticate each request.");
            return reply;
        }
        Store.Place place = request.store.findPlace(request.param("placeid", ""));
        if (place == null) {
            reply.put("status", "NOT_FOUND");
            return reply;
        }
        List<Map<String, Object>> components = new ArrayList<>();
        if (!place.name.equals(place.city.cityName)) {
            components.add(component(place.name, place.name, "point_of_interest", "establishment"));
        }
        components.add(component(place.city.cityName, place.city.cityName, "locality", "political"));
        components.add(component(place.city.stateName, place.city.stateName, "administrative_area_level_1", "political"));
        components.add(component(place.city.country, place.countryCode, "country", "political"));
        if (place.postalCode != null) {
            components.add(component(place.postalCode, place.postalCode, "postal_code"));
        }
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", place.lat);
        location.put("lng", place.lng);
        // Google's details result holds more fields than these, such as types, but this stub
        // builds only place_id, name, formatted_address, address_components and geometry.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("place_id", place.placeId);
        result.put("name", place.name);
        result.put("formatted_address", place.address());
        result.put("address_components", components);
        result.put("geometry", Collections.singletonMap("location", location));
        reply.put("status", "OK");
        reply.put("result", result);
        return reply;
    }

    private static Map<String, Object> component(String longName, String shortName, String... types) {
        Map<String, Object> component = new LinkedHashMap<>();
        component.put("long_name", longName);
        component.put("short_name", shortName);
        component.put("types", types);
        return component;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
