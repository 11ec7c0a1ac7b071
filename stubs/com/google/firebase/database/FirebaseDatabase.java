// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not on Maven Central):
// one in-memory JSON tree per process. getReference() is its root.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /**
     * The tree lives only in process memory and is never synced or persisted, unlike the SDK's
     * server-backed database.
     */
    final JsonObject root = new JsonObject();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
