/*
 * Shows city information in a WebView. It reads the "strInfo" extra, appends it URL-encoded to the
 * repository's base URL, and loads that page with JavaScript enabled. If the intent carries no
 * extras, the activity returns RESULT_OK and closes before the WebView is set up.
 */
package com.dalviNo.module.cityinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dalviNo.R;
import com.dalviNo.data.remote.FeedRemoteDataSource;

public class CityInfoActivity extends AppCompatActivity {
    private WebView webview;
    private String strWebUrl;
    private String strInfo;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_info);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            strInfo = extras.getString("strInfo");
        } else {
            // Without extras there is no city to look up, so the activity reports RESULT_OK with
            // an empty intent and finishes; the return stops the URL and WebView code from
            // running.
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }

        // The city is URL-encoded as the value of the city query parameter on the repository's
        // base URL.
        strWebUrl = FeedRemoteDataSource.getInstance(CityInfoActivity.this).getBaseUrl() + "feed-city-information?city=" + Uri.encode(strInfo);
        Log.e("strWebUrl: ", strWebUrl);
        webview = findViewById(R.id.webView);
        // A plain WebViewClient makes links the page opens load inside this WebView instead of
        // being handed to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(strWebUrl);
    }
}
