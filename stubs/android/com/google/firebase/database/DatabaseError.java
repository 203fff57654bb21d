// Stand-in for Firebase Realtime Database com.google.firebase.database.DatabaseError (firebase-database is not served).
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException("Firebase Database error: " + message);
    }
}
