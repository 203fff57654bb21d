package com.dalviNo.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.dalviNo.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Values shared between screens and helpers for server replies, the user token and dates.
 */
public class AppConstant {

    /**
     * Set while a rating is being given from a trip screen, so the rating screen goes back there.
     */
    public static boolean isRating = false;
    /**
     * The car type chosen in the last search; "" for all types.
     */
    public static String selectedCarType = "";

    private static AppConstant INSTANCE;

    public static AppConstant getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppConstant();
        }
        return INSTANCE;
    }

    public boolean checkResponse(Context context, Object body) {
        return checkResponse(context, body, true);
    }

    /**
     * True when the reply has a body whose "bStatus" is true. Otherwise, with showMessage, the
     * server's message (or a server error for no body) is toasted.
     */
    public boolean checkResponse(Context context, Object body, boolean showMessage) {
        if (body == null) {
            if (showMessage) {
                Toast.makeText(context, context.getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        JsonObject json = new Gson().toJsonTree(body).getAsJsonObject();
        JsonElement status = json.get("bStatus");
        if (status != null && status.getAsBoolean()) {
            return true;
        }
        if (showMessage) {
            JsonElement message = json.has("tMessage") ? json.get("tMessage") : json.get("message");
            if (message != null) {
                Toast.makeText(context, message.getAsString(), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Saves and returns the user token the server knows the user by: Base64 of
     * "contactNo-password".
     */
    public static String createAndsaveUserToken(Context context, String contactNo, String password) {
        String userToken = Base64.encodeToString((contactNo + "-" + password).getBytes(), Base64.DEFAULT).trim();
        new FeedSharedPref(context).saveValue("userToken", userToken);
        return userToken;
    }

    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Formats a server time, epoch milliseconds as text, with pattern; "" when it is not a number
     * (such as null or "null").
     */
    public static String parseCustomDate(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String parseDate(String millis) {
        return parseCustomDate(millis, "dd,MMM,yyyy hh:mm a");
    }
}
