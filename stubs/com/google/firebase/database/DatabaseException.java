// Stand-in for com.google.firebase.database.DatabaseException (firebase-database, not on Maven Central).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
