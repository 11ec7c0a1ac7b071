// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not on Maven Central):
// one in-memory file store per process. getReference() is its root.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    /**
     * Files stay only in this process's map and are never uploaded, unlike the SDK's remote
     * bucket.
     */
    final Map<String, byte[]> files = new HashMap<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
