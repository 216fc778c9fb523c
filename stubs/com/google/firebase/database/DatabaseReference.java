package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a location in the local database tree of {@link FirebaseDatabase}.
 */
public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Delivers the value stored at this location once, as the real client does after its read.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // This calls onDataChange at once, on the caller's thread, while the real client delivers
        // the value later, on the main thread.
        listener.onDataChange(new DataSnapshot(read()));
    }

    /**
     * Stores a value (a String, number, Boolean or Map of those) at this location.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        // This returns nothing and writes synchronously, while the real setValue returns a Task
        // and completes asynchronously.
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            node.put(keys[keys.length - 1], value);
        }
    }

    @SuppressWarnings("unchecked")
    private Object read() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path.split("/")) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<String, Object>) node).get(key);
            }
            return node;
        }
    }
}
