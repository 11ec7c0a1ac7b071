// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not on Maven Central):
// a path into the in-memory tree of FirebaseDatabase. Values are kept as a Gson JSON tree. A single-value
// listener gets the current value once; like the real SDK, it is delivered on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /**
     * A reference to the location at the given relative path ("a" or "a/b").
     */
    public DatabaseReference child(String pathString) {
        // Any non-empty segment is accepted here, while the SDK throws a DatabaseException for
        // paths holding '.', '#', '$', '[' or ']'.
        List<String> childPath = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(database, childPath.toArray(new String[0]));
    }

    /** Hands the current value to the listener once; it is not kept for later changes. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final JsonElement value;
        synchronized (database) {
            value = read();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }

    /**
     * Writes the value (a bean, map, list, string, number or boolean; null deletes) at this location.
     */
    public void setValue(Object value) {
        synchronized (database) {
            // Gson builds the JSON tree from a bean's fields, while the SDK maps beans through
            // public getters and public fields, so keys can differ for the same object.
            write(value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value));
        }
    }

    private JsonElement read() {
        JsonElement node = database.root;
        for (String segment : path) {
            if (!node.isJsonObject()) return JsonNull.INSTANCE;
            node = node.getAsJsonObject().get(segment);
            if (node == null) return JsonNull.INSTANCE;
        }
        return node.deepCopy();
    }

    private void write(JsonElement value) {
        if (path.length == 0) {
            for (String key : new ArrayList<>(database.root.keySet())) database.root.remove(key);
            if (value.isJsonObject()) {
                for (String key : value.getAsJsonObject().keySet()) {
                    database.root.add(key, value.getAsJsonObject().get(key));
                }
            }
            return;
        }
        JsonObject parent = database.root;
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement next = parent.get(path[i]);
            if (next == null || !next.isJsonObject()) {
                if (value.isJsonNull()) return;
                next = new JsonObject();
                parent.add(path[i], next);
            }
            parent = next.getAsJsonObject();
        }
        if (value.isJsonNull()) {
            parent.remove(path[path.length - 1]);
        } else {
            parent.add(path[path.length - 1], value);
        }
    }

}
