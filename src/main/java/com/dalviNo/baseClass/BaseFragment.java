/*
 * Gives fragments the progress dialog, toast, keyboard, network check and analytics helpers, each
 * reached through the host activity returned by getActivity(), plus a date picker that reports
 * back through BaseDate. Every helper except isNetworkAvailable reads getActivity(), so call them
 * only while the fragment is attached.
 */
package com.dalviNo.baseClass;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalviNo.payment.citrus.BaseApplication;
import com.dalviNo.util.ProgressHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Common helpers of the app's fragments, as BaseActivity gives its screens, plus a date picker.
 */
public class BaseFragment extends Fragment {

    /**
     * Opens a date picker on today; the picked day goes to baseDate as "dd/MM/yyyy" together with
     * textView.
     */
    public void chooseDate(final TextView textView, final BaseDate baseDate) {
        // Calendar.getInstance() is the current moment in the default time zone, so the dialog
        // opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1: month 2 and day 5 become
                // 05/03 followed by the four-digit year. Locale.US keeps the digits ASCII whatever
                // the device locale.
                baseDate.onDateSelect(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year), textView);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Passes the host activity to ProgressHelper, so the fragment must be attached when show is
     * true.
     */
    public void displayProgressDialog(boolean show) {
        if (show) {
            ProgressHelper.getInstance().show(getActivity());
        } else {
            ProgressHelper.getInstance().dismiss();
        }
    }

    public void displayToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The window token of editText picks the window whose soft keyboard is hidden.
     */
    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline
     * here.
     */
    protected boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The application must be a BaseApplication, or this cast throws ClassCastException.
     */
    public void trackerOnResume(String screenName) {
        ((BaseApplication) getActivity().getApplication()).getDefaultTracker().setScreenName(screenName);
    }
}
