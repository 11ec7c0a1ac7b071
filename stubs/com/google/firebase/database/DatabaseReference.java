// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not on Maven Central):
// a path into the in-memory tree of FirebaseDatabase. Values are kept as a Gson JSON tree. A value
// listener gets the current value when added and again after every setValue that changes the data at
// its path; like the real SDK, events are delivered on the main looper.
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
        List<String> childPath = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(database, childPath.toArray(new String[0]));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        final Registration registration = new Registration(this, listener);
        synchronized (database) {
            database.registrations.add(registration);
            registration.post(read());
        }
        return listener;
    }

    /** Hands the current value to the listener once; it is not kept for later changes. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        synchronized (database) {
            new Registration(this, listener).post(read());
        }
    }

    /**
     * Writes the value (a bean, map, list, string, number or boolean; null deletes) at this location.
     */
    public void setValue(Object value) {
        synchronized (database) {
            List<Registration> affected = new ArrayList<>();
            List<JsonElement> before = new ArrayList<>();
            for (Registration registration : database.registrations) {
                if (registration.reference.overlaps(this)) {
                    affected.add(registration);
                    before.add(registration.reference.read());
                }
            }
            write(value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value));
            for (int i = 0; i < affected.size(); i++) {
                JsonElement after = affected.get(i).reference.read();
                if (!after.equals(before.get(i))) {
                    affected.get(i).post(after);
                }
            }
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

    /**
     * True when one path lies on the other (equal, ancestor or descendant).
     */
    private boolean overlaps(DatabaseReference other) {
        int common = Math.min(path.length, other.path.length);
        for (int i = 0; i < common; i++) {
            if (!path[i].equals(other.path[i])) return false;
        }
        return true;
    }

    static final class Registration {
        final DatabaseReference reference;
        final ValueEventListener listener;

        Registration(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }

        void post(final JsonElement value) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(new DataSnapshot(value));
                }
            });
        }
    }
}
