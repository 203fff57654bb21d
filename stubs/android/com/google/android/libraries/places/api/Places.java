// Stand-in for the Places SDK com.google.android.libraries.places.api.Places (the served 6.x lacks this API): marks the SDK ready for the Autocomplete widget.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    private Places() {
    }

    /**
     * The stand-in's place search is answered by the app's own server, so the key is not sent.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
