package com.dalviNo.permission;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalviNo.R;

/**
 * Shows a web page: the address comes in the "URL" extra and the heading in "pagename".
 */
public class ViewWeb extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_web);
        String pageName = getIntent().getStringExtra("pagename");
        ((TextView) findViewById(R.id.tvViewWebPageName)).setText(pageName);

        WebView webView = findViewById(R.id.webViewPage);
        // Links open inside this screen instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
