// Stand-in for the Places SDK com.google.android.libraries.places.widget.AutocompleteActivity (the served 6.x lacks it): a search field and a result list fed by the app server's place search.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Each change of the search text asks GET {base}maps/api/place/autocomplete/json?input=..
 * [&components=country:xx], where {base} is the server setting the app itself uses (prefs BASE_HTTP,
 * BASE_URL and IS_DEMO of the app's "FeedSharedPref" file). The answer is
 * {"predictions":[{"place_id","description","address","lat","lng"}]}; each description is a row.
 * A picked row ends the screen with RESULT_OK and the Place; a failed search ends it with
 * RESULT_ERROR and a Status; back ends it with RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    private EditText searchField;
    private ArrayAdapter<String> adapter;
    private final List<Place> places = new ArrayList<>();
    private List<String> fields;
    private String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);

        searchField = new EditText(this);
        searchField.setHint("Search");
        searchField.setSingleLine(true);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(this);
        list.setAdapter(adapter);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchField, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, places.get(position)));
                finish();
            }
        });
    }

    /**
     * Runs off the main thread; an answer for text that has since changed is dropped.
     */
    private void search(final String query) {
        if (query.trim().isEmpty()) {
            show(new ArrayList<Place>(), new ArrayList<String>());
            return;
        }
        final String url = baseUrl() + "maps/api/place/autocomplete/json?input=" + encode(query)
                + (country == null ? "" : "&components=country:" + encode(country.toLowerCase()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Place> found = new ArrayList<>();
                final List<String> rows = new ArrayList<>();
                Exception failure = null;
                try {
                    JSONArray predictions = new JSONObject(get(url)).getJSONArray("predictions");
                    for (int i = 0; i < predictions.length(); i++) {
                        JSONObject prediction = predictions.getJSONObject(i);
                        rows.add(prediction.getString("description"));
                        // The Place is built straight from the prediction row, with no second
                        // place-details request as the Places SDK makes for a picked place. A
                        // requested key that is missing from a row throws JSONException, so the
                        // whole search fails and the screen ends with RESULT_ERROR.
                        found.add(new Place(
                                fields.contains(Place.Field.ID.name()) ? prediction.getString("place_id") : null,
                                fields.contains(Place.Field.ADDRESS.name()) ? prediction.getString("address") : null,
                                fields.contains(Place.Field.LAT_LNG.name())
                                        ? new LatLng(prediction.getDouble("lat"), prediction.getDouble("lng")) : null));
                    }
                } catch (IOException | JSONException e) {
                    failure = e;
                }
                final Exception error = failure;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || !query.equals(searchField.getText().toString())) {
                            return;
                        }
                        if (error != null) {
                            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS,
                                    new Status(CommonStatusCodes.NETWORK_ERROR, "Place search failed: " + error.getMessage())));
                            finish();
                        } else {
                            show(found, rows);
                        }
                    }
                });
            }
        }).start();
    }

    private void show(List<Place> found, List<String> rows) {
        places.clear();
        places.addAll(found);
        adapter.clear();
        adapter.addAll(rows);
    }

    /**
     * The same server setting as the app's FeedRemoteDataSource.getBaseUrl().
     */
    private String baseUrl() {
        SharedPreferences prefs = getSharedPreferences("FeedSharedPref", MODE_PRIVATE);
        return prefs.getString("BASE_HTTP", "") + prefs.getString("BASE_URL", "https://www.rides.example") + "/"
                + ("true".equals(prefs.getString("IS_DEMO", "false")) ? "demo/" : "");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
