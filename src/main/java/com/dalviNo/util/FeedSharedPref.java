package com.dalviNo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session values (user token, login state, profile, server
 * setting), as strings in one private preferences file.
 */
public class FeedSharedPref {

    private static final String PREF_NAME = "FeedSharedPref";
    private final SharedPreferences mPreferences;

    public FeedSharedPref(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void saveValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
