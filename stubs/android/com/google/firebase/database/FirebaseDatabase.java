// Stand-in for Firebase Realtime Database com.google.firebase.database.FirebaseDatabase (firebase-database is not served): one in-memory JSON tree per process with value listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final JsonObject holder = new JsonObject();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /**
     * The listener hears the current value now and again after every write that changes its path,
     * a write above it or below it; each event is delivered on the main looper.
     */
    synchronized void addListener(String path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        post(registration, read(path));
    }

    /**
     * Drops the listener wherever it was added at or below this path.
     */
    synchronized void removeListener(String path, ValueEventListener listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.listener == listener && isAtOrBelow(registration.path, path)) {
                it.remove();
            }
        }
    }

    /**
     * A null (JSON null) value deletes the node.
     */
    synchronized void write(String path, JsonElement value) {
        String[] keys = keys(path);
        JsonObject parent = holder;
        for (int i = 0; i < keys.length - 1 && parent != null; i++) {
            JsonElement child = parent.get(keys[i]);
            if (child == null || !child.isJsonObject()) {
                child = value == null || value.isJsonNull() ? null : new JsonObject();
                if (child != null) {
                    parent.add(keys[i], child);
                }
            }
            parent = child == null ? null : child.getAsJsonObject();
        }
        if (parent != null) {
            if (value == null || value.isJsonNull()) {
                parent.remove(keys[keys.length - 1]);
            } else {
                parent.add(keys[keys.length - 1], value.deepCopy());
            }
        }
        for (Registration registration : registrations) {
            if (isAtOrBelow(registration.path, path) || isAtOrBelow(path, registration.path)) {
                post(registration, read(registration.path));
            }
        }
    }

    private JsonElement read(String path) {
        JsonElement node = holder;
        for (String key : keys(path)) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    /**
     * The whole tree hangs under one key of a holder object, so the root is written like any node.
     */
    private static String[] keys(String path) {
        String[] segments = path.isEmpty() ? new String[0] : path.split("/");
        String[] keys = new String[segments.length + 1];
        keys[0] = "root";
        System.arraycopy(segments, 0, keys, 1, segments.length);
        return keys;
    }

    private static boolean isAtOrBelow(String path, String ancestor) {
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }

    private void post(final Registration registration, JsonElement value) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean active;
                synchronized (FirebaseDatabase.this) {
                    active = registrations.contains(registration);
                }
                if (active) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
