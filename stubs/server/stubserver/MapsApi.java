// Stand-in backend: live tracking (the user's live trip, the trip map pages, the driver's reported position) and Google Directions.
package stubserver;

import static stubserver.StubServer.envelope;

import com.google.firebase.database.FirebaseDatabase;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MapsApi {

    private static final String HTML = "text/html; charset=utf-8";
    /** Average road speed a computed route is driven at, km/h. */
    private static final double SPEED_KMH = 40;
    /** A computed route has a point about every this many km. */
    private static final double STEP_KM = 0.5;

    static void register(StubServer server) {
        server.route("GET", "rest/feed-driver-tracking", MapsApi::liveTrip);
        server.route("GET", "driverCurrentLatLng", request -> page(request, false));
        server.route("GET", "mapWebView", request -> page(request, true));
        server.route("POST", "stub/trip/position", MapsApi::reportPosition);
        server.route("GET", "maps/api/directions/json", MapsApi::directions);
    }

    /** The user's started trip, flat, with Base64 addresses; status false when there is none. */
    static Object liveTrip(StubServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        Store.Trip trip = user == null ? null : request.store.liveTripOf(user);
        if (trip == null) {
            reply.put("status", false);
            reply.put("message", user == null ? "Please login again." : "You have no live trip.");
            return reply;
        }
        synchronized (request.store) {
            reply.put("tripId", trip.tripId);
            reply.put("pickupLocation", base64(trip.pickUpLocation));
            reply.put("dropLocation", base64(trip.dropLocation));
            reply.put("driverFullName", trip.driverFullName);
            reply.put("driverContactNo", trip.driverContactNo);
            reply.put("carNo", trip.carNumber);
            reply.put("startDate", String.valueOf(trip.startDate));
            reply.put("startKm", trip.startKm);
        }
        reply.put("status", true);
        return reply;
    }

    /** The driver side reports where the car is: tripId, latitude, longitude; both maps follow it. */
    static Object reportPosition(StubServer.Request request) {
        Store.Trip trip = request.store.findTrip(request.param("tripId"));
        if (trip == null) {
            return envelope(false, "No trip " + request.param("tripId"), null);
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(request.param("latitude", ""));
            longitude = Double.parseDouble(request.param("longitude", ""));
        } catch (NumberFormatException e) {
            return envelope(false, "latitude and longitude must be numbers", null);
        }
        Store.Position position = request.store.setDriverPosition(trip, latitude, longitude);
        // As the driver's app does, the fix also goes to livetripdata/driver/<tripId>, coordinates as strings.
        Map<String, String> fix = new LinkedHashMap<>();
        fix.put("latitude", String.valueOf(latitude));
        fix.put("longitude", String.valueOf(longitude));
        FirebaseDatabase.getInstance().getReference().child("livetripdata").child("driver").child(trip.tripId).setValue(fix);
        return envelope(true, "Position saved", position);
    }

    /**
     * The trip's map page: pickup, drop and the driver's last reported position, drawn as an SVG
     * sketch and written out; driverCurrentLatLng shows the driver's position alone.
     */
    static Object page(StubServer.Request request, boolean wholeTrip) {
        Store.Trip trip = request.store.findTrip(request.param("tripID"));
        if (trip == null || trip.tripId.isEmpty()) {
            return new StubServer.Raw(404, HTML, "<html><body><p>No trip " + escape(request.param("tripID")) + ".</p></body></html>");
        }
        Store.Position driver = request.store.driverPosition(trip);
        StringBuilder html = new StringBuilder("<html><head><title>Trip ").append(escape(trip.tripId))
                .append("</title></head><body><h3>Trip ").append(escape(trip.tripId)).append("</h3>");
        List<double[]> points = new ArrayList<>();
        List<String> colours = new ArrayList<>();
        synchronized (request.store) {
            if (wholeTrip) {
                html.append("<p>Pickup: ").append(escape(trip.pickUpLocation)).append("</p><p>Drop: ")
                        .append(escape(trip.dropLocation)).append("</p>");
                points.add(new double[]{trip.pickUpLat, trip.pickUpLng});
                colours.add("green");
                points.add(new double[]{trip.dropLat, trip.dropLng});
                colours.add("red");
            }
        }
        if (driver == null) {
            html.append("<p>The driver has not shared a position yet.</p>");
        } else {
            html.append("<p>Driver at ").append(driver.latitude).append(", ").append(driver.longitude)
                    .append(" (").append(new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(driver.time)))
                    .append(")</p>");
            points.add(new double[]{driver.latitude, driver.longitude});
            colours.add("blue");
        }
        html.append(sketch(points, colours)).append("</body></html>");
        return new StubServer.Raw(200, HTML, html.toString());
    }

    /** The points as dots in a 300x300 SVG, north up, scaled to their bounding box. */
    private static String sketch(List<double[]> points, List<String> colours) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (double[] p : points) {
            minLat = Math.min(minLat, p[0]);
            maxLat = Math.max(maxLat, p[0]);
            minLng = Math.min(minLng, p[1]);
            maxLng = Math.max(maxLng, p[1]);
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 0.01);
        StringBuilder svg = new StringBuilder("<svg width=\"300\" height=\"300\" style=\"background:#eee\">");
        for (int i = 0; i < points.size(); i++) {
            svg.append(String.format(Locale.US, "<circle cx=\"%.1f\" cy=\"%.1f\" r=\"6\" fill=\"%s\"/>",
                    20 + 260 * (points.get(i)[1] - minLng) / span, 280 - 260 * (points.get(i)[0] - minLat) / span,
                    colours.get(i)));
        }
        return svg.append("</svg>").toString();
    }

    /**
     * Google Directions between origin and destination "lat,lng": one route along the great
     * circle, a point every half kilometre, driven at an average 40 km/h; the overview polyline in
     * Google's encoded polyline format.
     */
    static Object directions(StubServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("routes", new ArrayList<>());
        // Any non-empty key is accepted here, unlike Google's service, which also answers
        // REQUEST_DENIED for a key that is invalid or not enabled for the Directions API.
        if (request.param("key", "").isEmpty()) {
            reply.put("status", "REQUEST_DENIED");
            reply.put("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
            return reply;
        }
        // Only "lat,lng" text is read, so an origin or destination given as an address or place ID
        // comes back NOT_FOUND here, whereas Google's service geocodes those and returns a route.
        double[] from = latLng(request.param("origin"));
        double[] to = latLng(request.param("destination"));
        if (from == null || to == null) {
            reply.put("status", "NOT_FOUND");
            return reply;
        }
        // The distance is the straight-line haversine distance between the two points, not a
        // distance along roads as Google's service reports, and the mode, waypoints, alternatives
        // and avoid parameters are ignored.
        double km = kilometres(from, to);
        int steps = Math.max(1, (int) Math.ceil(km / STEP_KM));
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= steps; i++) {
            points.add(new double[]{from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps});
        }
        int metres = (int) Math.round(km * 1000);
        // The duration comes from the fixed 40 km/h average, not from the road types and traffic
        // that Google's service takes into account; for example, 10 km gives 900 seconds, shown as
        // "15 mins".
        int seconds = (int) Math.round(km / SPEED_KMH * 3600);
        // This leg carries no steps list and the route has no bounds or warnings, which Google's
        // responses include, so a client that reads turn-by-turn steps finds nothing here.
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("distance", textValue(metres < 1000 ? metres + " m" : String.format(Locale.US, "%.1f km", km), metres));
        leg.put("duration", textValue(seconds < 3600 ? Math.max(1, seconds / 60) + " mins"
                : seconds / 3600 + " hours " + seconds % 3600 / 60 + " mins", seconds));
        leg.put("start_address", request.param("origin"));
        leg.put("end_address", request.param("destination"));
        leg.put("start_location", location(from));
        leg.put("end_location", location(to));
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("summary", "");
        List<Object> legs = new ArrayList<>();
        legs.add(leg);
        route.put("legs", legs);
        Map<String, Object> overview = new LinkedHashMap<>();
        overview.put("points", encodePolyline(points));
        route.put("overview_polyline", overview);
        List<Object> routes = new ArrayList<>();
        routes.add(route);
        reply.put("routes", routes);
        reply.put("status", "OK");
        return reply;
    }

    /** Google's encoded polyline: each coordinate at 1e-5 degrees, as a delta from the previous point. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, encoded);
            encodeValue(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encodeValue(long value, StringBuilder into) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            into.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        into.append((char) (value + 63));
    }

    private static double kilometres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** "lat,lng", or null when it is not two numbers in range. */
    private static double[] latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return parts.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    private static Map<String, Object> textValue(String text, int value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("text", text);
        map.put("value", value);
        return map;
    }

    private static Map<String, Object> location(double[] point) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("lat", point[0]);
        map.put("lng", point[1]);
        return map;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
