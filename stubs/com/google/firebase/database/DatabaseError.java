// Stand-in for com.google.firebase.database.DatabaseError (firebase-database, not on Maven Central).
// The in-memory store never cancels a listener, so nothing creates one here.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
