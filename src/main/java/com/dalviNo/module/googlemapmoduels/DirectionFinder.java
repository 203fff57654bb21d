/*
 * Builds a Directions URL from origin, destination and the maps server key, downloads the JSON on
 * a new thread, parses one Route per entry and posts the list to the listener on the main looper.
 * onDirectionFinderStart runs synchronously on the caller's thread, so execute should be called
 * from the UI thread. The key is read only when the listener is a Context. A download or parse
 * error ends the request with no further callback.
 */
package com.dalviNo.module.googlemapmoduels;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalviNo.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks Google Directions for the route between two "lat,lng" points. The request runs on a
 * background thread; the listener hears onDirectionFinderStart at once and
 * onDirectionFinderSuccess with the routes on the main thread. A failed request only logs.
 */
public class DirectionFinder {
    /**
     * Ends in '?' so createUrl can append the first parameter directly.
     */
    private static final String DIRECTION_URL_API = "https://maps.googleapis.com/maps/api/directions/json?";

    private final DirectionFinderListener listener;
    private final String origin;
    private final String destination;

    public DirectionFinder(DirectionFinderListener listener, String origin, String destination) {
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
    }

    /**
     * Only URL encoding happens on the calling thread, so an UnsupportedEncodingException surfaces
     * here after onDirectionFinderStart has already been called.
     */
    public void execute() throws UnsupportedEncodingException {
        listener.onDirectionFinderStart();
        final String url = createUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each execute starts its own thread, so two requests in flight may deliver
                    // their routes in either order.
                    final List<Route> routes = parseJson(downloadRawData(url));
                    // Posting to the main looper moves delivery to the UI thread, so the listener
                    // may touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDirectionFinderSuccess(routes);
                        }
                    });
                } catch (IOException | JSONException e) {
                    // A status of 400 or above makes getInputStream throw IOException, and a reply
                    // without "routes" throws JSONException; both end here.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String createUrl() throws UnsupportedEncodingException {
        // Stays empty when the listener is not a Context, and the request then goes out with an
        // empty key parameter.
        String key = "";
        // The key is the app's string resource, read through the listener, which is the screen.
        if (listener instanceof Context) {
            key = ((Context) listener).getString(R.string.google_maps_server_key);
        }
        // URLEncoder turns ',' into %2C, so an origin of "12.5,77.6" is sent as
        // origin=12.5%2C77.6.
        return DIRECTION_URL_API + "origin=" + URLEncoder.encode(origin, "utf-8")
                + "&destination=" + URLEncoder.encode(destination, "utf-8")
                + "&key=" + URLEncoder.encode(key, "utf-8");
    }

    private String downloadRawData(String link) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        try {
            InputStream is = conn.getInputStream();
            // Decodes the reply as UTF-8, the encoding JSON replies use.
            InputStreamReader in = new InputStreamReader(is, "UTF-8");
            StringBuilder buffer = new StringBuilder();
            char[] buff = new char[1024];
            int read;
            while ((read = in.read(buff)) != -1) {
                buffer.append(buff, 0, read);
            }
            in.close();
            return buffer.toString();
        } finally {
            // The finally block disconnects even when reading fails.
            conn.disconnect();
        }
    }

    /**
     * One Route per entry of "routes", from its first leg and its overview polyline.
     */
    private List<Route> parseJson(String data) throws JSONException {
        List<Route> routes = new ArrayList<Route>();
        // An empty "routes" array, as with ZERO_RESULTS, gives an empty list that is still
        // delivered to the listener.
        JSONArray jsonRoutes = new JSONObject(data).getJSONArray("routes");
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
            // Only the first leg is read; since the URL has no waypoints, that one leg covers the
            // whole route.
            JSONObject jsonLeg = jsonRoute.getJSONArray("legs").getJSONObject(0);
            JSONObject jsonDistance = jsonLeg.getJSONObject("distance");
            JSONObject jsonDuration = jsonLeg.getJSONObject("duration");
            JSONObject jsonStartLocation = jsonLeg.getJSONObject("start_location");
            JSONObject jsonEndLocation = jsonLeg.getJSONObject("end_location");

            Route route = new Route();
            // getInt and getString throw JSONException when a key is missing, so one incomplete
            // route aborts the whole list.
            route.distance = new Distance(jsonDistance.getString("text"), jsonDistance.getInt("value"));
            route.duration = new Duration(jsonDuration.getString("text"), jsonDuration.getInt("value"));
            route.startAddress = jsonLeg.getString("start_address");
            route.endAddress = jsonLeg.getString("end_address");
            route.startLocation = new LatLng(jsonStartLocation.getDouble("lat"), jsonStartLocation.getDouble("lng"));
            route.endLocation = new LatLng(jsonEndLocation.getDouble("lat"), jsonEndLocation.getDouble("lng"));
            // PolyUtil.decode turns the encoded overview polyline, a simplified path of the route,
            // into LatLng points.
            route.points = PolyUtil.decode(jsonRoute.getJSONObject("overview_polyline").getString("points"));
            routes.add(route);
        }
        return routes;
    }
}
