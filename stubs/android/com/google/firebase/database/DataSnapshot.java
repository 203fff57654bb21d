// Stand-in for Firebase Realtime Database com.google.firebase.database.DataSnapshot (firebase-database is not served): the value at one path when an event fired.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /**
     * Maps the stored value onto the class by its field names; null when nothing is stored here.
     */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : GSON.fromJson(value, valueType);
    }
}
