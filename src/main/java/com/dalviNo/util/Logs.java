package com.dalviNo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * Debug log lines and toasts. p, pClass and pModel write to the log; t toasts only in a
 * debuggable build, tFinal always.
 */
public class Logs {

    private static final String TAG = "dalviNo";

    public static void p(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs a label, a detail such as the request URL, and the object as JSON.
     */
    public static void pClass(String label, String detail, Object object) {
        Log.d(TAG, label + " " + detail + " " + new Gson().toJson(object));
    }

    public static void pModel(String message) {
        Log.d(TAG, message);
    }

    public static void pModel(String message, Object object) {
        Log.d(TAG, message + " " + object);
    }

    public static void t(Context context, String message) {
        Log.d(TAG, message);
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void tFinal(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
