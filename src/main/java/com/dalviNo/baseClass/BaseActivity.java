package com.dalviNo.baseClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalviNo.payment.citrus.BaseApplication;
import com.dalviNo.util.ProgressHelper;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Common helpers of the app's screens: navigation, toasts, the progress dialog, the keyboard,
 * the network check and the analytics screen name.
 */
public class BaseActivity extends AppCompatActivity {

    public void callIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls; "finish" (any case) also closes this screen, any other value keeps it.
     */
    public void callIntent(Class<?> cls, String sFinish) {
        startActivity(new Intent(this, cls));
        if ("finish".equalsIgnoreCase(sFinish)) {
            finish();
        }
    }

    public void displayProgressDialog(boolean show) {
        if (show) {
            ProgressHelper.getInstance().show(this);
        } else {
            ProgressHelper.getInstance().dismiss();
        }
    }

    public void displayToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Reports the screen that is now shown to the application's analytics tracker.
     */
    public void trackerOnResume(String screenName) {
        ((BaseApplication) getApplication()).getDefaultTracker().setScreenName(screenName);
    }

    /**
     * Reads a "dd/MM/yyyy HH:mm:ss" date time, as the search form stores it. Null if it does not
     * parse.
     */
    public Timestamp convertStringToTimestamp(String dateTime) {
        try {
            return new Timestamp(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).parse(dateTime).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time of day as "hh:mm a"; empty for null.
     */
    public String convertTimestampToTimeOnly(Timestamp timestamp) {
        if (timestamp == null) {
            return "";
        }
        return new SimpleDateFormat("hh:mm a", Locale.US).format(timestamp);
    }
}
