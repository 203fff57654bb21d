/*
 * onCreate fills the three inputs from FeedSharedPref, falling back to FeedRemoteDataSource's
 * constants, and wires the save button. saveServer checks the inputs, writes all three keys,
 * toasts the base URL they now produce and closes the screen.
 */
package com.dalviNo.module.tempserveractivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalviNo.R;
import com.dalviNo.data.remote.FeedRemoteDataSource;
import com.dalviNo.util.FeedSharedPref;

/**
 * The server setting: shows and saves the scheme prefix (BASE_HTTP), the server address
 * (BASE_URL) and the demo flag (IS_DEMO) that FeedRemoteDataSource.getBaseUrl() builds every
 * request's base URL from. The next request uses the saved values.
 */
public class TempServerActivity extends AppCompatActivity {

    private EditText etBaseHttp;
    private EditText etBaseUrl;
    private CheckBox cbIsDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_server);
        etBaseHttp = findViewById(R.id.etTempServerBaseHttp);
        etBaseUrl = findViewById(R.id.etTempServerBaseUrl);
        cbIsDemo = findViewById(R.id.cbTempServerIsDemo);
        Button btnSave = findViewById(R.id.btnTempServerSave);

        FeedSharedPref feedSharedPref = new FeedSharedPref(this);
        // With nothing saved yet, the fields show BASE_HTTP and TEMP_BASE_URL as defaults.
        etBaseHttp.setText(feedSharedPref.getValue("BASE_HTTP", FeedRemoteDataSource.BASE_HTTP));
        etBaseUrl.setText(feedSharedPref.getValue("BASE_URL", FeedRemoteDataSource.TEMP_BASE_URL));
        // IS_DEMO is kept as text; only the exact string "true" checks the box, and a missing key
        // reads as "false".
        cbIsDemo.setChecked(feedSharedPref.getValue("IS_DEMO", "false").equals("true"));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveServer();
            }
        });
    }

    /**
     * getBaseUrl() appends "/" itself, so trailing slashes are dropped from the address.
     */
    private void saveServer() {
        String baseUrl = etBaseUrl.getText().toString().trim().replaceAll("/+$", "");
        if (etBaseHttp.getText().toString().trim().isEmpty() && !baseUrl.contains("://")) {
            etBaseUrl.setError(getString(R.string.temp_server_address_error));
            return;
        }
        FeedSharedPref feedSharedPref = new FeedSharedPref(this);
        // The prefix is saved trimmed and otherwise as typed; only the address loses its trailing
        // slashes.
        feedSharedPref.saveValue("BASE_HTTP", etBaseHttp.getText().toString().trim());
        feedSharedPref.saveValue("BASE_URL", baseUrl);
        feedSharedPref.saveValue("IS_DEMO", cbIsDemo.isChecked() ? "true" : "false");
        // getBaseUrl reads the values just saved, so the toast shows the base URL the next request
        // will use.
        Toast.makeText(this, getString(R.string.temp_server_saved, FeedRemoteDataSource.getInstance(getApplicationContext()).getBaseUrl()),
                Toast.LENGTH_SHORT).show();
        // The screen closes only after a save; the error path returns early and keeps it open for
        // correction.
        finish();
    }
}
